package app.adapters;

import android.widget.CompoundButton;

import app.model.FoodItem;

/**
 * Writes the new checked state into the bound product first, so the callback already sees the
 * updated isFavorite.
 */
public final class FavoriteCheckListener2 implements CompoundButton.OnCheckedChangeListener {

    public final ProductAdapter2 adapter;

    public final FoodItem product;

    public FavoriteCheckListener2(ProductAdapter2 adapter, FoodItem product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FoodItem foodItem = this.product;
        foodItem.isFavorite = isChecked;
        this.adapter.callback.onFavoriteChanged(foodItem);
    }
}
