package app.adapters;

import android.view.View;

import com.jalvitix.apponlease.models.HomeItem;

/**
 * Forwards the row's item and the position captured when the row was bound, not one read at click
 * time.
 */
public final class HomeItemClickListener implements View.OnClickListener {
    public HomeItemClickListener(HomeMenuAdapter homeMenuAdapter, HomeItem homeItem, int i) {
        this.homeAdapter = homeMenuAdapter;
        this.item = homeItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        HomeMenuAdapter homeMenuAdapter = this.homeAdapter;
        int i = this.position;
        homeMenuAdapter.callback.onItemClick(item, i);
    }

    public final HomeMenuAdapter homeAdapter;
    public final HomeItem item;
    public final int position;
}
