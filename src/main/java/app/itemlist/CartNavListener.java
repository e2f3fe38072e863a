/*
 * Handles two navigation buttons on ItemListActivity, chosen by mode: 0 behaves like the back
 * button, and 1 opens CartActivity and expects a result back.
 */
package app.itemlist;

import android.content.Intent;
import android.view.View;

import app.util.CartUtils;
import com.jalvitix.apponlease.ui.cart.CartActivity;
import com.jalvitix.apponlease.ui.itemlist.ItemListActivity;

public final class CartNavListener implements View.OnClickListener {
    public final int mode;
    public final Object activity;

    public CartNavListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ((ItemListActivity) activity).onBackPressed();
                break;
            }
            case 1: {
                // Closes the soft keyboard before the cart screen opens.
                CartUtils.hideKeyboard((ItemListActivity) activity);
                ((ItemListActivity) activity).startActivityForResult(new Intent((ItemListActivity) activity, CartActivity.class), 1020);
                return;
            }
            default:
                // Any other mode throws a NullPointerException.
                throw null;
        }
    }
}
