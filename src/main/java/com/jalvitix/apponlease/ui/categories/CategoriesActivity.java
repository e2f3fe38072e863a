/*
 * Hosts the categories screen: a toolbar wired to a navigation controller, a drawer with a
 * navigation view, and a search view. onCreate looks up the views, builds the AppBarConfiguration,
 * and connects the search view to a SelectionViewModel shared with the fragment. Typed text flows
 * into that model, and closing the search resets it to an empty string. Drawer menu taps close the
 * drawer and post a NavigateRunnable that starts another activity or goes back. The view and
 * configuration fields are filled only in onCreate, and the methods that use them check them
 * first.
 */
package com.jalvitix.apponlease.ui.categories;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.base.progress.BaseProgressActivity;
import app.menu.SelectionViewModel;
import app.util.fallback.FalseConditionCallback;
import app.util.fallback.FalseProvider;

import com.ferfalk.simplesearchview.SimpleSearchView;
import com.google.android.material.navigation.NavigationView;
import com.jalvitix.apponlease.R;

import java.util.HashSet;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Item selections from the navigation view are handled here in onNavigationItemSelected(MenuItem), which onCreate
 * registers as the navigation view's listener.
 */
public final class CategoriesActivity extends BaseProgressActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Holds the top-level destinations plus the drawer; onSupportNavigateUp reads it.
     */
    public AppBarConfiguration appBarConfiguration;
    /**
     * When it is open, onBackPressed closes it first; the search menu item opens it.
     */
    public SimpleSearchView searchView;
    public NavigationView navView;
    /**
     * Closed on every drawer item tap and opened by any options item other than search.
     */
    public DrawerLayout drawerLayout;

    /**
     * Adds the search action from menu_search; returning true lets the menu be shown, and a tap on
     * it reaches onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater menuInflater = getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_search, menu);
        return true;
    }

    // Opens the drawer at top-level destinations; otherwise navigates up, rebuilding the
    // parent task stack when only one destination is on the back stack.
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // appBarConfiguration is assigned only in onCreate, so calling onSupportNavigateUp() before then throws.
        AppBarConfiguration appBarConfiguration = this.appBarConfiguration;
        if (appBarConfiguration == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appBarConfiguration");
            throw null;
        }
        // When NavigationUI doesn't handle the up action, the activity's own up handling decides.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }

    /**
     * Unknown item ids return false before anything is posted; known ones get a NavigateRunnable
     * code whose meaning is defined in that class.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        DrawerLayout drawer = this.drawerLayout;
        if (drawer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            throw null;
        }
        // The drawer closes right away for every item, even one that ends up unhandled by the
        // switch.
        drawer.closeDrawers();
        Handler handler;
        NavigateRunnable runnable;
        switch (item.getItemId()) {
            case R.id.nav_about_us:
                handler = new Handler();
                runnable = new NavigateRunnable(2, this);
                break;
            case R.id.nav_contact_us:
                handler = new Handler();
                runnable = new NavigateRunnable(3, this);
                break;
            case R.id.nav_history:
                handler = new Handler();
                runnable = new NavigateRunnable(1, this);
                break;
            case R.id.nav_home:
                handler = new Handler();
                runnable = new NavigateRunnable(0, this);
                break;
            case R.id.nav_support:
                handler = new Handler();
                runnable = new NavigateRunnable(4, this);
                break;
            default:
                return false;
        }
        // The 200 ms delay gives the drawer time to start closing before the new activity starts
        // or Back runs; the runnable is queued on the looper of the thread that created the
        // Handler.
        handler.postDelayed(runnable, 200);
        // Returning false even for handled items means the navigation view does not mark the
        // tapped item as selected.
        return false;
    }

    @Override
    public void onBackPressed() {
        SimpleSearchView searchView = this.searchView;
        if (searchView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchView");
            throw null;
        }
        boolean searchConsumed;
        // While isSearchOpen() is true, Back is spent on closeSearch() only.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
            searchConsumed = true;
        } else {
            searchConsumed = false;
        }
        if (searchConsumed) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Every item other than menuSearch opens the drawer from the start edge, and every item is
        // reported as consumed.
        if (item.getItemId() != R.id.menuSearch) {
            DrawerLayout drawer = this.drawerLayout;
            if (drawer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                throw null;
            }
            drawer.openDrawer(GravityCompat.START);
        } else {
            SimpleSearchView searchView = this.searchView;
            if (searchView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("searchView");
                throw null;
            }
            // Once the search view is open, its text changes feed SearchQueryListener.
            searchView.showSearch(true);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must contain searchView, drawerLayout, navView, toolbar and
        // nav_host_fragment; the checks below throw if a lookup comes back null.
        setContentView(R.layout.activity_categories);
        // Scoped to this activity. CategoriesFragment asks the same provider with its host
        // activity, so both share one SelectionViewModel.
        SelectionViewModel sharedViewModel = new ViewModelProvider(this).get(SelectionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(sharedViewModel, "ViewModelProvider(this).\u2026redViewModel::class.java)");
        this.searchView = findViewById(R.id.searchView);
        Intrinsics.checkNotNullExpressionValue(this.searchView, "findViewById(R.id.searchView)");
        this.drawerLayout = findViewById(R.id.drawerLayout);
        Intrinsics.checkNotNullExpressionValue(this.drawerLayout, "findViewById(R.id.drawerLayout)");
        this.navView = findViewById(R.id.navView);
        Intrinsics.checkNotNullExpressionValue(this.navView, "findViewById(R.id.navView)");
        Toolbar toolbar = findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "findViewById(R.id.toolbar)");
        // The toolbar must be the support action bar before setupActionBarWithNavController below,
        // which keeps the action bar's title and up icon in step with the current destination.
        getDelegate().setSupportActionBar(toolbar);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Only nav_order counts as top-level: there the toolbar shows the drawer icon, and at any
        // other destination it shows an up arrow.
        Set navOrderIds = SetsKt.setOf(R.id.nav_order);
        DrawerLayout drawer = this.drawerLayout;
        if (drawer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            throw null;
        }
        FalseProvider provider = FalseProvider.INSTANCE;
        Set topLevelIds = new HashSet<>();
        topLevelIds.addAll(navOrderIds);
        FalseConditionCallback callback = new FalseConditionCallback(provider);
        // The drawer is the openable layout that the up button opens at a top-level destination;
        // the fallback listener is consulted when the controller itself cannot navigate up.
        AppBarConfiguration configuration = new AppBarConfiguration.Builder(topLevelIds).setOpenableLayout(drawer).setFallbackOnNavigateUpListener(callback).build();
        Intrinsics.checkExpressionValueIsNotNull(configuration, "AppBarConfiguration.Buil\u2026eUpListener)\n    .build()");
        this.appBarConfiguration = configuration;
        NavigationUI.setupActionBarWithNavController(this, navController, configuration);
        NavigationView navigationView = this.navView;
        if (navigationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navView");
            throw null;
        }
        // The controller still updates which item is checked as destinations change, even though
        // the listener set below takes over click handling.
        NavigationUI.setupWithNavController(navigationView, navController);
        NavigationView listenerTarget = this.navView;
        if (listenerTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navView");
            throw null;
        }
        // From here on, menu taps go through onNavigationItemSelected(MenuItem) and its delayed activity starts, not
        // through the controller.
        listenerTarget.setNavigationItemSelectedListener(this);
        SimpleSearchView searchView = this.searchView;
        if (searchView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchView");
            throw null;
        }
        // Each text change writes into the shared model, which CategoriesFragment observes to
        // filter its list.
        searchView.setOnQueryTextListener(new SearchQueryListener(sharedViewModel));
        if (this.searchView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchView");
            throw null;
        }
        // On close, SearchViewCloseListener writes an empty query, which the filter treats as a
        // match for every item.
        this.searchView.setOnSearchViewListener(new SearchViewCloseListener(sharedViewModel));
    }
}
