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

/**
 * Handles the save button on the add-address form. It validates the fields, puts the new address
 * at the front of the saved list and returns it to the caller.
 */
public final class SaveAddressListener implements View.OnClickListener {

    public final AddAddressActivity activity;

    public SaveAddressListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddAddressActivity addAddressActivity = this.activity;
        String str;
        boolean isValid = true;
        // Checks stop at the first failure, so one message is shown per click. Mobile, delivery
        // phone and instructions are never checked and may be empty.
        if (ViewHelper.isEmpty(addAddressActivity.nameEdit)) {
            str = "Name is required";
        } else if (ViewHelper.isEmpty(addAddressActivity.emailEdit)) {
            str = "Email is required";
        } else if (!CartUtils.isValidEmail(addAddressActivity.emailEdit.getText())) {
            str = "Email is not valid";
        } else if (ViewHelper.isEmpty(addAddressActivity.apartmentEdit)) {
            str = "Apartment Number is required";
        } else if (ViewHelper.isEmpty(addAddressActivity.streetEdit)) {
            str = "Street is required";
        } else if (ViewHelper.isEmpty(addAddressActivity.cityEdit)) {
            str = "City is required";
        } else if (ViewHelper.isEmpty(addAddressActivity.pinCodeEdit)) {
            str = "PIN code is required";
        } else {
            str = null;
        }

        if (str != null) {
            isValid = false;
            CartUtils.showSnackbar(addAddressActivity, str);
        }

        if (isValid) {
            Address address = new Address();
            address.name = addAddressActivity.nameEdit.getText().toString();
            address.mobileNumber = addAddressActivity.mobileEdit.getText().toString();
            address.deliveryPhone = addAddressActivity.deliveryPhoneEdit.getText().toString();
            address.email = addAddressActivity.emailEdit.getText().toString();
            address.apartmentNumber = addAddressActivity.apartmentEdit.getText().toString();
            address.street = addAddressActivity.streetEdit.getText().toString();
            address.city = addAddressActivity.cityEdit.getText().toString();
            address.pinCode = addAddressActivity.pinCodeEdit.getText().toString();
            address.instruction = addAddressActivity.instructionsEdit.getText().toString();

            List<Address> addressList = ApiClient.getSavedAddresses(addAddressActivity);
            // Index 0 keeps the newest address at the front of the stored list.
            addressList.add(0, address);
            SharedPreferences sf = addAddressActivity.getSharedPreferences("pref_app_app_on_lease", Context.MODE_PRIVATE);
            // The whole list is serialized again and replaces the stored string. apply() writes in
            // the background.
            sf.edit().putString("pref_app_app_on_lease_address", new Gson().toJson(addressList)).apply();

            Intent intent = new Intent();
            intent.putExtra("data", address);
            // The result is set before leaving, so the launching screen receives RESULT_OK with
            // the address in the "data" extra.
            addAddressActivity.setResult(Activity.RESULT_OK, intent);
            addAddressActivity.onBackPressed();
        }
    }

}
