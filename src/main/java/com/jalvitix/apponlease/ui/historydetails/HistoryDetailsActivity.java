/*
 * Shows one past order, with header fields from the Order passed under "key" and the item list and
 * amount breakdown fetched from the server by order id. The reply is a "~"-separated string: the
 * first field is a JSON array of FoodItem and the later fields are amounts. Any parse failure or
 * empty item list swaps the main view for the empty message. The reorder button copies the fetched
 * items into the activity-scoped MenuViewModel's repository and opens CartActivity.
 */
package com.jalvitix.apponlease.ui.historydetails;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.models.Order;
import com.jalvitix.apponlease.ui.base.ToolbarActivity;
import com.jalvitix.apponlease.ui.cart.CartActivity;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

import retrofit2.Call;

import app.adapters.OrderDetailsAdapter;
import app.model.FoodItem;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.CartUtils;
import app.menu.MenuViewModel;

public final class HistoryDetailsActivity extends ToolbarActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_history_details;
    }

    @Override
    public void setupContent() {
        setToolbarTitle(getString(R.string.order_history));
        final Order order = getIntent().getParcelableExtra("key");
        // Activity-scoped model; only its repository is used here, to receive the items when
        // reordering.
        final MenuViewModel model = new ViewModelProvider(this).get(MenuViewModel.class);
        final RecyclerView rvItems = findViewById(R.id.rvItems);
        final TextView tvName = findViewById(R.id.tvName);
        final TextView tvOrderStatus = findViewById(R.id.tvOrderStatus);
        final TextView tvDateTime = findViewById(R.id.tvDateTime);
        final TextView tvPrice = findViewById(R.id.tvPrice);
        final Button btnReorder = findViewById(R.id.btnReorder);
        final TextView netAmount = findViewById(R.id.tvNetAmount);
        final TextView discount = findViewById(R.id.tvDiscount);
        final TextView vat = findViewById(R.id.tvVat);
        final TextView totalAmount = findViewById(R.id.tvTotalAmount);
        final LinearLayout mainView = findViewById(R.id.llMainView);
        final TextView tvEmpty = findViewById(R.id.tvEmpty);

        rvItems.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvItems.setNestedScrollingEnabled(true);
        final OrderDetailsAdapter adapter = new OrderDetailsAdapter(this);
        rvItems.setAdapter(adapter);

        if (order != null) {
            tvName.setText(order.name);
            try {
                // Status is green only for an accepted order (orderStatus "1") that is not
                // declined (decline "0"), and then delivery is checked before onRoad. Everything
                // else is red, e.g. orderStatus "1" with decline null gives "Pending", because
                // null never equals "0".
                if ("1".equals(order.orderStatus) && "0".equals(order.decline)) {
                    tvOrderStatus.setText("1".equals(order.delivery) ? "Delivered" : ("1".equals(order.onRoad) ? "On Road" : "In Process"));
                    tvOrderStatus.setTextColor(Color.GREEN);
                } else {
                    tvOrderStatus.setText(("1".equals(order.decline) ? "Declined" : "Pending"));
                    tvOrderStatus.setTextColor(Color.RED);
                }
            } catch (Exception ignored) {

            }
            tvDateTime.setText(order.orderDate + " " + order.orderTime);
            tvPrice.setText(CartUtils.formatPrice(BigDecimal.valueOf(order.totalAmount)));

        }

        // Requested even when no Order arrived, with a null id; the header fields then stay unset.
        Call<String> call = ApiClient.getApiService(this).getOrderHistoryDetails("146", order == null ? null : order.id);

        call.enqueue(new ApiCallback(this) {

            @Override
            public void onSuccess(String body) {
                List<FoodItem> orderList;
                try {
                    // body is "~"-separated: items json, -, net, discount, vat, total
                    String json = body != null ? body.split("~", -1)[0] : null;
                    // Each amount splits the body again. The -1 limit keeps empty trailing fields,
                    // so a body with fewer than six fields throws ArrayIndexOutOfBoundsException
                    // and a blank amount makes parseDouble throw; both end in the catch below.
                    Double amountNet = (body != null ? Double.parseDouble(body.split("~", -1)[2]) : null);
                    Double amountDiscount = (body != null ? Double.parseDouble(body.split("~", -1)[3]) : null);
                    Double amountVat = (body != null ? Double.parseDouble(body.split("~", -1)[4]) : null);
                    Double amountTotal = (body != null ? Double.parseDouble(body.split("~", -1)[5]) : null);


                    // With a null body the amounts are null Doubles, and unboxing one for
                    // BigDecimal.valueOf throws NullPointerException, so a null reply also lands
                    // in the empty view.
                    netAmount.setText(CartUtils.formatPrice(BigDecimal.valueOf(amountNet)));
                    discount.setText(CartUtils.formatPrice(BigDecimal.valueOf(amountDiscount)));
                    vat.setText(CartUtils.formatPrice(BigDecimal.valueOf(amountVat)));
                    totalAmount.setText(CartUtils.formatPrice(BigDecimal.valueOf(amountTotal)));


                    Type type = new FoodItemListType().getType();
                    // FoodItemListType gives Gson the generic list type; a first field of "[]"
                    // parses to an empty list and reaches the else branch with the empty message.
                    orderList = new Gson().fromJson(json, type);
                    if (!orderList.isEmpty()) {
                        adapter.items = orderList;
                        adapter.notifyDataSetChanged();
                        mainView.setVisibility(View.VISIBLE);

                        // The listener is set only after a non-empty parse and captures the same
                        // list given to the adapter.
                        btnReorder.setOnClickListener(v -> {
                            for (FoodItem foodItem : orderList) {
                                foodItem.serviceTax = foodItem.discount = BigDecimal.ZERO;
                                model.repository.addToCart(foodItem);
                            }
                            final Intent intent = new Intent(HistoryDetailsActivity.this, CartActivity.class);
                            startActivity(intent);
                        });
                    } else {
                        mainView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // Reached on any parse or index error in the reply; it hides the whole main
                    // view, including amounts already written above.
                    mainView.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }

        });

    }
}
