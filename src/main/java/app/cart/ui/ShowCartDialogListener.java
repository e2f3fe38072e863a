/*
 * On click, creates a fresh order-type dialog, stores it in the activity's deliveryType field and
 * shows it.
 */
package app.cart.ui;

import android.view.View;

import com.jalvitix.apponlease.ui.cart.CartActivity;

import app.util.OrderTypeDialog;

public final class ShowCartDialogListener implements View.OnClickListener {

    public final CartActivity activity;

    public ShowCartDialogListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        (activity.deliveryType = new OrderTypeDialog(activity, new CartDialogCallbacks(activity))).show();
    }

}
