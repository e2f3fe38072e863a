/*
 * Handles an add-on picked in a cart row: it marks the cart activity's result as RESULT_OK,
 * vibrates, and hands the add-on to the cart view model.
 */
package app.adapters;

import android.app.Activity;

import app.model.AddOnItem;
import app.util.CartUtils;

import com.jalvitix.apponlease.ui.cart.CartActivity;

public class AddOnSelectListener implements CartAddOnAdapter.AddOnCallback {
    public AddOnSelectListener(CartAdapter cartAdapter) {
        this.cartAdapter = cartAdapter;
    }

    @Override
    public void onAddOnSelected(AddOnItem addOnItem) {
        // Needs the CartAdapter's callback to be a CartActivity.CartHandler; any other callback
        // throws ClassCastException here.
        CartActivity.CartHandler cartCallback = (CartActivity.CartHandler) cartAdapter.callback;
        cartCallback.activity.setResult(Activity.RESULT_OK);
        CartUtils.vibrate(cartCallback.activity.getApplicationContext());
        cartCallback.activity.cartViewModel.updateAddOn(addOnItem);
    }

    public final CartAdapter cartAdapter;
}
