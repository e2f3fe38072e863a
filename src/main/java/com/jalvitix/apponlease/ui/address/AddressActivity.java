/*
 * Lists saved delivery addresses and leads on to checkout. setupContent loads the stored addresses
 * into the adapter or, when there are none, shows the empty message in place of the list. The
 * add-new row's click goes to a listener holding this activity. A result returned under request
 * code 1022 is handled in onActivityResult: the list is reloaded, then checkout starts with home
 * delivery and the address from the "data" extra.
 */
package com.jalvitix.apponlease.ui.address;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AddressAdapter;
import app.address.listener.AddressCallbacks;
import app.address.listener.OpenAddAddressListener;
import app.network.ApiClient;
import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.models.Address;
import com.jalvitix.apponlease.ui.base.ToolbarActivity;
import com.jalvitix.apponlease.ui.checkout.CheckoutActivity;

import java.util.List;

public class AddressActivity extends ToolbarActivity {
    /**
     * Created in setupContent, which runs during onCreate, so it is non-null by the time
     * onActivityResult uses it.
     */
    public AddressAdapter addressAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_address;
    }

    @Override
    public void setupContent() {
        setToolbarTitle(getString(R.string.deliver_at));
        findViewById(R.id.rlAddNew).setOnClickListener(new OpenAddAddressListener(this));
        RecyclerView rvAddress = findViewById(R.id.rvAddress);
        addressAdapter = new AddressAdapter(this, new AddressCallbacks(this));
        rvAddress.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvAddress.setAdapter(addressAdapter);

        // An empty result hides the RecyclerView and shows tvEmpty, leaving the adapter with the
        // list it was constructed with.
        List<Address> addresses = ApiClient.getSavedAddresses(this);
        if (addresses.size() > 0) {
            addressAdapter.addresses = addresses;
            addressAdapter.notifyDataSetChanged();
        } else {
            findViewById(R.id.tvEmpty).setVisibility(View.VISIBLE);
            rvAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1022: a new address was added
        if (requestCode == 1022 && resultCode == RESULT_OK) {
            List<Address> addresses = ApiClient.getSavedAddresses(this);
            // Adapter data is replaced only when stored addresses exist; the list then replaces
            // the empty message that setupContent may have shown.
            if (addresses.size() > 0) {
                addressAdapter.addresses = addresses;
                addressAdapter.notifyDataSetChanged();
                findViewById(R.id.tvEmpty).setVisibility(View.GONE);
                findViewById(R.id.rvAddress).setVisibility(View.VISIBLE);
            }

            // Relies on the returning activity setting a result intent, because data is
            // dereferenced directly. If the "data" extra is absent, the address is null and
            // checkout receives null under "key".
            Address address = data.getParcelableExtra("data");

            // Checkout opens whether or not the reload found addresses, always with isHomeDelivery
            // true.
            Intent checkoutIntent = new Intent(this, CheckoutActivity.class);
            checkoutIntent.putExtra("isHomeDelivery", true);
            checkoutIntent.putExtra("key", address);
            startActivity(checkoutIntent);
        }
    }
}
