/*
 * Menu screen of three rows that each open their own screen: about us, support and contact us. The
 * base toolbar activity supplies the toolbar and takes the layout from getLayoutResId;
 * setupContent titles the toolbar and attaches one listener per row.
 */
package com.jalvitix.apponlease.ui.more;

import android.content.Intent;
import android.view.View;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ui.aboutus.AboutUsActivity;
import com.jalvitix.apponlease.ui.base.ToolbarActivity;
import com.jalvitix.apponlease.ui.contactus.ContactUsActivity;
import com.jalvitix.apponlease.ui.support.SupportActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MoreActivity extends ToolbarActivity {
    @Override
    public void setupContent() {
        String title = getString(R.string.title_more);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_more)");
        setToolbarTitle(title);
        // All three row ids must exist in activity_more; if findViewById returned null,
        // setOnClickListener would throw a NullPointerException here.
        findViewById(R.id.llAboutUs).setOnClickListener(new AboutUsListener());
        findViewById(R.id.llSupport).setOnClickListener(new SupportListener());
        findViewById(R.id.llContactUs).setOnClickListener(new ContactUsListener());
    }

    /**
     * Inner classes so each listener can use the outer activity as the Intent context; the clicked
     * view is not read.
     */
    public final class AboutUsListener implements View.OnClickListener {

        public void onClick(View v) {
            MoreActivity.this.startActivity(new Intent(MoreActivity.this, AboutUsActivity.class));
        }
    }

    public final class SupportListener implements View.OnClickListener {

        public void onClick(View v) {
            MoreActivity.this.startActivity(new Intent(MoreActivity.this, SupportActivity.class));
        }
    }

    public final class ContactUsListener implements View.OnClickListener {

        public void onClick(View v) {
            MoreActivity.this.startActivity(new Intent(MoreActivity.this, ContactUsActivity.class));
        }
    }

    /**
     * Supplies the layout that must contain the llAboutUs, llSupport and llContactUs rows used by
     * setupContent.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_more;
    }
}
