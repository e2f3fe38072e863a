/*
 * On click, opens the add-address screen from the address screen and asks for its result.
 */
package app.address.listener;

import android.content.Intent;
import android.view.View;

import com.jalvitix.apponlease.ui.address.AddAddressActivity;
import com.jalvitix.apponlease.ui.address.AddressActivity;

public final class OpenAddAddressListener implements View.OnClickListener {

    public final AddressActivity activity;

    public OpenAddAddressListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The result comes back to the address activity's onActivityResult under request code
        // 1022, so that handler must check the same number.
        activity.startActivityForResult(new Intent(activity, AddAddressActivity.class), 1022);
    }

}
