package com.jalvitix.apponlease.ui.categories;

import com.ferfalk.simplesearchview.SimpleSearchView;

import app.menu.SelectionViewModel;

/**
 * Only onSearchViewClosed() acts. The other three callbacks are intentionally empty.
 */
public final class SearchViewCloseListener implements SimpleSearchView.SearchViewListener {
    public final SelectionViewModel sharedViewModel;
    // Clears the query so the list shows every item again
    @Override
    public void onSearchViewClosed() {
        // An empty string, not null, keeps the observer's String cast producing a value.
        sharedViewModel.selectedId.setValue("");
    }

    public SearchViewCloseListener(SelectionViewModel sharedViewModel) {
        this.sharedViewModel = sharedViewModel;
    }

    @Override
    public void onSearchViewShown() {
    }

    @Override
    public void onSearchViewShownAnimation() {
    }

    @Override
    public void onSearchViewClosedAnimation() {
    }
}
