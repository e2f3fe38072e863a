package com.jalvitix.apponlease.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ShopTestBase;
import com.jalvitix.apponlease.ui.cart.CartActivity;
import com.jalvitix.apponlease.ui.home.HomeActivity;
import com.jalvitix.apponlease.ui.login.LoginActivity;

import java.math.BigDecimal;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.base.progress.BaseProgressActivity;
import app.model.FoodItem;
import app.repository.CartRepository;

/** The steps a user takes on the way to an order, shared by the order tests. */
abstract class OrderTestBase extends ShopTestBase {

    /** Home → Order Now → first category → + on its first product, taps times → the cart. */
    static CartActivity cartFromProductList(int taps) throws Exception {
        HomeActivity home = start(HomeActivity.class);
        RecyclerView grid = home.findViewById(R.id.rvHome);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivIcon).performClick();
        Activity categories = next(home);
        RecyclerView rvCategory = categories.findViewById(R.id.rvCategory);
        row(rvCategory, 0).performClick();
        Activity products = next(categories);
        RecyclerView rvProduct = products.findViewById(R.id.rvProduct);
        for (int i = 0; i < taps; i++) {
            row(rvProduct, 0).findViewById(R.id.ibAdd).performClick();
        }
        products.findViewById(R.id.rlCartFooter).performClick();
        return (CartActivity) next(products);
    }


    /** Puts a product straight into the cart. */
    static void putInCart(String id, String price, int quantity) {
        FoodItem item = new FoodItem();
        item.id = id;
        item.categoryId = "1";
        item.productName = "Product " + id;
        item.productImg = id + ".png";
        item.price = new BigDecimal(price);
        item.quantity = quantity;
        item.vat = item.serviceTax = item.discount = BigDecimal.ZERO;
        cart().addToCart(item);
    }

    static CartRepository cart() {
        return new CartRepository(RuntimeEnvironment.getApplication());
    }

    /** Opens the order-type dialog from the cart footer and taps one of its buttons. */
    static void chooseOrderType(CartActivity cart, int button) {
        cart.findViewById(R.id.rlCheckoutFooter).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Logs in on the login screen the cart opened; the cart hears of it. */
    static void logIn(CartActivity cart) throws Exception {
        LoginActivity login = (LoginActivity) next(cart);
        login.edtName.setText("Sara");
        login.edtMobile.setText("0501234567");
        login.findViewById(R.id.btnLogin).performClick();
        answered(login);
        returnResult(login, cart);
        assertEquals("Login Successfully", snackbar(cart));
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity from, Activity to) {
        Shadows.shadowOf(to).receiveResult(from.getIntent(), Shadows.shadowOf(from).getResultCode(),
                Shadows.shadowOf(from).getResultIntent());
    }

    /** Waits until the screen's request has been answered (its loading dialog closed). */
    static void answered(BaseProgressActivity screen) throws InterruptedException {
        waitFor(() -> !screen.dialog.isShowing());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String rowText(RecyclerView list, int position, int id) throws InterruptedException {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref_app_app_on_lease", Context.MODE_PRIVATE);
    }

    static void assertStarted(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), Shadows.shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
