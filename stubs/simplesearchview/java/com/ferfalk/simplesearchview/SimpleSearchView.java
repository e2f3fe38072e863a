package com.ferfalk.simplesearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Stand-in for the SimpleSearchView library (com.ferfalk.simplesearchview), which is not served
 * here. It holds only what this app calls: a search field laid over the toolbar, hidden until
 * showSearch, whose text changes and closing go to the listeners set on it.
 */
public class SimpleSearchView extends FrameLayout {

    private final EditText searchEditText;
    private boolean isSearchOpen;
    private OnQueryTextListener onQueryChangeListener;
    private SearchViewListener searchViewListener;

    public SimpleSearchView(Context context) {
        this(context, null);
    }

    public SimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        searchEditText = new EditText(context);
        searchEditText.setSingleLine(true);
        addView(searchEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onQueryChangeListener != null) {
                    onQueryChangeListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setVisibility(GONE);
    }

    public boolean isSearchOpen() {
        return isSearchOpen;
    }

    /**
     * Shows the field and focuses it. There is no animation, whatever animate says.
     */
    public void showSearch(boolean animate) {
        if (isSearchOpen) {
            return;
        }
        setVisibility(VISIBLE);
        searchEditText.requestFocus();
        isSearchOpen = true;
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
    }

    /**
     * Clears the query (reported as a text change) and hides the field.
     */
    public void closeSearch() {
        if (!isSearchOpen) {
            return;
        }
        searchEditText.setText(null);
        searchEditText.clearFocus();
        setVisibility(GONE);
        isSearchOpen = false;
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryChangeListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);

        boolean onQueryTextCleared();
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();

        void onSearchViewShownAnimation();

        void onSearchViewClosedAnimation();
    }
}
