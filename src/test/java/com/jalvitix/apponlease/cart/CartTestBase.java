/*
 * Helpers for the cart tests: they find list rows by their visible name, read view texts, walk
 * from home to the Burgers list, and open and close the cart. openCart() saves the intent that the
 * footer starts, and back() needs that intent to hand the cart's result to the list, so back()
 * must follow openCart() on the same test instance.
 */
package com.jalvitix.apponlease.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ShopTestBase;
import com.jalvitix.apponlease.ui.cart.CartActivity;
import com.jalvitix.apponlease.ui.home.HomeActivity;
import com.jalvitix.apponlease.ui.itemlist.ItemListActivity;




/** Navigation and view helpers for the cart tests. */
abstract class CartTestBase extends ShopTestBase {

    /**
     * Set by openCart() and read by back().
     */
    private Intent cartIntent;

    /** The row showing a product or add-on name. */
    static View row(RecyclerView list, String name) throws InterruptedException {
        // Walks the rows by position with the base class's row(list, i) and returns the first row
        // whose name matches.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView label = row.findViewById(R.id.tvProductName);
            // Product rows name themselves in tvProductName, while add-on rows have none and use
            // tvName.
            if (name.equals((label != null ? label : (TextView) row.findViewById(R.id.tvName)).getText().toString())) {
                return row;
            }
        }
        // A missing name fails the test instead of returning null.
        throw new AssertionError("no row " + name);
    }

    static void tap(RecyclerView list, String name, int button) throws InterruptedException {
        row(list, name).findViewById(button).performClick();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searching from the decor view also finds views outside the content area, such as the
        // toolbar.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The footer's "total / count". */
    static String footer(Activity activity) {
        return text(activity, R.id.tvCartTotal) + " / " + text(activity, R.id.tvCartCount);
    }

    static String menuTotal(Activity cart) {
        // Runs pending main-thread work so that the menu title shows the latest total before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = cart.findViewById(R.id.appToolbar);
        return toolbar.getMenu().findItem(R.id.menuTotal).getTitle().toString();
    }

    /** Home, then the tile at a position. */
    static Activity fromHome(int tile) throws Exception {
        HomeActivity home = start(HomeActivity.class);
        row(home.findViewById(R.id.rvHome), tile).findViewById(R.id.ivIcon).performClick();
        return next(home);
    }

    /** Home → Order Now → Burgers (Classic Burger SR 12.50, Chicken Burger SR 10.75). */
    static ItemListActivity burgers() throws Exception {
        Activity categories = fromHome(0);
        RecyclerView rows = categories.findViewById(R.id.rvCategory);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // Row 0 is Burgers, the first category in the stub data.
        row(rows, 0).findViewById(R.id.rlRoot).performClick();
        ItemListActivity list = (ItemListActivity) next(categories);
        RecyclerView products = list.findViewById(R.id.rvProduct);
        waitFor(() -> products.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Taps the cart footer and starts the cart it asks for. */
    CartActivity openCart(Activity from) throws Exception {
        from.findViewById(R.id.rlCartFooter).performClick();
        // The intent is only peeked at, so next(from) can still start it, and it is kept so back()
        // can deliver the result for it.
        cartIntent = shadowOf(from).peekNextStartedActivityForResult().intent;
        return (CartActivity) next(from);
    }

    /** Back from the cart, handing its result to the screen that opened it. */
    void back(CartActivity cart, Activity to) {
        // onBackPressed only sets the cart's result, and Robolectric does not pass it on by
        // itself, so receiveResult delivers it to the opening screen with the saved intent.
        cart.onBackPressed();
        shadowOf(to).receiveResult(cartIntent, shadowOf(cart).getResultCode(), null);
    }
}
