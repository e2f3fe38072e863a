package app.cart.ui;

import androidx.lifecycle.Observer;

import com.jalvitix.apponlease.ui.base.ToolbarActivity;
import com.jalvitix.apponlease.ui.cart.CartActivity;

import java.util.ArrayList;

import app.adapters.CartAdapter;
import app.cart.dao.FoodItemDaoImpl;
import app.repository.CartRepository;

/**
 * Refreshes the cart list whenever the cart repository is posted.
 */
public final class CartItemsObserver implements Observer {

    public final CartActivity activity;

    public final CartAdapter adapter;

    public CartItemsObserver(CartActivity activity, CartAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object o) {
        ToolbarActivity toolbarActivity = this.activity;
        CartAdapter cartAdapter = this.adapter;
        CartRepository cartRepository = (CartRepository) o;
        // getCartItems() is called twice: once for the size check and once for the adapter. The cast
        // requires it to return an ArrayList.
        if (((ArrayList) ((FoodItemDaoImpl) cartRepository.database.foodItemDao()).getCartItems()).size() > 0) {
            cartAdapter.items = ((FoodItemDaoImpl) cartRepository.database.foodItemDao()).getCartItems();
            cartAdapter.notifyDataSetChanged();
        } else {
            // For an empty cart, the adapter keeps its previous items and only the empty state is
            // shown.
            toolbarActivity.showEmptyMessage("No product in cart");
        }
    }

}
