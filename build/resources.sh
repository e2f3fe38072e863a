#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the aars that copy-dependencies put in
# target/aars, merges their classes into target/aar-classes.jar, links the app's and the libraries'
# resources with Debian's aapt (R.java and target/resources.ap_), writes each library's R class with
# the linked ids, and writes the test_config.properties that points Robolectric at the linked resources.
set -euo pipefail
aapt=$1; framework_res=$2
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aars-unpacked" "$t/aar-classes" "$t/res-staged" "$t/generated-sources/r" "$t/rtxt"
mkdir -p "$t/aars-unpacked" "$t/aar-classes" "$t/res-staged/ids/values" "$t/generated-sources/r" "$t/rtxt"

libs=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$t/aars-unpacked/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$t/aar-classes" -x "META-INF/*" 2>/dev/null || true
  done
  if [ -d "$dir/res" ]; then
    # aapt1 rejects <id name=../> in values and format= on android: attributes; stage fixed copies
    cp -r "$dir/res" "$t/res-staged/$name"
    find "$t/res-staged/$name" -path '*/values*/*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    libs+=("$name")
  fi
done
(cd "$t/aar-classes" && jar cf "$t/aar-classes.jar" .)

# Library layouts refer to ids declared later in other files: declare every @+id first.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$t/res-staged" src/main/res | sort -u | sed 's#@+id/\(.*\)#  <item type="id" name="\1"/>#'
  echo '</resources>'
} > "$t/res-staged/ids/values/ids.xml"

res_args=(-S src/main/res -S "$t/res-staged/ids")
for name in "${libs[@]}"; do res_args+=(-S "$t/res-staged/$name"); done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
"$aapt" package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I "$framework_res" "${res_args[@]}" "${assets[@]}" --output-text-symbols "$t/rtxt" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

# One R class per library package, holding the library's names with the linked ids.
declare -A done_pkgs=([com.jalvitix.apponlease]=1)
for aar in "$t"/aars-unpacked/*; do
  [ -f "$aar/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ -z "${done_pkgs[$pkg]:-}" ] || continue
  done_pkgs[$pkg]=1
  out=$t/generated-sources/r/${pkg//.//}; mkdir -p "$out"
  awk -v pkg="$pkg" '
    NR == FNR { key = $2 " " $3; val = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val); v[key] = val; next }
    (($2 " " $3) in v) { body[$2] = body[$2] "    public static " $1 " " $3 " = " v[$2 " " $3] ";\n" }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (type in body) print "  public static final class " type " {\n" body[type] "  }"
      print "}"
    }' "$t/rtxt/R.txt" "$aar/R.txt" > "$out/R.java"
done

mkdir -p "$t/robolectric-config/com/android/tools"
cat > "$t/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.jalvitix.apponlease
PROPS
