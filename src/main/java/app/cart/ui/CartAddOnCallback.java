package app.cart.ui;

import app.adapters.AddOnAdapter;

/**
 * The add-ons dialog's callback. It keeps the CartAddOnHandler that opened the dialog, so the
 * add-on rows reach its cart activity.
 */
public final class CartAddOnCallback implements AddOnAdapter.AddOnCallback {

    public final CartAddOnHandler handler;

    public CartAddOnCallback(CartAddOnHandler handler) {
        this.handler = handler;
    }
}
