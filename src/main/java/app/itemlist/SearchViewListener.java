package app.itemlist;

import com.ferfalk.simplesearchview.SimpleSearchView;

import app.adapters.ProductListAdapter;

/**
 * Open and close events of the product list's search bar. Only closing acts: it shows every
 * product again.
 */
public final class SearchViewListener implements SimpleSearchView.SearchViewListener {

  public final ProductListAdapter adapter;

  public SearchViewListener(final ProductListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onSearchViewClosed() {
    // An empty query matches every product.
    adapter.filter("");
  }

  @Override
  public final void onSearchViewShown() {
  }

  @Override
  public final void onSearchViewShownAnimation() {
  }

  @Override
  public final void onSearchViewClosedAnimation() {
  }
}
