package app.adapters;

import android.app.Activity;
import android.view.View;

import app.menu.MenuViewModel;
import app.model.FoodItem;
import app.util.CartUtils;

import com.jalvitix.apponlease.ui.cart.CartActivity;

/**
 * Adds one to a cart item's quantity when its add button is tapped. It then marks the activity
 * result, vibrates, stores the item through the view model's repository and publishes the
 * repository again.
 */
public final class CartIncrementListener implements View.OnClickListener {
    public CartIncrementListener(CartAdapter cartAdapter, FoodItem foodItem) {
        this.cartAdapter = cartAdapter;
        this.item = foodItem;
    }

    @Override
    public final void onClick(View view) {
        // There is no upper bound; each tap adds one, for example 3 becomes 4.
        item.quantity++;
        CartActivity.CartHandler callback = (CartActivity.CartHandler) cartAdapter.callback;
        // RESULT_OK tells the caller the cart changed.
        callback.activity.setResult(Activity.RESULT_OK);
        CartUtils.vibrate(callback.activity.getApplicationContext());
        MenuViewModel viewModel = callback.activity.cartViewModel;
        // The item is written to the repository before it is published, so observers see the new
        // quantity.
        viewModel.repository.addToCart(item);
        // The repository is posted to updates again, so whatever observes updates gets the changed
        // cart.
        viewModel.updates.setValue(viewModel.repository);
    }

    public final CartAdapter cartAdapter;
    public final FoodItem item;
}
