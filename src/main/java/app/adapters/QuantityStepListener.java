/*
 * Steps an add-on's quantity up (mode 0) or down (mode 1) from a button click, then redraws the
 * AddOnAdapter in owner. Both directions reach the cart activity through the adapter's
 * CartAddOnCallback handler and mark the result as RESULT_OK. An increase is stored with saveAddOn
 * and a decrease with updateAddOn.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;

import app.cart.ui.CartAddOnCallback;
import app.model.AddOnItem;

public final class QuantityStepListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object item;

    public QuantityStepListener(int mode, Object owner, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ((AddOnItem) item).quantity = ((AddOnItem) item).quantity + 1;
                ((AddOnAdapter) owner).notifyDataSetChanged();
                // The adapter's callback must be a CartAddOnCallback, or this cast fails at click
                // time.
                CartAddOnCallback callback = (CartAddOnCallback) ((AddOnAdapter) owner).callback;
                // RESULT_OK lets the activity's caller see that the cart changed.
                callback.handler.activity.setResult(Activity.RESULT_OK);
                callback.handler.activity.cartViewModel.saveAddOn((AddOnItem) item);
                break;
            }
            case 1: {
                // A decrease below zero is refused, and at zero the activity result and view model
                // stay untouched.
                if (((AddOnItem) item).quantity > 0) {
                    ((AddOnItem) item).quantity = ((AddOnItem) item).quantity - 1;
                    ((AddOnAdapter) owner).notifyDataSetChanged();
                    CartAddOnCallback callback = (CartAddOnCallback) ((AddOnAdapter) owner).callback;
                    callback.handler.activity.setResult(Activity.RESULT_OK);
                    // A decrease goes through updateAddOn rather than saveAddOn.
                    callback.handler.activity.cartViewModel.updateAddOn((AddOnItem) item);
                    return;
                }
                return;
            }
            default:
                // Any other mode throws a NullPointerException.
                throw null;
        }
    }
}
