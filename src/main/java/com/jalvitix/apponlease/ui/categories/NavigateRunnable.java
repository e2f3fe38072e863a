/*
 * Deferred navigation action that CategoriesActivity posts after a drawer tap. run() either starts
 * one of four activities or triggers the activity's Back handling, chosen by the destination code
 * given at construction.
 */
package com.jalvitix.apponlease.ui.categories;

import android.content.Intent;

import com.jalvitix.apponlease.ui.aboutus.AboutUsActivity;
import com.jalvitix.apponlease.ui.contactus.ContactUsActivity;
import com.jalvitix.apponlease.ui.history.HistoryActivity;
import com.jalvitix.apponlease.ui.support.SupportActivity;

// 0 = home (back), 1 = history, 2 = about us, 3 = contact us, 4 = support
public final class NavigateRunnable implements Runnable {
    public final int destination;
    /**
     * Held as Object and cast on each run, so it must be a CategoriesActivity or the cast throws
     * ClassCastException.
     */
    public final Object activity;
    @Override
    public final void run() {
        int id = destination;
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    if (id != 3) {
                        // Codes outside 0 to 4 reach throw null, which raises a
                        // NullPointerException.
                        if (id != 4) {
                            throw null;
                        }
                        ((CategoriesActivity)activity).startActivity(new Intent((CategoriesActivity)activity, SupportActivity.class));
                        return;
                    }
                    ((CategoriesActivity)activity).startActivity(new Intent((CategoriesActivity)activity, ContactUsActivity.class));
                    return;
                }
                ((CategoriesActivity)activity).startActivity(new Intent((CategoriesActivity)activity, AboutUsActivity.class));
                return;
            }
            ((CategoriesActivity)activity).startActivity(new Intent((CategoriesActivity)activity, HistoryActivity.class));
            return;
        }
        ((CategoriesActivity)activity).onBackPressed();
    }

    public NavigateRunnable(int destination, Object activity) {
        this.destination = destination;
        this.activity = activity;
    }
}
