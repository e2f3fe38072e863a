/*
 * Handles the plus and minus buttons of a product row, picked by mode 0 or 1, by changing the
 * FoodItem's quantity in place and handing the item to the ProductListAdapter's callback.
 */
package app.adapters;

import android.view.View;

import app.model.FoodItem;

public final class ProductQuantityListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object item;

    public ProductQuantityListener(int mode, Object owner, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ((FoodItem) item).quantity = ((FoodItem) item).quantity + 1;
                ((ProductListAdapter) owner).callback.onProductClick((FoodItem) item);
                break;
            }
            case 1: {
                // No step below zero, and no onQuantityChanged call at zero.
                if (((FoodItem) item).quantity > 0) {
                    ((FoodItem) item).quantity = ((FoodItem) item).quantity - 1;
                    ((ProductListAdapter) owner).callback.onQuantityChanged((FoodItem) item);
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
