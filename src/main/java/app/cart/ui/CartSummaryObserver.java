/*
 * On each cart update, writes the cart's item count and its formatted total into an open add-ons
 * dialog.
 */
package app.cart.ui;

import androidx.lifecycle.Observer;

import app.repository.CartRepository;
import app.util.AddOnsDialog;
import app.util.CartUtils;

public final class CartSummaryObserver implements Observer {

    public final AddOnsDialog dialog;

    public CartSummaryObserver(AddOnsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object o) {
        CartRepository cartRepository = (CartRepository) o;
        dialog.cartCountView.setText(cartRepository.getCartQuantity());
        dialog.totalAmountView.setText(CartUtils.formatPrice(cartRepository.getCartTotal()));
    }

}
