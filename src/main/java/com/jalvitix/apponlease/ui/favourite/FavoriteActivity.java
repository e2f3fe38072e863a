/*
 * Shows the user's favourite food items in a list, with a cart footer for total and quantity, all
 * driven by one activity-scoped MenuViewModel. The adapter callbacks add, unfavourite or remove
 * items through the model. An observer on model.updates redraws the footer and the list on every
 * new value. Tapping the footer opens CartActivity with request code 1020, and a RESULT_OK return
 * refreshes the model.
 */
package com.jalvitix.apponlease.ui.favourite;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ui.base.ToolbarActivity;
import com.jalvitix.apponlease.ui.cart.CartActivity;

import app.adapters.ProductAdapter;
import app.model.FoodItem;
import app.util.CartUtils;
import app.menu.MenuViewModel;

public final class FavoriteActivity extends ToolbarActivity {
    /**
     * Assigned in setupContent; the adapter callbacks and onActivityResult read it through
     * getCartModel, so they need setupContent to have run first.
     */
    public MenuViewModel cartModel;

    @Override
    public void setupContent() {
        setToolbarTitle(getString(R.string.favorite));
        // activity-scoped model
        cartModel = new ViewModelProvider(this).get(MenuViewModel.class);

        final TextView cartTotal = findViewById(R.id.tvCartTotal);
        final TextView cartCount = findViewById(R.id.tvCartCount);
        final RelativeLayout cartFooter = findViewById(R.id.rlCartFooter);
        final RecyclerView rvProduct = findViewById(R.id.rvProduct);

        // Request code 1020 must match the case in onActivityResult, otherwise the refresh after
        // the cart closes is skipped.
        cartFooter.setOnClickListener(view -> this.startActivityForResult(new Intent(this, CartActivity.class), 1020));

        rvProduct.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));

        final ProductAdapter adapter = new ProductAdapter(this, new ProductAdapter.ProductCallback() {
            @Override
            public void onAdd(@NonNull FoodItem foodItem) {
                CartUtils.vibrate(getApplicationContext());
                // Unlike onUnfavorite and onRemove, this path changes model.repository directly and
                // then hands the same repository to updates itself.
                MenuViewModel model = getCartModel();
                model.repository.addToCart(foodItem);
                model.updates.setValue(model.repository);
            }

            @Override
            public void onUnfavorite(@NonNull FoodItem foodItem) {
                CartUtils.vibrate(getApplicationContext());
                // Unfavouriting and removing only call into the model; the list and footer change
                // later, when the model emits through updates and the observer below runs.
                getCartModel().applyFoodItem(foodItem);
            }

            @Override
            public void onRemove(@NonNull FoodItem foodItem) {
                CartUtils.vibrate(getApplicationContext());
                getCartModel().refreshFoodItem(foodItem);
            }
        });
        rvProduct.setAdapter(adapter);

        // observe livedata
        cartModel.updates.observe(this, cart -> {
            // Runs on each value set on updates, including the one set in onAdd, so the footer
            // total and count follow every cart change.
            cartTotal.setText(CartUtils.formatPrice(cart.getCartTotal()));
            cartCount.setText(cart.getCartQuantity());

            // Only a non-empty favourites list is handed to the adapter; with none, the
            // empty-state message is shown instead.
            if (!cart.getFavoriteItems().isEmpty()) {
                adapter.items = cart.getFavoriteItems();
                adapter.notifyDataSetChanged();
            } else {
                // empty favorite items, show message
                FavoriteActivity.this.showEmptyMessage("No item in favourites");
            }
        });
    }

    @NonNull
    public final MenuViewModel getCartModel() {
        return cartModel;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as the user backing out of the cart with RESULT_CANCELED, leaves
        // the model as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1020:
                    getCartModel().refresh();
                    break;
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_favorite;
    }
}
