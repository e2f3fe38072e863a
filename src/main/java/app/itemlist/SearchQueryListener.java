/*
 * Passes the search text to the product adapter's filter on every change. Submit and clear do
 * nothing here, and all three methods return false, so none marks the event as handled.
 */
package app.itemlist;

import com.ferfalk.simplesearchview.SimpleSearchView;

import app.adapters.ProductListAdapter;

public final class SearchQueryListener implements SimpleSearchView.OnQueryTextListener {

  public final ProductListAdapter adapter;

  public SearchQueryListener(final ProductListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final boolean onQueryTextChange(final String newText) {
    adapter.filter(newText);
    return false;
  }

  @Override
  public final boolean onQueryTextSubmit(final String query) {
    return false;
  }

  @Override
  public final boolean onQueryTextCleared() {
    return false;
  }
}
