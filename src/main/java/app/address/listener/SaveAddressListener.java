/*
 * Checks the add-address form, builds an Address from its fields and stores it on the device. A
 * valid entry is put first in the saved list, and the list is written back to shared preferences
 * as JSON. The new address is then returned to the calling screen as the activity result, and the
 * screen closes. An invalid form shows one message in a snackbar and saves nothing.
 */
package app.address.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.jalvitix.apponlease.models.Address;
import com.jalvitix.apponlease.ui.address.AddAddressActivity;

import java.util.List;

import app.helpers.ViewHelper;
import app.network.ApiClient;
import app.util.CartUtils;

public final class SaveAddressListener implements View.OnClickListener {

    public final AddAddressActivity activity;

    public SaveAddressListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Holds the first failed check's message, or null when every check passes.
        String str;
        boolean isValid = true;
        // The checks run in form order, and the first failure wins: an empty name and a bad email
        // show only "Name is required".
        if (ViewHelper.isEmpty(activity.nameEdit)) {
            str = "Name is required";
        } else if (ViewHelper.isEmpty(activity.emailEdit)) {
            str = "Email is required";
        } else if (!CartUtils.isValidEmail(activity.emailEdit.getText())) {
            str = "Email is not valid";
        } else if (ViewHelper.isEmpty(activity.apartmentEdit)) {
            str = "Apartment Number is required";
        } else if (ViewHelper.isEmpty(activity.streetEdit)) {
            str = "Street is required";
        } else if (ViewHelper.isEmpty(activity.cityEdit)) {
            str = "City is required";
        } else if (ViewHelper.isEmpty(activity.pinCodeEdit)) {
            str = "PIN code is required";
        } else {
            str = null;
        }

        if (str != null) {
            isValid = false;
            CartUtils.showSnackbar(activity, str);
        }

        if (isValid) {
            Address address = new Address();
            address.name = activity.nameEdit.getText().toString();
            // Mobile number, delivery phone and instructions are never checked, so they may be
            // saved empty.
            address.mobileNumber = activity.mobileEdit.getText().toString();
            address.deliveryPhone = activity.deliveryPhoneEdit.getText().toString();
            address.email = activity.emailEdit.getText().toString();
            address.apartmentNumber = activity.apartmentEdit.getText().toString();
            address.street = activity.streetEdit.getText().toString();
            address.city = activity.cityEdit.getText().toString();
            address.pinCode = activity.pinCodeEdit.getText().toString();
            address.instruction = activity.instructionsEdit.getText().toString();

            // Putting the new address at index 0 keeps the stored list newest first.
            List<Address> addressList = ApiClient.getSavedAddresses(activity);
            addressList.add(0, address);
            SharedPreferences sf = activity.getSharedPreferences("pref_app_app_on_lease", Context.MODE_PRIVATE);
            // The whole list is written again under a single key, so this replaces what was stored
            // there before.
            sf.edit().putString("pref_app_app_on_lease_address", new Gson().toJson(addressList)).apply();

            Intent intent = new Intent();
            intent.putExtra("data", address);
            // The result must be set before the screen closes, or the caller would not receive it.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.onBackPressed();
        }
    }

}
