/*
 * Lowers a product's quantity by one when its remove button is tapped, redraws the list and
 * reports onRemove.
 */
package app.adapters;

import android.view.View;

import app.model.FoodItem;

public final class ProductDecrementListener implements View.OnClickListener {
    public ProductDecrementListener(ProductAdapter productAdapter, FoodItem foodItem) {
        this.productAdapter = productAdapter;
        this.item = foodItem;
    }

    @Override
    public final void onClick(View view) {
        int i = item.quantity;
        // At 0 the tap is ignored with no redraw or callback; for example 1 becomes 0, then
        // further taps do nothing.
        if (i > 0) {
            item.quantity = i - 1;
            // The whole list is redrawn so the row's quantity text shows the new value before the
            // callback runs.
            productAdapter.notifyDataSetChanged();
            productAdapter.callback.onRemove(item);
        }
    }

    public final ProductAdapter productAdapter;
    public final FoodItem item;
}
