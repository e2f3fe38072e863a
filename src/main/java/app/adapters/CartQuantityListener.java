/*
 * One click handler serves three add-on quantity buttons, chosen by mode: 0 adds one, 1 removes
 * one if the quantity is above zero, and 2 sets it to zero. Each branch changes the AddOnItem held
 * in item in place, then calls notifyDataSetChanged on the CartAddOnAdapter in owner so its rows
 * redraw. owner and item are untyped and are cast on every click, so a wrong type shows up only as
 * a ClassCastException when the button is pressed.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;

import app.model.AddOnItem;
import app.util.CartUtils;
import com.jalvitix.apponlease.ui.cart.CartActivity;

public final class CartQuantityListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0, 1 and 2 are handled.
     */
    public final int mode;
    public final Object owner;
    public final Object item;

    public CartQuantityListener(int mode, Object owner, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ((AddOnItem) item).quantity = ((AddOnItem) item).quantity + 1;
                ((CartAddOnAdapter) owner).notifyDataSetChanged();
                // Only an increase reaches the cart activity directly; decrease and reset go
                // through onAddOnSelected instead.
                AddOnSelectListener listener = (AddOnSelectListener) ((CartAddOnAdapter) owner).callback;
                // The cart handler is reached through the select listener's cartAdapter, so this
                // cast chain only works when the adapter's callback is an AddOnSelectListener
                // whose cartAdapter callback is a CartHandler.
                CartActivity.CartHandler cartCallback = (CartActivity.CartHandler) listener.cartAdapter.callback;
                cartCallback.activity.setResult(Activity.RESULT_OK);
                CartUtils.vibrate(cartCallback.activity.getApplicationContext());
                // Stores the already increased item through the cart view model.
                cartCallback.activity.cartViewModel.saveAddOn((AddOnItem) item);
                break;
            }
            case 1: {
                // Keeps the quantity from going negative; at zero the click does nothing, with no
                // redraw and no callback.
                if (((AddOnItem) item).quantity > 0) {
                    ((AddOnItem) item).quantity = ((AddOnItem) item).quantity - 1;
                    ((CartAddOnAdapter) owner).notifyDataSetChanged();
                    ((AddOnSelectListener) ((CartAddOnAdapter) owner).callback).onAddOnSelected((AddOnItem) item);
                    return;
                }
                return;
            }
            // Reset notifies and calls onAddOnSelected even when the quantity was already zero.
            case 2: {
                ((AddOnItem) item).quantity = 0;
                ((CartAddOnAdapter) owner).notifyDataSetChanged();
                ((AddOnSelectListener) ((CartAddOnAdapter) owner).callback).onAddOnSelected((AddOnItem) item);
                return;
            }
            default:
                // Any other mode throws a NullPointerException.
                throw null;
        }
    }
}
