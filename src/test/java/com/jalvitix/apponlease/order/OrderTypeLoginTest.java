/*
 * Drives the cart's order-type dialog and the login screen through Robolectric, reading the next
 * started activity, the snackbar text and the shared preferences the app writes. The cart tests
 * take an order type and follow where it leads: take-away goes through login to checkout, and home
 * delivery is refused below the minimum, needs login, then opens the address screen. The login
 * test checks the field validation order, the handling of server replies and the stored user.
 */
package com.jalvitix.apponlease.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.models.User;
import com.jalvitix.apponlease.ui.address.AddressActivity;
import com.jalvitix.apponlease.ui.cart.CartActivity;
import com.jalvitix.apponlease.ui.checkout.CheckoutActivity;
import com.jalvitix.apponlease.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import app.login.LoginResponseHandler;
import app.network.ApiClient;

/** The cart's order-type dialog, the login it asks for, and back to the order. */
public class OrderTypeLoginTest extends OrderTestBase {

    @Test
    public void takeAwayAsksForLoginThenOpensCheckout() throws Exception {
        CartActivity cart = cartFromProductList(1);
        chooseOrderType(cart, R.id.btnTakeAway);
        logIn(cart);
        Intent checkout = Shadows.shadowOf(cart).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // The default is true so that a missing extra fails the test instead of passing.
        assertFalse(checkout.getBooleanExtra("isHomeDelivery", true));
    }

    @Test
    public void homeDeliveryNeedsThirtyRiyals() throws Exception {
        putInCart("101", "14.99", 2);
        CartActivity cart = start(CartActivity.class);
        chooseOrderType(cart, R.id.btnHomeDelivery);
        // Two items at 14.99 make 29.98, just under the 30.00 minimum.
        assertEquals("Minimum order for home delivery is SR 30.00", snackbar(cart));
        // The refused delivery starts no activity at all.
        assertNull(Shadows.shadowOf(cart).getNextStartedActivity());
        // The minimum applies only to home delivery, so take-away still goes on to login with the
        // same cart.
        chooseOrderType(cart, R.id.btnTakeAway);
        assertStarted(cart, LoginActivity.class);

        // Adding 0.02 brings the cart to exactly 30.00, which the next step shows is enough for
        // delivery.
        putInCart("106", "0.02", 1);
        chooseOrderType(cart, R.id.btnHomeDelivery);
        assertStarted(cart, LoginActivity.class);
        // Setting the login flag directly stands in for a finished login, so the next choice skips
        // the login screen and opens the address screen.
        prefs().edit().putBoolean("pref_app_app_on_lease_login", true).apply();
        chooseOrderType(cart, R.id.btnHomeDelivery);
        assertStarted(cart, AddressActivity.class);
    }

    @Test
    public void loginChecksNameThenMobileAndStoresTheUserOnlyOnSaveOne() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // With both fields empty only the name error shows, so the name is checked before the
        // mobile number.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please enter valid name", snackbar(login));
        login.edtName.setText("Sara");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please enter valid mobile number", snackbar(login));

        // The handler is fed replies directly, without a request: a save of "0" gives the error
        // snackbar.
        new LoginResponseHandler(login, "Sara", "0501234567", null).onSuccess("{\"save\":\"0\"}");
        assertEquals("Error Occurred", snackbar(login));
        // A reply without save leaves the activity open and stores no user.
        new LoginResponseHandler(login, "Sara", "0501234567", null).onSuccess("{}");
        assertFalse(login.isFinishing());
        assertFalse(prefs().contains("pref_app_app_on_lease_user"));

        login.edtMobile.setText("0501234567");
        login.findViewById(R.id.btnLogin).performClick();
        // The login ends only once the reply is handled, so the test waits on isFinishing instead
        // of checking right after the click.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        assertTrue(prefs().getBoolean("pref_app_app_on_lease_login", false));
        User user = ApiClient.getUser(login);
        // The stored user carries the name and mobile typed on the screen.
        assertEquals("Sara 0501234567", user.name + " " + user.mobile);
    }
}
