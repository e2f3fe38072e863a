/*
 * Shows a two-column grid of home menu tiles and opens a different screen depending on which tile
 * position is tapped. The adapter gets an instance of the inner callback class, which maps tile
 * positions to the categories, history, favourites and more screens and ignores any other
 * position.
 */
package com.jalvitix.apponlease.ui.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.models.HomeItem;
import com.jalvitix.apponlease.ui.categories.CategoriesActivity;
import com.jalvitix.apponlease.ui.favourite.FavoriteActivity;
import com.jalvitix.apponlease.ui.history.HistoryActivity;
import com.jalvitix.apponlease.ui.more.MoreActivity;

import app.adapters.HomeMenuAdapter;
import app.base.progress.BaseProgressActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeActivity extends BaseProgressActivity {
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        RecyclerView recyclerView = findViewById(R.id.rvHome);
        // Two columns per row, so positions 0 and 1 form the first row of tiles and 2 and 3 the
        // second.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rvHome");
        recyclerView.setLayoutManager(layoutManager);
        HomeMenuAdapter adapter = new HomeMenuAdapter(this, new HomeAdapterItemCallback());
        recyclerView.setAdapter(adapter);
    }

    public final class HomeAdapterItemCallback implements HomeMenuAdapter.HomeItemCallback {

        /**
         * The homeItem argument is never read, so the mapping relies on the adapter listing its
         * tiles in exactly this position order.
         */
        public void onItemClick(HomeItem homeItem, int position) {
            Intent intent;
            if (position == 0) {
                intent = new Intent(HomeActivity.this, CategoriesActivity.class);
            } else if (position == 1) {
                intent = new Intent(HomeActivity.this, HistoryActivity.class);
            } else if (position != 2) {
                if (position != 3) {
                    return;
                }
                intent = new Intent(HomeActivity.this, MoreActivity.class);
            } else {
                intent = new Intent(HomeActivity.this, FavoriteActivity.class);
            }
            startActivity(intent);
        }
    }

}
