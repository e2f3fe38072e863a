/*
 * Base for screens that show a toolbar. onCreate inflates a shared toolbar layout, puts the
 * subclass layout from getLayoutResId inside its container frame and sets that as the content
 * view. It then calls setupContent and afterwards installs the toolbar as the action bar, with a
 * back arrow that calls onBackPressed. Because toolbar and the content view are both in place
 * before setupContent runs, subclasses may call findViewById and setToolbarTitle there.
 */
package com.jalvitix.apponlease.ui.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.base.progress.BaseProgressActivity;
import com.jalvitix.apponlease.R;

public abstract class ToolbarActivity extends BaseProgressActivity {
    public FrameLayout flBaseContainer;
    public Toolbar toolbar;

    public abstract void setupContent();

    public final void setToolbarTitle(String text) {
        toolbar.setTitle(text);
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Both layouts are inflated with a null parent, so their root layout params are not
        // resolved against a parent; the lint suppression covers this.
        View baseView = layoutInflater.inflate(R.layout.activity_toolbar, null);
        flBaseContainer = baseView.findViewById(R.id.flBaseContainer);
        View contentView = layoutInflater.inflate(getLayoutResId(), null);
        // Clears whatever the base layout placed in the container, so only the subclass layout
        // remains.
        flBaseContainer.removeAllViews();
        flBaseContainer.addView(contentView);
        toolbar = baseView.findViewById(R.id.appToolbar);
        setContentView(baseView);
        // Runs after setContentView, so the subclass's views can be found, but before
        // setSupportActionBar; titles set in it go straight onto the Toolbar.
        setupContent();
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public abstract int getLayoutResId();

    /**
     * Hides the whole content container, not just a list, and shows message in tvEmpty.
     */
    public final void showEmptyMessage(String message) {
        TextView tvEmpty = findViewById(R.id.tvEmpty);
        tvEmpty.setVisibility(View.VISIBLE);
        FrameLayout frameLayout = flBaseContainer;
        frameLayout.setVisibility(View.GONE);
        tvEmpty.setText(message);
    }
}
