/*
 * Shows a list of add-on items, one row each with name, formatted price, quantity and three
 * buttons. onCreateViewHolder inflates a row and caches its views in AddOnViewHolder.
 * onBindViewHolder fills those views from the item at that position and gives each button its own
 * CartQuantityListener. The adapter never calls a notify method itself, so code that changes
 * addOns must do so to refresh the list.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvitix.apponlease.R;

import java.util.ArrayList;
import java.util.List;

import app.model.AddOnItem;
import app.util.CartUtils;

/**
 * Add-on rows, each with add, remove and clear buttons. The listeners get this adapter rather than
 * the callback. The addOns list starts empty.
 */
public final class CartAddOnAdapter extends RecyclerView.Adapter {
    /**
     * Read by position in onBindViewHolder and sized by getItemCount. The wildcard type means
     * nothing but null can be added through this reference, so callers assign a whole new list.
     */
    public List<? extends AddOnItem> addOns;
    public final Context context;
    public final AddOnCallback callback;

    public interface AddOnCallback {
        void onAddOnSelected(AddOnItem addOnItem);
    }

    public CartAddOnAdapter(Context mContext, AddOnCallback callback) {
        this.context = mContext;
        this.callback = callback;
        addOns = new ArrayList();
    }

    /**
     * Each bind sets new listeners, replacing the ones from the row's previous item, so a recycled
     * row never acts on a stale AddOnItem.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddOnViewHolder addOnViewHolder = (AddOnViewHolder) holder;
        AddOnItem addOnItem = addOns.get(position);
        addOnViewHolder.nameView.setText(addOnItem.productName);
        addOnViewHolder.priceView.setText(CartUtils.formatPrice(addOnItem.price));
        addOnViewHolder.quantityView.setText(String.valueOf(addOnItem.quantity));

        // The first argument tells the listener which button fired: 0 for add, 1 for remove, 2 for
        // clear.
        addOnViewHolder.addButton.setOnClickListener(new CartQuantityListener(0, this, addOnItem));
        addOnViewHolder.removeButton.setOnClickListener(new CartQuantityListener(1, this, addOnItem));
        addOnViewHolder.clearButton.setOnClickListener(new CartQuantityListener(2, this, addOnItem));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params from the row's root apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_add_on, parent, false);
        return new AddOnViewHolder(view);
    }

    public int getItemCount() {
        return addOns.size();
    }

    public static final class AddOnViewHolder extends RecyclerView.ViewHolder {
        public ImageButton addButton;
        public ImageButton clearButton;
        public TextView nameView;
        public TextView priceView;
        public ImageButton removeButton;
        public TextView quantityView;

        public AddOnViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tvName);
            this.priceView = view.findViewById(R.id.tvPrice);
            this.quantityView = view.findViewById(R.id.tvQuantity);
            this.removeButton = view.findViewById(R.id.ibRemove);
            this.addButton = view.findViewById(R.id.ibAdd);
            this.clearButton = view.findViewById(R.id.btnClear);
        }

    }
}
