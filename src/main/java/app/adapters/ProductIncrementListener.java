/*
 * Adds one to a product's quantity when its add button is tapped, redraws the list so the new
 * count shows, then reports onAdd with the changed item.
 */
package app.adapters;

import android.view.View;

import app.model.FoodItem;

public final class ProductIncrementListener implements View.OnClickListener {
    public ProductIncrementListener(ProductAdapter productAdapter, FoodItem foodItem) {
        this.productAdapter = productAdapter;
        this.item = foodItem;
    }

    @Override
    public final void onClick(View view) {
        // There is no upper limit; each tap adds one, for example 0 becomes 1.
        item.quantity++;
        productAdapter.notifyDataSetChanged();
        productAdapter.callback.onAdd(item);
    }

    public final ProductAdapter productAdapter;
    public final FoodItem item;
}
