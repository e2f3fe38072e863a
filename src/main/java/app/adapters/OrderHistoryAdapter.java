/*
 * Lists past orders, each row showing name, order id, date and time, total amount and a status,
 * plus a reorder button. A tap on that button goes through ReorderClickListener to the
 * OrderCallback. The status text, its colour and whether reorder shows all come from the string
 * flags orderStatus, decline, delivery and onRoad, compared with "1" and "0".
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.models.Order;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util.CartUtils;

public final class OrderHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Read by position in onBindViewHolder; starts empty until a caller assigns it.
     */
    public List<? extends Order> orders;
    public final Context context;
    public final OrderCallback callback;

    public OrderHistoryAdapter(Context mContext, OrderCallback callback) {
        this.context = mContext;
        this.callback = callback;
        orders = new ArrayList();
    }

    public int getItemCount() {
        return orders.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
        return new OrderViewHolder(view);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        Order order = orders.get(position);
        orderViewHolder.nameView.setText(order.name);
        orderViewHolder.orderIdView.setText("Order ID: " + order.id);
        orderViewHolder.dateTimeView.setText(order.orderDate + " " + order.orderTime);
        // totalAmount is turned into a BigDecimal so it goes through the same formatter as item
        // prices.
        orderViewHolder.priceView.setText("Amount: " + CartUtils.formatPrice(BigDecimal.valueOf(order.totalAmount)));
        // Set on every bind, before visibility is decided, so even a hidden button holds the
        // current order's listener.
        orderViewHolder.reorderButton.setOnClickListener(new ReorderClickListener(this, order));
        try {
            // Objects.equals tolerates null, so a missing flag just counts as not matching. An
            // accepted, undeclined order gets a green status, and delivery is checked before
            // onRoad, so with both at 1 it shows Delivered. Example: status 1, decline 0, delivery
            // 0, onRoad 1 shows On Road.
            if (Objects.equals(order.orderStatus, "1") && Objects.equals(order.decline, "0")) {
                // Visibility is set in both branches because rows are recycled; a row that last
                // showed a pending order would otherwise keep the button hidden.
                orderViewHolder.reorderButton.setVisibility(View.VISIBLE);
                TextView textView;
                String status;
                if (Objects.equals(order.delivery, "1")) {
                    textView = orderViewHolder.statusView;
                    status = "Delivered";
                } else if (Objects.equals(order.onRoad, "1")) {
                    textView = orderViewHolder.statusView;
                    status = "On Road";
                } else {
                    textView = orderViewHolder.statusView;
                    status = "In Process";
                }
                textView.setText(status);
                orderViewHolder.statusView.setTextColor(Color.GREEN);
                // Returning here keeps the red branch below from overwriting the green status.
                return;
            }
            TextView statusText;
            String pendingStatus;
            // Reached when orderStatus is not 1 or decline is not 0. Example: status 1, decline 1
            // shows Declined; status 0, decline 0 shows Pending.
            if (Objects.equals(order.decline, "1")) {
                statusText = orderViewHolder.statusView;
                pendingStatus = "Declined";
            } else {
                statusText = orderViewHolder.statusView;
                pendingStatus = "Pending";
            }
            statusText.setText(pendingStatus);
            orderViewHolder.statusView.setTextColor(Color.RED);
            orderViewHolder.reorderButton.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }


    public interface OrderCallback {
        void onReorder(Order order);
    }

    public static final class OrderViewHolder extends RecyclerView.ViewHolder {
        public Button reorderButton;
        public TextView dateTimeView;
        public TextView nameView;
        public TextView orderIdView;
        public TextView priceView;
        public TextView statusView;

        public OrderViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tvName);
            this.statusView = view.findViewById(R.id.tvOrderStatus);
            this.dateTimeView = view.findViewById(R.id.tvDateTime);
            this.priceView = view.findViewById(R.id.tvPrice);
            this.orderIdView = view.findViewById(R.id.tvOrderId);
            this.reorderButton = view.findViewById(R.id.btnReorder);
        }
    }
}
