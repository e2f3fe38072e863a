/*
 * Picks home delivery in the order-type dialog, passes it to the cart activity's checkout and
 * closes the dialog.
 */
package app.util;

import android.view.View;

import com.jalvitix.apponlease.ui.cart.CartActivity;

import app.cart.ui.CartDialogCallbacks;

public final class HomeDeliveryClickListener implements View.OnClickListener {

    public final OrderTypeDialog dialog;

    public HomeDeliveryClickListener(final OrderTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        dialog.orderType = "home_delivery";
        // The dialog's listener must be a CartDialogCallbacks, or this cast throws.
        final CartActivity activity =
                ((CartDialogCallbacks) dialog.listener).activity;
        activity.proceedToCheckout(dialog.orderType);
        dialog.cancel();
    }
}
