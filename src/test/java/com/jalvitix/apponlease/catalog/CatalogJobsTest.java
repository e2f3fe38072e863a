/*
 * Robolectric tests of the catalog: categories and their descriptions, category search, the
 * navigation drawer, and a category's products with their search, each reached from HomeActivity.
 * The static helpers chain: tapOrderNow() starts the categories screen, openCategories() waits for
 * its rows, openCategory() opens one category and waits for its reply, and rows() reads a column
 * of texts from whichever list the screen holds. Because Robolectric draws no frames, the list is
 * laid out and the drawer's slide is stepped by hand before anything is read.
 */
package com.jalvitix.apponlease.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ferfalk.simplesearchview.SimpleSearchView;
import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ShopTestBase;
import com.jalvitix.apponlease.ui.categories.CategoriesActivity;
import com.jalvitix.apponlease.ui.history.HistoryActivity;
import com.jalvitix.apponlease.ui.home.HomeActivity;
import com.jalvitix.apponlease.ui.itemlist.ItemListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.LoadingDialog;

/** Categories, their search, the drawer and a category's products, each reached from the home screen as a user does. */
public class CatalogJobsTest extends ShopTestBase {

    /** Home → the Order Now tile; the categories screen, its request on its way. */
    static CategoriesActivity tapOrderNow() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        RecyclerView grid = home.findViewById(R.id.rvHome);
        // Position 0 of the home grid is the Order Now tile.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivIcon).performClick();
        return (CategoriesActivity) next(home);
    }

    /** Home → Order Now, once the categories have arrived. */
    static CategoriesActivity openCategories() throws Exception {
        CategoriesActivity categories = tapOrderNow();
        RecyclerView list = categories.findViewById(R.id.rvCategory);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return categories;
    }

    /** Taps the category row of that name; the product screen once its reply has been handled. */
    static ItemListActivity openCategory(CategoriesActivity categories, String name) throws Exception {
        // The row is found by its title, so the category's position can change without the test
        // breaking.
        int position = rows(categories, R.id.tvTitle).indexOf(name);
        RecyclerView list = categories.findViewById(R.id.rvCategory);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rlRoot).performClick();
        ItemListActivity items = (ItemListActivity) next(categories);
        // The reply counts as handled once there are products or the empty view is shown.
        waitFor(() -> ((RecyclerView) items.findViewById(R.id.rvProduct)).getAdapter().getItemCount() > 0
                || items.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        return items;
    }

    /** The texts of the view textId in each row of the screen's list (categories or products). */
    static List<String> rows(Activity screen, int textId) {
        // Product screens hold rvProduct and every other screen rvCategory.
        RecyclerView list = screen.findViewById(screen instanceof ItemListActivity ? R.id.rvProduct : R.id.rvCategory);
        ShadowLooper.idleMainLooper();
        // Measuring and laying out at 1080 × 5000 gives every row a view holder; otherwise
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Taps the toolbar's search item (unless the search is open) and types the text. */
    static void search(Activity screen, String text) {
        SimpleSearchView searchView = screen.findViewById(R.id.searchView);
        if (!searchView.isSearchOpen()) {
            // The search is opened through the toolbar's menu item, as a tap would open it, and
            // only when it is not already open.
            screen.findViewById(R.id.toolbar).findViewById(R.id.menuSearch).performClick();
        }
        ((EditText) ((ViewGroup) searchView).getChildAt(0)).setText(text);
    }

    /** Lets the drawer's slide run to its end (Robolectric draws no frames, so scrolls are stepped). */
    static void settle(DrawerLayout drawer) {
        // 60 steps of 16 ms advance about 960 ms of simulated time, with computeScroll() moving
        // the drawer at each step.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    /** A loading dialog was shown for the request and is gone now that its reply has been handled. */
    static void assertLoadingShownAndGone() {
        Dialog last = null;
        // Keeps the last LoadingDialog among all the dialogs shown during the test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            last = dialog instanceof LoadingDialog ? dialog : last;
        }
        // The dialog must have been shown and must be hidden now.
        assertTrue(last != null && !last.isShowing());
    }

    @Test
    public void categoriesAreListedWithNameAndDescription() throws Exception {
        CategoriesActivity categories = openCategories();
        // The categories appear in the order the stub returns them.
        assertEquals(List.of("Burgers", "Pizza", "Drinks", "Desserts"), rows(categories, R.id.tvTitle));
        assertEquals("Stone-baked pizzas", rows(categories, R.id.tvDescription).get(1));
        assertLoadingShownAndGone();
    }

    @Test
    public void searchFiltersCategoriesAndClosingShowsAll() throws Exception {
        CategoriesActivity categories = openCategories();
        search(categories, "pizza");
        assertEquals(View.VISIBLE, categories.findViewById(R.id.searchView).getVisibility());
        // The lower-case query "pizza" leaves only the row titled Pizza.
        assertEquals(List.of("Pizza"), rows(categories, R.id.tvTitle));
        // With the search open, back closes the search instead of leaving the screen, and all four
        // rows return.
        categories.onBackPressed();
        assertEquals(View.GONE, categories.findViewById(R.id.searchView).getVisibility());
        assertEquals(4, rows(categories, R.id.tvTitle).size());
    }

    @Test
    public void upOpensTheDrawerAndAnItemOpensItsScreen() throws Exception {
        CategoriesActivity categories = openCategories();
        Toolbar toolbar = categories.findViewById(R.id.toolbar);
        // The toolbar's ImageButton child is its navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick(); // the navigation (up) button
            }
        }
        DrawerLayout drawer = categories.findViewById(R.id.drawerLayout);
        View navView = categories.findViewById(R.id.navView);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(navView));
        navView.findViewById(R.id.nav_history).performClick();
        // Lets main-thread work due within the next 200 ms run, so the item's screen has been
        // started before next() is called.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(next(categories) instanceof HistoryActivity);
        settle(drawer);
        // Picking an item also closes the drawer once its slide has run.
        assertFalse(drawer.isDrawerOpen(navView));
    }

    @Test
    public void productsOfACategoryAndTheirSearch() throws Exception {
        ItemListActivity items = openCategory(openCategories(), "Burgers");
        // The product screen's toolbar title is the category's name.
        assertEquals("Burgers", ((Toolbar) items.findViewById(R.id.toolbar)).getTitle());
        assertEquals(List.of("Classic Burger", "Chicken Burger"), rows(items, R.id.tvProductName));
        assertEquals("SR 12.50", rows(items, R.id.tvProductPrice).get(0));
        assertLoadingShownAndGone();
        // The same search helper filters the product list by product name.
        search(items, "chicken");
        assertEquals(List.of("Chicken Burger"), rows(items, R.id.tvProductName));
    }
}
