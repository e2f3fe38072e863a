package com.jalvitix.apponlease.ui.categories;

import com.jalvitix.apponlease.models.CategoryItem;

import java.util.ArrayList;

import l.o.p_2;

import app.adapters.CategoryAdapter;

import n.i.b.c;
import n.n.e;

// Filters the adapter's items by name whenever the search query changes
public final class CategoryFilterObserver<T> implements p_2 {
    public final CategoryAdapter adapter;
    @Override
    public void a(Object o) {
        String query = (String) o;
        CategoryAdapter categoryAdapter = adapter;
        c.d(query, "it");
        categoryAdapter.getClass();
        c.e(query, "query");
        // Each query starts from allItems, so a shorter query widens the list again. allItems is
        // never modified; matches go into a new list.
        categoryAdapter.items = categoryAdapter.allItems;
        ArrayList list = new ArrayList<>();
        for (CategoryItem item : categoryAdapter.items) {
            String name = item.name;
            c.d(name, "it.name");
            if (e.a(name, query, true)) {
                list.add(item);
            }
        }
        categoryAdapter.items = list;
        categoryAdapter.a_3.b();
    }

    public CategoryFilterObserver(CategoryAdapter categoryAdapter) {
        adapter = categoryAdapter;
    }
}
