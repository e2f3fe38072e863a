/*
 * Picks take away in the order-type dialog, starts checkout with it through the cart activity and
 * then cancels the dialog.
 */
package app.util;

import android.view.View;

import com.jalvitix.apponlease.ui.cart.CartActivity;

import app.cart.ui.CartDialogCallbacks;

public final class TakeAwayClickListener implements View.OnClickListener {

    public final OrderTypeDialog dialog;

    public TakeAwayClickListener(final OrderTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        dialog.orderType = "take_away";
        // This cast throws unless the dialog was built with a CartDialogCallbacks listener.
        final CartActivity activity =
                ((CartDialogCallbacks) dialog.listener).activity;
        activity.proceedToCheckout(dialog.orderType);
        dialog.cancel();
    }
}
