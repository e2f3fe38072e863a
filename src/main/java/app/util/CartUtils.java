package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.jalvitix.apponlease.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

import m.c.a.a.y.o_2;

public class CartUtils {

    /**
     * Shows message in a long snackbar attached to the activity's content area.
     */
    public static void showSnackbar(final Activity activity, final String message) {
        final View decorView = activity.getWindow().getDecorView();
        //Obtain the top most view of active activity
        final View snackParentView = decorView.findViewById(android.R.id.content);

        View snackParent;
        ViewGroup snackParentGroup = null;
        final TypedArray attributes;

        snackParent = findSuitableParent(snackParentView);
        if (snackParent != null) {
            snackParentGroup = (ViewGroup) snackParent;
        }
        if (snackParentGroup == null) {
            // Thrown when no CoordinatorLayout or FrameLayout lies at or above the content view.
            throw new IllegalArgumentException("No suitable parent found from the given view. " +
                    "Please provide a valid view.");
        }

        final LayoutInflater inflater = LayoutInflater.from(snackParentGroup.getContext());
        attributes = snackParentGroup.getContext().obtainStyledAttributes(Snackbar.s);
        // The mtrl layout is chosen only when the first attribute of Snackbar.s resolves in the
        // theme. Otherwise the design layout is used.
        final int snackbarButtonStyleResId = attributes.getResourceId(0, -1);
        // The TypedArray must not be read after recycle, so the value is taken first.
        attributes.recycle();
        boolean hasSnackbarButtonStyleAttr = (snackbarButtonStyleResId != -1);
        final int snackbarLayoutResId =
                hasSnackbarButtonStyleAttr ? R.layout.mtrl_layout_snackbar_include
                        : R.layout.design_layout_snackbar_include;
        final SnackbarContentLayout content =
                (SnackbarContentLayout) inflater.inflate(snackbarLayoutResId, snackParentGroup, false);
        final Snackbar snackbar = new Snackbar(snackParentGroup, content, content);
        final SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbar.c.getChildAt(0);
        final TextView tv = contentLayout.getMessageView();
        tv.setText(message);
        snackbar.e = Snackbar.LENGTH_LONG;
        // Hand the snackbar to the snackbar manager to be shown
        final o_2 manager = o_2.b();
        final int duration = snackbar.i();
        final o_2.b callback = snackbar.m_3;
        // Every read and write of the manager's fields below happens while holding manager.a.
        synchronized (manager.a) {
            // If c(callback) holds, only the stored duration changes, pending messages for
            // manager.c are removed, and g runs again.
            if (manager.c(callback)) {
                manager.c.b = duration;
                manager.b.removeCallbacksAndMessages(manager.c);
                manager.g(manager.c);
                return;
            }
            if (manager.d(callback)) {
                manager.d.b = duration;
            } else {
                manager.d = new o_2.c(duration, callback);
            }
            // Returns early when a current entry exists and a(c, 4) is true. Otherwise the current
            // entry is dropped before h runs.
            if (manager.c != null && manager.a(manager.c, 4)) {
                return;
            }
            manager.c = null;
            manager.h();

        }

    }

    /**
     * Walks up from the given view to a CoordinatorLayout or the content FrameLayout,
     * falling back to the last other FrameLayout found on the way.
     */
    private static View findSuitableParent(View view) {
        View fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                return view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return view;
                } else {
                    // The walk goes upward, so the fallback ends as the outermost other
                    // FrameLayout.
                    fallback = view;
                }
            }
            // A null start view ends the loop at once and returns null.
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        return fallback;
    }

    public static String formatPrice(final BigDecimal price) {
        if (price != null) {
            // CEILING rounds toward positive infinity. For example, 12.341 gives "SR 12.35" and
            // -1.005 gives "SR -1.00". A null price gives "SR 0.00".
            return "SR" + " " + price.setScale(2, RoundingMode.CEILING).toString();
        } else {
            return "SR" + " " + "0.00";
        }
    }

    /**
     * Hide Keyboard on Activity
     *
     * @param activity instance
     */
    public static void hideKeyboard(final Activity activity) {
        try {
            InputMethodManager inputManager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when nothing has focus, and the resulting exception is
            // swallowed.
            inputManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignore) {
        }
    }

    public static boolean isValidEmail(final Editable target) {
        // Null or empty input is rejected before the pattern runs.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static void vibrate2(final Context context) {
        // Get instance of Vibrator from current Context
        final Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 50 milliseconds
        v.vibrate(50L);
    }
}
