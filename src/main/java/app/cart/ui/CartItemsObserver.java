/*
 * Observes cart updates and fills the cart list from the stored cart items, or shows an empty-cart
 * message.
 */
package app.cart.ui;

import androidx.lifecycle.Observer;

import com.jalvitix.apponlease.ui.cart.CartActivity;

import app.adapters.CartAdapter;
import app.cart.dao.FoodItemDaoImpl;
import app.repository.CartRepository;

public final class CartItemsObserver implements Observer {

    public final CartActivity activity;

    public final CartAdapter adapter;

    public CartItemsObserver(CartActivity activity, CartAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object o) {
        // The observed value must be a CartRepository, and its DAO must be a FoodItemDaoImpl, or
        // these casts throw.
        CartRepository cartRepository = (CartRepository) o;
        // getCartItems() is called twice: once for the size check and once for the adapter.
        if (((FoodItemDaoImpl) cartRepository.database.foodItemDao()).getCartItems().size() > 0) {
            adapter.items = ((FoodItemDaoImpl) cartRepository.database.foodItemDao()).getCartItems();
            adapter.notifyDataSetChanged();
        } else {
            // When the cart is empty, the adapter is not cleared, so it keeps whatever items it
            // last showed.
            activity.showEmptyMessage("No product in cart");
        }
    }

}
