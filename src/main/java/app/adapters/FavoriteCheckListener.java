package app.adapters;

import android.widget.CompoundButton;

import app.model.FoodItem;

public final class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {
    public FavoriteCheckListener(ProductAdapter productAdapter, FoodItem foodItem) {
        this.productAdapter = productAdapter;
        this.item = foodItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isChecked is not read. Checking and unchecking both clear the flag and report
        // onUnfavorite.
        item.isFavorite = false;
        productAdapter.callback.onUnfavorite(item);
    }

    public final ProductAdapter productAdapter;
    public final FoodItem item;
}
