/*
 * One click listener class serves both checkout buttons, with an integer type choosing the action
 * on a CheckoutActivity target. Type 0 goes back through the back-press dispatcher. Type 1
 * completes the activity's checkout metadata with the typed instruction and the stored user's name
 * and mobile. It then submits everything, with the current date and time, as an order request
 * handled by OrderPlacedHandler.
 */
package com.jalvitix.apponlease.ui.checkout;

import android.view.View;
import android.widget.EditText;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.models.CheckOutMetaData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.checkout.handler.OrderPlacedHandler;

import app.network.ApiClient;

public final class CheckoutClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Held as Object and cast to CheckoutActivity on every click, so any other target fails with
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((CheckoutActivity) this.target).getOnBackPressedDispatcher().onBackPressed();
                return;

            case 1:
                CheckoutActivity activity = (CheckoutActivity) this.target;
                EditText edtInstructions = activity.findViewById(R.id.edtInstructions);
                CheckOutMetaData metaData = activity.checkoutMetaData;
                // The instruction is read at click time even when its section is hidden, in which
                // case it is whatever the field holds.
                metaData.instruction = edtInstructions.getText().toString();
                activity.checkoutMetaData.name = ApiClient.getUser(activity).name;
                activity.checkoutMetaData.mobile = ApiClient.getUser(activity).mobile;
                // The metadata is sent as the cart observer last left it; date and time are
                // formatted separately as year/month/day and 24-hour time in the device locale.
                ApiClient.getApiService(activity).submitDeliveryAddress(activity.checkoutMetaData.orderDetails, "146",
                                "92", activity.checkoutMetaData.name, activity.checkoutMetaData.mobile, activity.checkoutMetaData.email,
                                activity.checkoutMetaData.apartment, activity.checkoutMetaData.street, activity.checkoutMetaData.city, activity.checkoutMetaData.instruction,
                                activity.checkoutMetaData.totalAmount, activity.checkoutMetaData.taxAmount, activity.checkoutMetaData.actualAmount,
                                activity.checkoutMetaData.totalItem, activity.checkoutMetaData.deliveryPhone, activity.checkoutMetaData.couponCode,
                                activity.checkoutMetaData.discount, (new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())).format(new Date()),
                                (new SimpleDateFormat("HH:mm:ss", Locale.getDefault())).format(new Date()))
                        .enqueue(new OrderPlacedHandler(activity, activity));
                return;

            default:
                // Any type other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }

    public CheckoutClickListener(int id, Object target) {
        this.type = id;
        this.target = target;
    }
}
