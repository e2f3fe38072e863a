/*
 * Lists the food items of one order, one row per item, showing the name with its quantity in
 * parentheses and the formatted price. The public items list starts empty and is read by position.
 * Code that replaces it must call a notify method to refresh the rows.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvitix.apponlease.R;

import java.util.ArrayList;
import java.util.List;

import app.model.FoodItem;
import app.util.CartUtils;

public final class OrderDetailsAdapter extends RecyclerView.Adapter {
    public List<? extends FoodItem> items;
    public final Context context;

    public OrderDetailsAdapter(Context mContext) {
        this.context = mContext;
        items = new ArrayList();
    }

    public int getItemCount() {
        return items.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_details, parent, false);
        return new OrderDetailsViewHolder(view);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderDetailsViewHolder orderDetailsViewHolder = (OrderDetailsViewHolder) holder;
        FoodItem foodItem = items.get(position);
        // There is no space before the parenthesis, so a name of Pizza with quantity 2 shows as
        // Pizza(2).
        orderDetailsViewHolder.nameView.setText(foodItem.productName + "(" + foodItem.quantity + ")");
        // Shows price as formatted by CartUtils.formatPrice; it is not multiplied by quantity
        // here.
        orderDetailsViewHolder.priceView.setText(CartUtils.formatPrice(foodItem.price));
    }

    public static final class OrderDetailsViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView priceView;

        public OrderDetailsViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tvName);
            this.priceView = view.findViewById(R.id.tvPrice);
        }
    }
}
