/*
 * Passes a tap on a home menu entry to the HomeMenuAdapter's callback, along with the entry and
 * its position.
 */
package app.adapters;

import android.view.View;

import com.jalvitix.apponlease.models.HomeItem;

public final class HomeItemClickListener implements View.OnClickListener {
    public HomeItemClickListener(HomeMenuAdapter homeAdapter, HomeItem homeItem, int position) {
        this.homeAdapter = homeAdapter;
        this.item = homeItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // position is the one captured when this listener was built at bind time.
        homeAdapter.callback.onItemClick(item, position);
    }

    public final HomeMenuAdapter homeAdapter;
    public final HomeItem item;
    public final int position;
}
