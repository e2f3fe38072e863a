/*
 * Shows one category's product list with a searchable toolbar and a cart footer. onCreate reads
 * the CategoryItem from the "key" extra, titles the toolbar with its name, builds the product
 * adapter and asks ApiClient for that category's products, handing the response to
 * ItemListResponseHandler together with the list, footer and empty-text views. One adapter
 * instance is shared by the response handler, the CartObserver on the MenuViewModel's updates, and
 * both search listeners. onActivityResult refreshes the view model, and back presses close an open
 * search bar before leaving the screen.
 */
package com.jalvitix.apponlease.ui.itemlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ferfalk.simplesearchview.SimpleSearchView;
import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.models.CategoryItem;

import app.adapters.ProductListAdapter;
import app.base.progress.BaseProgressActivity;
import app.itemlist.CartNavListener;
import app.itemlist.CartObserver;
import app.itemlist.FoodItemActionListener;
import app.itemlist.ItemListResponseHandler;
import app.itemlist.SearchQueryListener;
import app.itemlist.SearchViewListener;
import app.menu.MenuViewModel;

import app.network.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class ItemListActivity extends BaseProgressActivity {
    /**
     * Assigned in onCreate; reads before that throw an uninitialized-property exception, so
     * getCartModel and onActivityResult depend on onCreate having run first.
     */
    public MenuViewModel cartModel;
    public Toolbar toolbar;
    public SimpleSearchView searchView;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_item_list);
        this.toolbar = findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(this.toolbar, "findViewById(R.id.toolbar)");
        this.searchView = findViewById(R.id.searchView);
        Intrinsics.checkNotNullExpressionValue(this.searchView, "findViewById(R.id.searchView)");
        // The launching intent must carry a CategoryItem under "key"; without it checkNotNull
        // throws and the screen fails to start. Its name titles the toolbar and its id selects the
        // products requested below.
        CategoryItem category = getIntent().getParcelableExtra("key");
        Intrinsics.checkNotNull(category);
        this.toolbar.setTitle(category.name);
        // Each later step is nested inside a null check of the field it uses, and every
        // else-branch further down throws UninitializedPropertyAccessException naming that field.
        Toolbar toolbar3 = this.toolbar;
        if (toolbar3 != null) {
            // Making the toolbar the support action bar lets the menu inflated in
            // onCreateOptionsMenu appear on it.
            getDelegate().setSupportActionBar(toolbar3);
            Toolbar toolbar4 = this.toolbar;
            if (toolbar4 != null) {
                toolbar4.setNavigationIcon(R.drawable.ic_baseline_arrow_back);
                Toolbar toolbar5 = this.toolbar;
                if (toolbar5 != null) {
                    // The same listener class serves the back icon here with mode 0 and the cart
                    // footer further down with mode 1.
                    toolbar5.setNavigationOnClickListener(new CartNavListener(0, this));
                    // Scoped to this activity, so ViewModelProvider hands back the same
                    // MenuViewModel instance for this screen across configuration changes.
                    this.cartModel = new ViewModelProvider(this).get(MenuViewModel.class);
                    TextView tvCartTotal = findViewById(R.id.tvCartTotal);
                    Intrinsics.checkNotNullExpressionValue(tvCartTotal, "findViewById(R.id.tvCartTotal)");
                    TextView tvCartCount = findViewById(R.id.tvCartCount);
                    Intrinsics.checkNotNullExpressionValue(tvCartCount, "findViewById(R.id.tvCartCount)");
                    RelativeLayout rlCartFooter = findViewById(R.id.rlCartFooter);
                    Intrinsics.checkNotNullExpressionValue(rlCartFooter, "findViewById(R.id.rlCartFooter)");
                    RecyclerView rvItems = findViewById(R.id.rvProduct);
                    Intrinsics.checkNotNullExpressionValue(rvItems, "findViewById(R.id.rvProduct)");
                    TextView tvEmpty = findViewById(R.id.tvEmpty);
                    Intrinsics.checkNotNullExpressionValue(tvEmpty, "findViewById(R.id.tvEmpty)");
                    rlCartFooter.setOnClickListener(new CartNavListener(1, this));
                    // This single adapter is passed to the response handler, the cart observer and
                    // both search listeners, so all of them act on the same list.
                    ProductListAdapter adapter = new ProductListAdapter(this, new FoodItemActionListener(this));
                    rvItems.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                    rvItems.setAdapter(adapter);
                    // enqueue returns at once; the handler receives the product response later on
                    // the callback thread. "146" and "92" are passed as fixed strings around
                    // category.id.
                    ApiClient.getApiService(this).getProductList("146", category.id, "92").enqueue(new ItemListResponseHandler(this, adapter, rvItems, rlCartFooter, tvEmpty, this));
                    MenuViewModel cartViewModel = this.cartModel;
                    if (cartViewModel != null) {
                        // Observing with this activity as the lifecycle owner ties CartObserver to
                        // the screen, so it stops getting updates once the activity is destroyed.
                        cartViewModel.updates.observe(this, new CartObserver(this, tvCartTotal, tvCartCount, adapter));
                        SimpleSearchView simpleSearchView = this.searchView;
                        if (simpleSearchView != null) {
                            simpleSearchView.setOnQueryTextListener(new SearchQueryListener(adapter));
                            SimpleSearchView simpleSearchView2 = this.searchView;
                            if (simpleSearchView2 != null) {
                                simpleSearchView2.setOnSearchViewListener(new SearchViewListener(adapter));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("searchView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("searchView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("cartModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        throw null;
    }

    /**
     * Every menu item, whatever its id, opens the search bar with animation; returning true marks
     * the selection as handled.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        SimpleSearchView simpleSearchView = this.searchView;
        if (simpleSearchView != null) {
            simpleSearchView.showSearch(true);
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchView");
        throw null;
    }

    /**
     * Static accessor for helpers outside this class; it throws instead of returning null if
     * called before onCreate has assigned the model.
     */
    public static final MenuViewModel getCartModel(ItemListActivity activity) {
        MenuViewModel cartViewModel = activity.cartModel;
        if (cartViewModel != null) {
            return cartViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cartModel");
        throw null;
    }

    /**
     * Only RESULT_OK for request code 1020 reloads the cart. Cancelled results and other
     * request codes leave it as it is.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1020) {
            MenuViewModel cartViewModel = this.cartModel;
            if (cartViewModel != null) {
                cartViewModel.refresh();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cartModel");
                throw null;
            }
        }
    }

    /**
     * Inflates the search menu; returning true is what makes the menu shown.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_search, menu);
        return true;
    }

    public void onBackPressed() {
        SimpleSearchView simpleSearchView = this.searchView;
        if (simpleSearchView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchView");
            throw null;
        } else if (simpleSearchView.isSearchOpen()) {
            // An open search bar consumes the back press
            simpleSearchView.closeSearch();
        } else {
            // Only with the search bar closed does the default handling run and leave the screen.
            super.onBackPressed();
        }
    }
}
