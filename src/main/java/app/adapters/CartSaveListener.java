/*
 * Fetches the add-on products for a cart item when its add-on button is tapped. The request goes
 * through ApiClient's service and is enqueued, so the reply is handled later by a CartAddOnHandler
 * built with the cart activity and the item.
 */
package app.adapters;

import android.view.View;

import app.model.FoodItem;
import app.cart.ui.CartAddOnHandler;
import app.network.ApiClient;

import com.jalvitix.apponlease.ui.cart.CartActivity;

public final class CartSaveListener implements View.OnClickListener {
    public CartSaveListener(CartAdapter cartAdapter, FoodItem foodItem) {
        this.cartAdapter = cartAdapter;
        this.item = foodItem;
    }

    @Override
    public final void onClick(View view) {
        CartActivity activity = ((CartActivity.CartHandler) cartAdapter.callback).activity;
        // The request sends the fixed "146" along with the item's category id and product id; the
        // activity is passed to the handler twice.
        ApiClient.getApiService(activity).getAddonProductList("146", item.categoryId, item.id).enqueue(new CartAddOnHandler(activity, activity, item));
    }

    public final CartAdapter cartAdapter;
    public final FoodItem item;
}
