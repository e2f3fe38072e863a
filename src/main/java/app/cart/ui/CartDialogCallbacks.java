/*
 * Holds the cart activity for an implementation of the order-type dialog's callback interface.
 */
package app.cart.ui;

import com.jalvitix.apponlease.ui.cart.CartActivity;

import app.util.OrderTypeDialog;

public class CartDialogCallbacks implements OrderTypeDialog.OrderTypeCallback {

    public final CartActivity activity;

    public CartDialogCallbacks(CartActivity activity) {
        this.activity = activity;
    }

}
