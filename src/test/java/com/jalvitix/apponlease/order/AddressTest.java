/*
 * Tests of addresses for home delivery. In the cart flow, choosing home delivery and logging in
 * leads to the address list. The add form checks its fields in a fixed order, returns the Address
 * under the "data" extra and saves it where ApiClient.getSavedAddresses finds it. The list shows
 * saved addresses newest first, and "Deliver here" or a freshly added address opens checkout.
 * Screen steps come from OrderTestBase.
 */
package com.jalvitix.apponlease.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.models.Address;
import com.jalvitix.apponlease.ui.address.AddAddressActivity;
import com.jalvitix.apponlease.ui.address.AddressActivity;
import com.jalvitix.apponlease.ui.cart.CartActivity;
import com.jalvitix.apponlease.ui.checkout.CheckoutActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import app.network.ApiClient;

/** Addresses for home delivery, added on the form and chosen for checkout. */
public class AddressTest extends OrderTestBase {

    @Test
    public void homeDeliveryAddsAnAddressAndOpensCheckoutWithIt() throws Exception {
        CartActivity cart = cartFromProductList(3);
        chooseOrderType(cart, R.id.btnHomeDelivery);
        // The cart opens the login screen first. After logIn hands its result back, the cart moves
        // on to the address list.
        logIn(cart);
        AddressActivity addresses = (AddressActivity) next(cart);
        // With no saved addresses, the list shows the empty label.
        assertEquals(View.VISIBLE, addresses.findViewById(R.id.tvEmpty).getVisibility());
        addresses.findViewById(R.id.rlAddNew).performClick();
        AddAddressActivity form = (AddAddressActivity) next(addresses);
        // The form shows the cart total for three taps on the first product.
        assertEquals("Total: SR 37.50", text(form, R.id.tvTotalAmount));
        fill(form, "Sara", "sara@mail.example", "12", "King Road", "Riyadh", "11564");
        form.findViewById(R.id.rlProceed).performClick();
        assertTrue(form.isFinishing());
        // The form's RESULT_OK and its Address reach the address list. That list then shows the
        // new row and goes straight on to checkout with it.
        returnResult(form, addresses);
        assertEquals(View.GONE, addresses.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.VISIBLE, addresses.findViewById(R.id.rvAddress).getVisibility());
        CheckoutActivity checkout = (CheckoutActivity) next(addresses);
        assertEquals("Sara,\nsara@mail.example,\n12, King Road, Riyadh, 11564",
                text(checkout, R.id.tvAddress));
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.rlDeliveryInstruction).getVisibility());
    }

    @Test
    public void formChecksItsFieldsInOrderThenSaves() {
        AddAddressActivity form = start(AddAddressActivity.class);
        // emailEdit appears three times because the email is tried three times. Empty, then "sara"
        // and "sara@" are both invalid, before a full address passes.
        EditText[] fields = {form.nameEdit, form.emailEdit, form.emailEdit, form.emailEdit, form.apartmentEdit,
                form.streetEdit, form.cityEdit, form.pinCodeEdit};
        String[] values = {"Sara", "sara", "sara@", "sara@mail.example", "12", "King Road", "Riyadh", "11564"};
        String[] messages = {"Name is required", "Email is required", "Email is not valid", "Email is not valid",
                "Apartment Number is required", "Street is required", "City is required", "PIN code is required"};
        // Each round clicks Proceed, expects the message for the first field still failing, then
        // fills that field. For example, in round 3 the name is set and the email is "sara",
        // giving "Email is not valid".
        for (int i = 0; i < fields.length; i++) {
            form.findViewById(R.id.rlProceed).performClick();
            assertEquals(messages[i], snackbar(form));
            assertFalse(form.isFinishing());
            fields[i].setText(values[i]);
        }
        form.findViewById(R.id.rlProceed).performClick();
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());
        // The saved Address comes back as the "data" extra of the result intent.
        Address saved = Shadows.shadowOf(form).getResultIntent().getParcelableExtra("data");
        assertEquals("11564", saved.pinCode);
        assertEquals(1, ApiClient.getSavedAddresses(form).size());
    }

    @Test
    public void savedAddressesNewestFirstAndDeliverHereOpensCheckout() throws Exception {
        // Sara is saved before Omar, so Omar is the newer address.
        for (String name : new String[] {"Sara", "Omar"}) {
            AddAddressActivity form = start(AddAddressActivity.class);
            fill(form, name, name.toLowerCase() + "@mail.example", "12", "King Road", "Riyadh", "11564");
            form.mobileEdit.setText(name.equals("Omar") ? "0559876543" : "");
            form.instructionsEdit.setText("Ring twice");
            form.findViewById(R.id.rlProceed).performClick();
        }
        AddressActivity addresses = start(AddressActivity.class);
        assertEquals(View.GONE, addresses.findViewById(R.id.tvEmpty).getVisibility());
        RecyclerView list = addresses.findViewById(R.id.rvAddress);
        // Row 0 is Omar, the later save, so the list is newest first.
        assertEquals("Omar,\n0559876543,\nomar@mail.example,\n12, King Road, Riyadh, 11564", rowText(list, 0, R.id.tvAddress));
        assertEquals("Sara,\nsara@mail.example,\n12, King Road, Riyadh, 11564", rowText(list, 1, R.id.tvAddress));
        assertEquals("Ring twice", rowText(list, 1, R.id.tvInstructions));
        row(list, 1).findViewById(R.id.btnDeliverHere).performClick();
        CheckoutActivity checkout = (CheckoutActivity) next(addresses);
        assertEquals(rowText(list, 1, R.id.tvAddress), text(checkout, R.id.tvAddress));

        // An empty Address prints as "". With a name, an empty email and a city, it prints
        // "A,\n,\nX": the empty email keeps its place as an empty line, while the unset fields are
        // left out.
        Address partial = new Address();
        assertEquals("", partial.toString());
        partial.name = "A";
        partial.email = "";
        partial.city = "X";
        assertEquals("A,\n,\nX", partial.toString());
    }

    /**
     * Fills the six fields the form requires. The mobile and instructions fields are left as they
     * are.
     */
    static void fill(AddAddressActivity form, String name, String email, String apt, String street, String city,
                     String pin) {
        form.nameEdit.setText(name);
        form.emailEdit.setText(email);
        form.apartmentEdit.setText(apt);
        form.streetEdit.setText(street);
        form.cityEdit.setText(city);
        form.pinCodeEdit.setText(pin);
    }
}
