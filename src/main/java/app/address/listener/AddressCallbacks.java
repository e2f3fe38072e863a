/*
 * Stores the address screen activity for an implementation of the address adapter's callback
 * interface; it adds no methods.
 */
package app.address.listener;

import com.jalvitix.apponlease.ui.address.AddressActivity;

import app.adapters.AddressAdapter;

public final class AddressCallbacks implements AddressAdapter.AddressCallback {

    public final AddressActivity activity;

    public AddressCallbacks(AddressActivity activity) {
        this.activity = activity;
    }

}
