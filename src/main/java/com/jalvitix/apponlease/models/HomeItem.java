/*
 * Pairs a display title with an int resource id, both set once through the constructor.
 */
package com.jalvitix.apponlease.models;

import androidx.annotation.Keep;

@Keep
public class HomeItem {

    public String title;
    public int resourceId;

    public HomeItem(String title, int resourceId) {
        this.title = title;
        this.resourceId = resourceId;
    }
}
