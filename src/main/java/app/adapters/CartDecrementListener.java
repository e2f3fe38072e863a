/*
 * Lowers a cart item's quantity by one when its remove button is tapped, then reports the change
 * to the cart handler with false as the second argument.
 */
package app.adapters;

import android.view.View;

import app.model.FoodItem;

import com.jalvitix.apponlease.ui.cart.CartActivity;

public final class CartDecrementListener implements View.OnClickListener {
    public CartDecrementListener(CartAdapter cartAdapter, FoodItem foodItem) {
        this.cartAdapter = cartAdapter;
        this.item = foodItem;
    }

    @Override
    public final void onClick(View view) {
        int i = item.quantity;
        // At 0 the tap does nothing, so this path never makes the quantity negative; for example 2
        // becomes 1, and 0 stays 0 with no callback.
        if (i > 0) {
            item.quantity = i - 1;
            ((CartActivity.CartHandler) cartAdapter.callback).updateQuantity(item, false);
        }
    }

    public final CartAdapter cartAdapter;
    public final FoodItem item;
}
