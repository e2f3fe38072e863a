/*
 * Shows add-on items in a RecyclerView, one row per entry of addOns, inflating item_add_on into an
 * AddOnViewHolder and filling it on bind. Each row shows the name, description, formatted price,
 * quantity and an image loaded by Picasso. Its add and remove buttons get QuantityStepListener
 * instances tied to this adapter and the row's item. The list starts empty, so nothing is shown
 * until a caller swaps in a list and notifies the adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AddOnItem;
import app.util.CartUtils;

import com.jalvitix.apponlease.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public final class AddOnAdapter extends RecyclerView.Adapter {
    public interface AddOnCallback {
    }

    public AddOnAdapter(Context context, AddOnCallback addOnCallback) {
        super();
        this.context = context;
        this.addOns = new ArrayList<>();
        this.callback = addOnCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching it here as
        // well would give the view two parents and throw.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_add_on, viewGroup, false);
        return new AddOnViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AddOnViewHolder addOnViewHolder = (AddOnViewHolder) viewHolder;
        // position comes from RecyclerView and must be below addOns.size(), which getItemCount
        // reports.
        AddOnItem addOnItem = this.addOns.get(position);
        addOnViewHolder.name.setText(addOnItem.productName);
        addOnViewHolder.description.setText(addOnItem.description);
        TextView price = addOnViewHolder.price;
        price.setText(CartUtils.formatPrice(addOnItem.price));
        // Appending "" turns the int into text; setText with a bare int would be read as a string
        // resource ID.
        addOnViewHolder.quantity.setText(addOnItem.quantity + "");
        // The product image path is appended to a fixed gallery prefix; the null argument means no
        // callback runs when loading ends.
        Picasso.get().load("https://food.example/gallery/product/" + addOnItem.productImg).into(addOnViewHolder.image, null);
        // Both buttons use the same listener class and differ only in the first argument, 0 for
        // add and 1 for remove. New listeners are set on every bind, so a recycled row acts on the
        // item it now shows.
        addOnViewHolder.addButton.setOnClickListener(new QuantityStepListener(0, this, addOnItem));
        addOnViewHolder.removeButton.setOnClickListener(new QuantityStepListener(1, this, addOnItem));
    }

    @Override
    public int getItemCount() {
        return this.addOns.size();
    }

    /**
     * Public so callers can replace it; after replacing it they must call a notify method for the
     * rows to change.
     */
    public List<? extends AddOnItem> addOns;
    public final AddOnCallback callback;
    public final Context context;

    public static final class AddOnViewHolder extends RecyclerView.ViewHolder {
        public AddOnViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.ivImage);
            this.name = view.findViewById(R.id.tvName);
            this.description = view.findViewById(R.id.tvDescription);
            this.price = view.findViewById(R.id.tvPrice);
            this.quantity = view.findViewById(R.id.tvQuantity);
            this.removeButton = view.findViewById(R.id.ibRemove);
            this.addButton = view.findViewById(R.id.ibAdd);
        }

        public ImageView image;
        public TextView name;
        public TextView description;
        public TextView price;
        public TextView quantity;
        public ImageButton removeButton;
        public ImageButton addButton;
    }
}
