/*
 * Lists the products of an order on the checkout screen, one row per entry of items, using
 * item_checkout_product. Each row shows the name with its quantity and the line total, which is
 * the unit price times the quantity. The list starts empty until a caller replaces it and notifies
 * the adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CartUtils;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.models.CheckOutItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CheckoutProductAdapter extends RecyclerView.Adapter {
    public CheckoutProductAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_checkout_product, viewGroup, false);
        return new CheckoutProductViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CheckoutProductViewHolder checkoutProductViewHolder = (CheckoutProductViewHolder) viewHolder;
        CheckOutItem checkOutItem = this.items.get(position);
        // The name is trimmed before the quantity is added; " Burger " with quantity 2 shows
        // "Burger (2)".
        checkoutProductViewHolder.nameText.setText(checkOutItem.name.trim() + " (" + checkOutItem.quantity + ")");
        // BigDecimal keeps the total exact: 4.50 times 3 gives 13.50, with the price's scale of 2
        // kept, before formatPrice turns it into text.
        checkoutProductViewHolder.priceText.setText(CartUtils.formatPrice(checkOutItem.price.multiply(BigDecimal.valueOf(checkOutItem.quantity))));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final Context context;
    /**
     * Starts empty; rows appear only after a caller replaces it and notifies the adapter.
     */
    public List<CheckOutItem> items = new ArrayList<>();

    public static class CheckoutProductViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView priceText;

        public CheckoutProductViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.tvProductName);
            this.priceText = view.findViewById(R.id.tvProductPrice);
        }
    }
}
