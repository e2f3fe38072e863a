package app.adapters;

import android.widget.CompoundButton;

import app.model.FoodItem;

/**
 * Flips the bound product's isFavorite first (the toggle's checked state is never set from it on
 * bind), so the callback already sees the updated isFavorite.
 */
public final class FavoriteToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final ProductListAdapter adapter;

    public final FoodItem product;

    public FavoriteToggleListener(ProductListAdapter adapter, FoodItem product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        product.isFavorite = !product.isFavorite;
        this.adapter.callback.onFavoriteChanged(product);
    }
}
