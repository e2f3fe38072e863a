/*
 * Handles the login reply by reading a save flag from the JSON body. When the flag is "1", the
 * entered name and mobile are stored as a JSON User in private preferences with a logged-in flag,
 * and the activity closes with RESULT_OK. Any other flag value shows an error snackbar.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalvitix.apponlease.models.User;
import com.jalvitix.apponlease.ui.login.LoginActivity;

import app.base.progress.ProgressView;
import app.network.ApiCallback;
import app.util.CartUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Callback method to change logged in state and store user data */
public final class LoginResponseHandler extends ApiCallback {

  public final LoginActivity activity;
  public final String userName;
  public final String mobile;

  public LoginResponseHandler(
      final LoginActivity activity,
      final String userName,
      final String mobile,
      final ProgressView progressView) {
    super(progressView);
    this.activity = activity;
    this.userName = userName;
    this.mobile = mobile;
  }

  @Override
  public void onSuccess(String body) {
    final JsonObject jsonObject = new Gson().fromJson(body, JsonObject.class);
    // A body without a save field does nothing at all: no snackbar appears and the screen stays
    // open.
    if (jsonObject.get("save") != null) {
      final JsonElement objSave = jsonObject.get("save");
      // getAsString gives "1" for both the string "1" and the number 1.
      if ("1".equals(objSave.getAsString())) {
        final User user = new User();
        user.name = this.userName;
        user.mobile = this.mobile;
        final SharedPreferences preferences =
            activity.getSharedPreferences("pref_app_app_on_lease", Context.MODE_PRIVATE);
        {
          final String key = "pref_app_app_on_lease_user";
          final String value = new Gson().toJson(user);
          // Both values go into one edit, so apply writes the user and the login flag together.
          preferences.edit().putString(key, value).putBoolean("pref_app_app_on_lease_login", true).apply();
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
      } else {
        CartUtils.showSnackbar(this.activity, "Error Occurred");
      }
    }
  }
}
