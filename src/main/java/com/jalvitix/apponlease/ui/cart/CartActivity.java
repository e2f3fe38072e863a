/*
 * Cart screen. The list is driven by the view model's updates LiveData through an observer, the
 * footer click goes to a dialog listener, and row quantity changes come back through CartHandler.
 * proceedToCheckout enforces a minimum total for home delivery, then sends logged-in users to
 * checkout for take away or to address selection otherwise. Users who are not logged in go to
 * login under request code 1021, after which the same order type is retried. The options menu
 * title follows the cart total.
 */
package com.jalvitix.apponlease.ui.cart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CartAdapter;
import app.model.FoodItem;
import app.cart.ui.CartItemsObserver;
import app.cart.ui.ShowCartDialogListener;
import app.util.CartUtils;
import app.util.OrderTypeDialog;
import app.menu.MenuViewModel;
import app.repository.CartRepository;
import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ui.address.AddressActivity;
import com.jalvitix.apponlease.ui.base.ToolbarActivity;
import com.jalvitix.apponlease.ui.checkout.CheckoutActivity;
import com.jalvitix.apponlease.ui.login.LoginActivity;

public class CartActivity extends ToolbarActivity {
    /**
     * Created in setupContent; CartHandler reaches it through activity, so it exists before any
     * row callback fires.
     */
    public MenuViewModel cartViewModel;
    /**
     * Both proceedToCheckout and onActivityResult dereference it, so it must be assigned before
     * either runs.
     */
    public OrderTypeDialog deliveryType;
    /**
     * Kept so onPrepareOptionsMenu can remove the previous observer; null until the menu is first
     * prepared.
     */
    public Observer<CartRepository> totalObserver;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cart;
    }

    @Override
    public void setupContent() {
        setToolbarTitle(getString(R.string.title_cart_list));
        cartViewModel = new ViewModelProvider(this).get(MenuViewModel.class);
        RelativeLayout rlCheckoutFooter = findViewById(R.id.rlCheckoutFooter);
        RecyclerView rvCart = findViewById(R.id.rvCart);
        rlCheckoutFooter.setOnClickListener(new ShowCartDialogListener(this));
        rvCart.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        CartAdapter cartAdapter = new CartAdapter(this, new CartHandler(this));
        rvCart.setAdapter(cartAdapter);

        cartViewModel.updates.observe(this, new CartItemsObserver(this, cartAdapter));
    }

    public final void proceedToCheckout(String orderType) {

        // The minimum check reads deliveryType.orderType, not the orderType parameter. For
        // example, a home-delivery total of 29.99 shows the snackbar and stops, while 30.00
        // passes. updates must hold a value here.
        if (deliveryType.orderType.equals("home_delivery")
            && cartViewModel.updates.getValue().getCartTotal().doubleValue()
            < 30.0) {
            CartUtils.showSnackbar(this, getString(R.string.minimum_order_validation));
            return;
        }

        // Login state is a boolean in a private preferences file, and a missing key counts as
        // logged out.
        SharedPreferences preferences = getSharedPreferences
                ("pref_app_app_on_lease", Context.MODE_PRIVATE);
        if (preferences.getBoolean("pref_app_app_on_lease_login", false)) {
            Intent intent;

            // Any order type other than "take_away" goes to address selection, where checkout is
            // later started with isHomeDelivery true.
            if (orderType.equals("take_away")) {
                intent = new Intent(this, CheckoutActivity.class);
                intent.putExtra("isHomeDelivery", false);
            } else {
                intent = new Intent(this, AddressActivity.class);
            }

            startActivity(intent);
        } else {
            // 1021: login request, resumed in onActivityResult
            startActivityForResult(new Intent(this, LoginActivity.class), 1021);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match, so a cancelled login does nothing.
        if (resultCode == RESULT_OK && requestCode == 1021) {
            CartUtils.showSnackbar(this, "Login Successfully");
            // Retries with the dialog's current choice, going through the minimum check and the
            // login check again.
            proceedToCheckout(deliveryType.orderType);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menuTotal);
        // The menu title follows the cart LiveData, so the total updates whenever the cart does.
        // The observer of an earlier preparation is removed first, so only this menu's item is set.
        if (totalObserver != null) {
            cartViewModel.updates.removeObserver(totalObserver);
        }
        totalObserver = cart -> {
            item.setTitle("Total: ".concat(CartUtils.formatPrice(cart.getCartTotal())));
        };
        cartViewModel.updates.observe(this, totalObserver);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the menu; onPrepareOptionsMenu then attaches the total observer to
        // its menuTotal item.
        getMenuInflater().inflate(R.menu.menu_total, menu);
        return true;
    }

    /**
     * The cart adapter's callback. Row listeners reach this activity through activity and report
     * quantity changes through updateQuantity.
     */
    public static final class CartHandler implements CartAdapter.CartCallback {
        public final CartActivity activity;

        public CartHandler(CartActivity activity) {
            this.activity = activity;
        }

        public void updateQuantity(FoodItem foodItem, boolean isAdd) {
            // Every quantity change sets RESULT_OK, so an activity that started the cart for a
            // result sees OK once anything has changed.
            activity.setResult(RESULT_OK);
            CartUtils.vibrate(activity.getApplicationContext());
            // The handler changes no views itself; the list and the menu total change only through
            // the observers of cartViewModel.updates.
            activity.cartViewModel.refreshFoodItem(foodItem);
        }
    }

}
