/*
 * Opens the item list for a tapped category card. It hides the soft keyboard first, then starts
 * ItemListActivity with the CategoryItem in the intent.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.util.CartUtils;

import com.jalvitix.apponlease.models.CategoryItem;
import com.jalvitix.apponlease.ui.itemlist.ItemListActivity;

public final class CategoryClickListener implements View.OnClickListener {
    public CategoryClickListener(CategoryAdapter categoryAdapter, CategoryItem categoryItem) {
        this.adapter = categoryAdapter;
        this.item = categoryItem;
    }

    @Override
    public final void onClick(View view) {
        // The keyboard is hidden before the new screen starts, so it does not stay open over the
        // item list.
        CartUtils.hideKeyboard(this.adapter.activity);
        Intent intent = new Intent(this.adapter.activity, ItemListActivity.class);
        // The category goes in under "key", so CategoryItem must be Serializable or Parcelable for
        // this putExtra to compile.
        intent.putExtra("key", this.item);
        this.adapter.activity.startActivity(intent);
    }

    public final CategoryAdapter adapter;
    public final CategoryItem item;
}
