/*
 * Address-entry screen that binds nine edit fields, shows the current cart total and hands the
 * proceed button to a save listener built with this activity. The fields are public and are
 * assigned in setupContent before the listener is attached, so code holding this activity can read
 * them once the view is built. When the cart has no value yet, no listener is attached.
 */
package com.jalvitix.apponlease.ui.address;

import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.repository.CartRepository;
import app.address.listener.SaveAddressListener;
import app.util.CartUtils;
import app.menu.MenuViewModel;
import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ui.base.ToolbarActivity;

public class AddAddressActivity extends ToolbarActivity {
    public EditText nameEdit, mobileEdit, deliveryPhoneEdit, emailEdit, apartmentEdit, streetEdit, cityEdit, pinCodeEdit, instructionsEdit;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void setupContent() {
        setToolbarTitle(getString(R.string.deliver_info));
        // The view model is scoped to this activity's ViewModelStore; its updates LiveData
        // supplies the cart read below.
        MenuViewModel cartViewModel = new ViewModelProvider(this).get(MenuViewModel.class);
        TextView tvTotalAmount = findViewById(R.id.tvTotalAmount);
        nameEdit = findViewById(R.id.edtName);
        mobileEdit = findViewById(R.id.edtMobile);
        deliveryPhoneEdit = findViewById(R.id.edtDeliveryPhone);
        emailEdit = findViewById(R.id.edtEmail);
        apartmentEdit = findViewById(R.id.edtApartmentNumber);
        streetEdit = findViewById(R.id.edtStreet);
        cityEdit = findViewById(R.id.edtCity);
        pinCodeEdit = findViewById(R.id.edtPinCode);
        instructionsEdit = findViewById(R.id.edtInstructions);

        // The cart is read once from the LiveData's current value. If it is null, neither the
        // total nor the proceed click listener is set, so the button does nothing.
        CartRepository cart = cartViewModel.updates.getValue();
        if (cart != null) {
            tvTotalAmount.setText(getString(R.string.total_with_colon).concat(CartUtils.formatPrice(cart.getCartTotal())));
            findViewById(R.id.rlProceed).setOnClickListener(new SaveAddressListener(this));
        }
    }
}
