/*
 * Narrows the adapter's shown list to the current search text: each change starts again from the
 * full list and keeps only items whose name contains the query, ignoring case.
 */
package com.jalvitix.apponlease.ui.categories;

import com.jalvitix.apponlease.models.CategoryItem;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

import app.adapters.CategoryAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Filters the adapter's items by name whenever the search query changes
public final class CategoryFilterObserver implements Observer {
    public final CategoryAdapter adapter;
    @Override
    public void onChanged(Object o) {
        String query = (String) o;
        Intrinsics.checkNotNullExpressionValue(query, "it");
        Intrinsics.checkNotNullParameter(query, "query");
        // Starting from allItems lets a shorter query bring back items that a longer one had
        // removed.
        adapter.items = adapter.allItems;
        ArrayList list = new ArrayList<>();
        for (CategoryItem item : adapter.items) {
            String name = item.name;
            Intrinsics.checkNotNullExpressionValue(name, "it.name");
            // Matching ignores case: the query "car" keeps "Cars" and "Sports Car" but drops
            // "Bike".
            if (StringsKt.contains(name, query, true)) {
                list.add(item);
            }
        }
        adapter.items = list;
        adapter.notifyDataSetChanged();
    }

    public CategoryFilterObserver(CategoryAdapter categoryAdapter) {
        adapter = categoryAdapter;
    }
}
