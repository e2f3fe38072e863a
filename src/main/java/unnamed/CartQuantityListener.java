package unnamed;

import android.view.View;

import app.adapters.AddOnAdapter2;
import app.adapters.AddOnSelectListener;
import app.model.AddOnItem;
import app.util.CartUtils;
import com.jalvitix.apponlease.ui.cart.CartActivityCallback;

/**
 * Mode 0 adds one, 1 removes one, 2 resets the quantity to zero.
 */
public final class CartQuantityListener implements View.OnClickListener {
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
                ((AddOnAdapter2) owner).notifier.refresh();
                // Only an increase reaches the cart activity directly; decrease and reset go
                // through onAddOnSelect instead.
                AddOnSelectListener listener = (AddOnSelectListener) ((AddOnAdapter2) owner).callback;
                CartActivityCallback cartCallback = (CartActivityCallback) listener.cartAdapter.callback;
                cartCallback.this$0.setResult(-1);
                CartUtils.notifyCartChanged(cartCallback.this$0.getApplicationContext());
                cartCallback.this$0.cartViewModel.addItem((AddOnItem) item);
                break;
            }
            case 1: {
                // Quantity stops at zero; a click at zero does nothing.
                if (((AddOnItem) item).quantity > 0) {
                    ((AddOnItem) item).quantity = ((AddOnItem) item).quantity - 1;
                    ((AddOnAdapter2) owner).notifier.refresh();
                    ((AddOnSelectListener) ((AddOnAdapter2) owner).callback).onAddOnSelect((AddOnItem) item);
                    return;
                }
                return;
            }
            // Reset notifies and calls onAddOnSelect even when the quantity was already zero.
            case 2: {
                ((AddOnItem) item).quantity = 0;
                ((AddOnAdapter2) owner).notifier.refresh();
                ((AddOnSelectListener) ((AddOnAdapter2) owner).callback).onAddOnSelect((AddOnItem) item);
                return;
            }
            // Any other mode ends in a NullPointerException.
            default:
                throw null;
        }
    }
}
