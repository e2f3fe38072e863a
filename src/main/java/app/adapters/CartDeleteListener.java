/*
 * Empties a cart row when its delete button is tapped. It sets the quantity to 0 whatever it was
 * and reports that to the cart handler with true as the second argument.
 */
package app.adapters;

import android.view.View;

import app.model.FoodItem;

import com.jalvitix.apponlease.ui.cart.CartActivity;

public final class CartDeleteListener implements View.OnClickListener {
    public CartDeleteListener(CartAdapter cartAdapter, FoodItem foodItem) {
        this.cartAdapter = cartAdapter;
        this.item = foodItem;
    }

    @Override
    public final void onClick(View view) {
        item.quantity = 0;
        ((CartActivity.CartHandler) cartAdapter.callback).updateQuantity(item, true);
    }

    public final CartAdapter cartAdapter;
    public final FoodItem item;
}
