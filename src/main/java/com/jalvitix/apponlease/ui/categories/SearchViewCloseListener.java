package com.jalvitix.apponlease.ui.categories;

import com.ferfalk.simplesearchview.SimpleSearchView;

import app.menu.SharedViewModel;

/**
 * Only d() acts. a(), b() and c() are intentionally empty.
 */
public final class SearchViewCloseListener implements SimpleSearchView.e {
    public final SharedViewModel sharedViewModel;
    // Clears the query so the list shows every item again
    @Override
    public void d() {
        // An empty string, not null, keeps the observer's String cast producing a value.
        sharedViewModel.selectedId.i("");
    }

    public SearchViewCloseListener(SharedViewModel sharedViewModel) {
        this.sharedViewModel = sharedViewModel;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }
}
