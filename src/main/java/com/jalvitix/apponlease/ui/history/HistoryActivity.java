/*
 * Lists the signed-in user's past orders fetched from the server, with pull-to-refresh and an
 * order count in the toolbar menu. setupContent builds the list and loads once, and each later
 * swipe calls loadOrders again. A successful reply is parsed into Order objects, handed to the
 * adapter and counted. invalidateOptionsMenu then makes onPrepareOptionsMenu redraw the count.
 * Tapping an order passes it as a parcelable extra under "key" to HistoryDetailsActivity.
 */
package com.jalvitix.apponlease.ui.history;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.GsonBuilder;
import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.models.Order;
import com.jalvitix.apponlease.ui.base.ToolbarActivity;
import com.jalvitix.apponlease.ui.historydetails.HistoryDetailsActivity;

import java.lang.reflect.Type;
import java.util.List;

import app.adapters.OrderHistoryAdapter;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.CartUtils;

public final class HistoryActivity extends ToolbarActivity {

    public RecyclerView rvHistory;
    public OrderHistoryAdapter adapter;
    public SwipeRefreshLayout pullToRefresh;
    /**
     * Number of orders in the last parsed reply; shown by onPrepareOptionsMenu and 0 until a list
     * arrives.
     */
    public int orderCount;
    public TextView tvEmptyHistory;


    @Override
    public void setupContent() {
        setToolbarTitle("Order History");
        rvHistory = findViewById(R.id.rvHistory);
        pullToRefresh = findViewById(R.id.pullToRefresh);
        tvEmptyHistory = findViewById(R.id.tvEmptyHistory);

        rvHistory.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        adapter = new OrderHistoryAdapter(this, new OrderHistoryAdapter.OrderCallback() {
            @Override
            public void onReorder(Order order) {
                // The extra name "key" must match the one HistoryDetailsActivity reads with
                // getParcelableExtra.
                Intent intent = new Intent(HistoryActivity.this, HistoryDetailsActivity.class);
                intent.putExtra("key", order);
                startActivity(intent);
            }
        });
        rvHistory.setAdapter(adapter);

        loadOrders();

        pullToRefresh.setOnRefreshListener(() -> {
            loadOrders();
        });
    }

    public final void loadOrders() {
        // A swipe already turns the spinner on, so it is only set here for the first load from
        // setupContent.
        if (!pullToRefresh.isRefreshing()) {
            pullToRefresh.setRefreshing(true);
        }
        // Asks for the history of the stored user's mobile number; both callbacks stop the spinner
        // before anything else.
        ApiClient.getApiService(null)
                .getOrderHistory("146", ApiClient.getUser(HistoryActivity.this).mobile)
                .enqueue(new ApiCallback(null) {

                    @Override
                    public void onSuccess(String body) {
                        if (pullToRefresh.isRefreshing()) {
                            pullToRefresh.setRefreshing(false);
                        }
                        // Only a body starting with "[{", a JSON array whose first element is an
                        // object, is parsed; an empty array "[]", null or any other text shows the
                        // empty-history view instead.
                        if (body != null && body.startsWith("[{")) {
                            Type type = new OrderListType().getType();
                            // Lenient Gson accepts some malformed JSON in the reply; OrderListType
                            // supplies the generic List type that fromJson needs.
                            List<Order> orderList = new GsonBuilder().setLenient().create().fromJson(body, type);
                            adapter.orders = orderList;
                            adapter.notifyDataSetChanged();
                            orderCount = orderList.size();
                            // Forces the menu to be prepared again so the count item picks up the
                            // new orderCount.
                            invalidateOptionsMenu();
                            rvHistory.setVisibility(View.VISIBLE);
                            tvEmptyHistory.setVisibility(View.GONE);
                        } else {
                            rvHistory.setVisibility(View.GONE);
                            tvEmptyHistory.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    public void showError(String errorBody) {
                        if (pullToRefresh.isRefreshing()) {
                            pullToRefresh.setRefreshing(false);
                        }
                        // The error text from the callback goes straight into a snackbar while the
                        // current list stays on screen.
                        CartUtils.showSnackbar(HistoryActivity.this, errorBody);
                    }
                });
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        MenuItem item = menu.findItem(R.id.menuCount);
        item.setTitle(String.valueOf(orderCount));
        // The span covers the whole title, making it white and 1.5 times normal size, e.g.
        // orderCount 12 shows a large white "12".
        SpannableString title = new SpannableString(item.getTitle());
        title.setSpan(new ForegroundColorSpan(Color.WHITE), 0, title.length(), 0);
        title.setSpan(new RelativeSizeSpan(1.5f), 0, title.length(), 0);
        item.setTitle(title);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_history;
    }
}
