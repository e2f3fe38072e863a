package com.jalvitix.apponlease.ui.categories;

import com.ferfalk.simplesearchview.SimpleSearchView;

import app.menu.SharedViewModel;

import n.i.b.c;

/**
 * Only text changes do work. The other two callbacks do nothing and return false.
 */
public final class SearchQueryListener implements SimpleSearchView.c {
    public final SharedViewModel sharedViewModel;
    @Override
    public boolean a(String newText) {
        c.e(newText, "newText");
        // Every change, including each keystroke, reaches CategoryFilterObserver, which refilters
        // the full list.
        sharedViewModel.selectedId.i(newText);
        return false;
    }

    public SearchQueryListener(SharedViewModel sharedViewModel) {
        this.sharedViewModel = sharedViewModel;
    }

    @Override
    public boolean b(String query) {
        c.e(query, "query");
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }
}
