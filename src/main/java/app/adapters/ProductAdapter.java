/*
 * Lists food products, one row per entry of items, using the item_product layout. Each row shows
 * image, name, formatted price, description, a favourite toggle and a quantity with add and remove
 * buttons. The row's listeners change the FoodItem directly, redraw the list and then report to
 * the ProductCallback given to the constructor: onAdd, onRemove or onUnfavorite.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.FoodItem;
import app.util.CartUtils;

import com.jalvitix.apponlease.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {
    /**
     * The three methods are each called after the item has already been changed, so
     * implementations see the new quantity or favourite flag.
     */
    public interface ProductCallback {
        void onAdd(FoodItem foodItem);

        void onRemove(FoodItem foodItem);

        void onUnfavorite(FoodItem foodItem);
    }

    public ProductAdapter(Context context, ProductCallback productCallback) {
        this.context = context;
        this.callback = productCallback;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_product, viewGroup, false);
        return new ProductViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
        // position is below items.size(), which getItemCount returns.
        FoodItem foodItem = this.items.get(position);
        productViewHolder.name.setText(foodItem.productName);
        TextView price = productViewHolder.price;
        price.setText(CartUtils.formatPrice(foodItem.price));
        productViewHolder.description.setText(foodItem.description);
        // The image path is appended to a fixed gallery prefix; the null argument means no load
        // callback.
        Picasso.get().load("https://food.example/gallery/product/".concat(foodItem.productImg)).into(productViewHolder.image, null);
        // The toggle gets the same background for every item, whatever isFavorite holds.
        productViewHolder.favorite.setBackgroundDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_baseline_favorit));
        // A new checked-change listener each bind ties a recycled row's toggle to the item it now
        // shows.
        productViewHolder.favorite.setOnCheckedChangeListener(new FavoriteCheckListener(this, foodItem));
        // Appending "" makes the quantity text; a bare int would be read as a string resource ID.
        productViewHolder.quantity.setText(foodItem.quantity + "");
        productViewHolder.add.setOnClickListener(new ProductIncrementListener(this, foodItem));
        productViewHolder.remove.setOnClickListener(new ProductDecrementListener(this, foodItem));
    }

    public final ProductCallback callback;
    public final Context context;
    /**
     * Starts empty; callers replace it and notify the adapter.
     */
    public List<FoodItem> items = new ArrayList<>();

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public ProductViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.ivProductImage);
            this.name = view.findViewById(R.id.tvProductName);
            this.price = view.findViewById(R.id.tvProductPrice);
            this.description = view.findViewById(R.id.tvProductDescription);
            this.favorite = view.findViewById(R.id.tbFavorite);
            this.add = view.findViewById(R.id.ibAdd);
            this.remove = view.findViewById(R.id.ibRemove);
            this.quantity = view.findViewById(R.id.tvProductQuantity);
        }

        public ImageView image;
        public TextView name;
        public TextView price;
        public TextView description;
        public ToggleButton favorite;
        public ImageButton add;
        public ImageButton remove;
        public TextView quantity;
    }
}
