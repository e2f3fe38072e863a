/*
 * Holds static helpers for the cart screens: snackbar display, price text, hiding the keyboard,
 * email checks and a short vibration. showSnackbar relies on findSuitableParent to pick a parent
 * view and throws when none is found.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CartUtils {

    public static void showSnackbar(final Activity activity, final String message) {
        final View decorView = activity.getWindow().getDecorView();
        //Obtain the top most view of active activity
        final View snackParentView = decorView.findViewById(android.R.id.content);

        View snackParent;
        ViewGroup snackParentGroup = null;

        // The walk starts from the content view and goes up. A null start, or a chain with no
        // match, yields null and the exception below.
        snackParent = findSuitableParent(snackParentView);
        if (snackParent != null) {
            snackParentGroup = (ViewGroup) snackParent;
        }
        if (snackParentGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. " +
                    "Please provide a valid view.");
        }

        Snackbar.make(snackParentGroup, message, Snackbar.LENGTH_LONG).show();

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
                    fallback = view;
                }
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                // A parent that is not a View, as at the window root, ends the walk.
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        return fallback;
    }

    public static String formatPrice(final BigDecimal price) {
        if (price != null) {
            // CEILING rounds toward positive infinity, so 12.341 gives "SR 12.35" and -1.239 gives
            // "SR -1.23"; a null price shows "SR 0.00".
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
            // getCurrentFocus returns null when no view has focus; the resulting exception is
            // caught and the call does nothing.
            inputManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignore) {
        }
    }

    public static boolean isValidEmail(final Editable target) {
        // TextUtils.isEmpty is true for null and empty text, so both fail before the pattern is
        // tried.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static void vibrate(final Context context) {
        // Get instance of Vibrator from current Context
        final Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 50 milliseconds
        v.vibrate(50L);
    }
}
