/*
 * Launches the manifest's launcher activity under Robolectric against an in-process stub server,
 * then prints the texts a user would see and draws the first screen into a PNG. ApiClient.baseUrl
 * is pointed at the server before any activity starts, so every service ApiClient builds
 * afterwards sends its requests there. The server is stopped in the finally block even when
 * start-up or drawing throws.
 */
package com.jalvitix.apponlease;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import app.network.ApiClient;
import stub.server.ShopServer;

/**
 * Starts the app as its host does: the stub server beside it, then the manifest's launcher
 * activity under Robolectric. Prints the first screen's visible texts and saves it as
 * target/screen.png. Run: mvn -q test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from the shop.port system property; Integer.getInteger returns 0 when it
        // is unset or not a number.
        ShopServer server = ShopServer.start(Integer.getInteger("shop.port", 0));
        ApiClient.baseUrl = server.baseUrl();
        try {
            // Robolectric creates a manifest's providers only when asked; Picasso.get() needs its own.
            Robolectric.setupContentProvider(PicassoProvider.class);
            android.content.Context context = RuntimeEnvironment.getApplication();
            // The package manager resolves the launch intent to the manifest's launcher activity,
            // and its class is loaded by the component's name.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
            // Runs work already posted to the main looper, so the printed texts include what the
            // screen set up after resume.
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            System.out.println("Started " + launcher.getName() + "; visible texts:");
            printTexts(root);
            // Exact specs of 480 by 800 and a layout to the same box make the drawing match the
            // bitmap's size exactly.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and try-with-resources closes the
            // stream even if compress fails.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screen.png");
        } finally {
            server.stop();
        }
    }

    /**
     * A depth-first walk in child order; returning on a hidden view also skips its whole subtree.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        // A TextView with empty text prints nothing, and an ImageView such as an ImageButton
        // prints a marker only when it has a drawable.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println("  [image]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
