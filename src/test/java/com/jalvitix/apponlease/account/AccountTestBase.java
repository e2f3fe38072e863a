package com.jalvitix.apponlease.account;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ShopTestBase;
import com.jalvitix.apponlease.ui.home.HomeActivity;
import com.jalvitix.apponlease.ui.login.LoginActivity;


import java.lang.reflect.Field;

import app.network.ApiClient;
import stub.server.ShopServer;

/** Steps the account tests share: home tiles, list rows, logging in, orders sent as checkout sends them. */
abstract class AccountTestBase extends ShopTestBase {

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits until a list of the screen holds the given number of rows. */
    static void waitForRows(Activity screen, int listId, int rows) throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    /** Taps a home tile (0 Order Now, 1 Recent Order, 2 Favorites, 3 More) and opens its screen. */
    static Activity tile(HomeActivity home, int position) throws Exception {
        row(home, R.id.rvHome, position).findViewById(R.id.ivIcon).performClick();
        return next(home);
    }

    /** Logs in on the app's login screen. */
    static void logIn(String name, String mobile) throws InterruptedException {
        LoginActivity login = start(LoginActivity.class);
        login.edtName.setText(name);
        login.edtMobile.setText(mobile);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
    }

    /** Sends an order to the stub as CheckoutClickListener does; returns its order id. */
    static String order(String mobile, String orderList, double net, double discount, double vat, double total)
            throws Exception {
        String body = ApiClient.getApiService(null).submitDeliveryAddress(orderList, "146", "92", "Ann", mobile,
                null, null, null, null, "", total, vat, net, "1", null, null, discount,
                "2026/12/16", "12:30:00").execute().body();
        return new Gson().fromJson(body, JsonObject.class).get("order_id").getAsString();
    }

    /** A field of the running stub: its data ("data") or what it received ("feedback"). */
    Object stub(String field) throws Exception {
        Field f = ShopServer.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(server);
    }
}
