/*
 * Starts checkout for home delivery when an address row's select button is tapped. It takes the
 * activity from the adapter's callback and launches CheckoutActivity with the chosen Address in
 * the intent.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.address.listener.AddressCallbacks;

import com.jalvitix.apponlease.models.Address;
import com.jalvitix.apponlease.ui.checkout.CheckoutActivity;

public final class AddressSelectListener implements View.OnClickListener {
    public AddressSelectListener(AddressAdapter addressAdapter, Address address, int position) {
        this.addressAdapter = addressAdapter;
        this.address = address;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's callback must be an AddressCallbacks; any other type throws
        // ClassCastException on the click.
        Activity activity = ((AddressCallbacks) addressAdapter.callback).activity;
        Intent intent = new Intent(activity, CheckoutActivity.class);
        intent.putExtra("isHomeDelivery", true);
        // The address goes in under "key", so Address must be Serializable or Parcelable for this
        // putExtra overload to compile.
        intent.putExtra("key", address);
        activity.startActivity(intent);
    }

    public final AddressAdapter addressAdapter;
    public final Address address;
    public final int position;
}
