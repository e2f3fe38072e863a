/*
 * Forwards every change of the search text into the shared SelectionViewModel, where
 * CategoriesFragment's observer refilters the list; submitting or clearing the query does nothing
 * more.
 */
package com.jalvitix.apponlease.ui.categories;

import com.ferfalk.simplesearchview.SimpleSearchView;

import app.menu.SelectionViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryListener implements SimpleSearchView.OnQueryTextListener {
    public final SelectionViewModel sharedViewModel;
    @Override
    public boolean onQueryTextChange(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        // Each keystroke sets the value once, and the fragment filters its list again for each
        // one.
        sharedViewModel.selectedId.setValue(newText);
        return false;
    }

    public SearchQueryListener(SelectionViewModel sharedViewModel) {
        this.sharedViewModel = sharedViewModel;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        return false;
    }

    @Override
    public boolean onQueryTextCleared() {
        return false;
    }
}
