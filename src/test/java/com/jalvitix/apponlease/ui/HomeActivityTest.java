/*
 * Checks that the home grid shows four tiles and that a click on the icon of each tile, in adapter
 * order, starts categories, history, favourites and more in turn.
 */
package com.jalvitix.apponlease.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ShopTestBase;
import com.jalvitix.apponlease.ui.categories.CategoriesActivity;
import com.jalvitix.apponlease.ui.favourite.FavoriteActivity;
import com.jalvitix.apponlease.ui.history.HistoryActivity;
import com.jalvitix.apponlease.ui.home.HomeActivity;
import com.jalvitix.apponlease.ui.more.MoreActivity;

import org.junit.Test;
import org.robolectric.Shadows;

/** The home grid's four tiles each open their screen. */
public class HomeActivityTest extends ShopTestBase {

    @Test
    public void eachTileOpensItsScreen() {
        HomeActivity home = start(HomeActivity.class);
        RecyclerView grid = home.findViewById(R.id.rvHome);
        assertEquals(4, grid.getAdapter().getItemCount());
        Class<?>[] screens = {CategoriesActivity.class, HistoryActivity.class, FavoriteActivity.class, MoreActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The click goes to the icon view inside the item, not to the item itself. The view
            // holder is null for a position that is not laid out.
            View tile = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ivIcon);
            tile.performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass reads only the
            // screen its own click started.
            assertEquals(screens[i].getName(),
                    Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
