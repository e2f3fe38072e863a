/*
 * Shows products from displayedProducts, a filtered view of allProducts. Each row shows name,
 * price, description, quantity, a Picasso-loaded image and a favourite toggle. The toggle and
 * buttons pass the bound FoodItem to listeners that hold this adapter. syncCartState copies cart
 * state onto displayed products by id. filter rebuilds displayedProducts from allProducts by
 * case-insensitive name match. Both then redraw the whole list.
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

import com.jalvitix.apponlease.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.squareup.picasso.Picasso;
import app.model.FoodItem;
import app.util.CartUtils;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ProductListAdapter extends RecyclerView.Adapter {
    /**
     * Full unfiltered list; filter always starts from it, so it must be set before filtering or
     * every result is empty.
     */
    public List<? extends FoodItem> allProducts;
    public final Context context;
    public final ProductCallback callback;

    public ProductListAdapter(Context mContext, ProductCallback callback) {
        this.context = mContext;
        this.callback = callback;
        // Both lists start empty, so getItemCount is 0 until a caller assigns them.
        displayedProducts = new ArrayList();
        allProducts = new ArrayList<>();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        FoodItem foodItem = displayedProducts.get(position);
        productViewHolder.nameView.setText(foodItem.productName);
        productViewHolder.priceView.setText(CartUtils.formatPrice(foodItem.price));
        productViewHolder.descriptionView.setText(foodItem.description);
        productViewHolder.quantityView.setText(String.valueOf(foodItem.quantity));
        // The image path is a fixed base with productImg appended; the null callback means load
        // results are not reported.
        Picasso.get().load("https://food.shop.example/gallery/product/" + foodItem.productImg).into(productViewHolder.productImage, null);
        // The heart image follows isFavorite through the background drawable, not through the
        // toggle's checked state.
        if (foodItem.isFavorite) {
            productViewHolder.favoriteToggle.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_favorit));
        } else {
            productViewHolder.favoriteToggle.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_favorite_border));
        }
        // No checked state is set during bind, so attaching the listener here does not fire it.
        productViewHolder.favoriteToggle.setOnCheckedChangeListener(new FavoriteToggleListener(this, foodItem));
        // 0 marks add and 1 marks remove for the shared ProductQuantityListener.
        productViewHolder.addButton.setOnClickListener(new ProductQuantityListener(0, this, foodItem));
        productViewHolder.removeButton.setOnClickListener(new ProductQuantityListener(1, this, foodItem));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(view);
    }

    public int getItemCount() {
        return displayedProducts.size();
    }

    /**
     * Backs getItemCount and binding; syncCartState changes its items in place, and filter
     * replaces the list.
     */
    public List<? extends FoodItem> displayedProducts;

    /**
     * Builds an id-to-item map from the cart list, where a duplicate id keeps the last item, as
     * toMap does. Products found in the map copy its quantity, isCart and isFavorite; the rest get
     * quantity 0 and isCart false, with isFavorite left as is. Example: the cart holds id 7 with
     * quantity 3, so product 7 shows 3 and every other displayed product shows 0.
     */
    public final void syncCartState(List<? extends FoodItem> list) {
        ArrayList<Pair<String, FoodItem>> pairs = new ArrayList<>(list.size());
        for (FoodItem foodItem : list) {
            String id = foodItem.id;
            pairs.add(new Pair<>(id, foodItem));
        }
        Map<String, FoodItem> productsById = MapsKt.toMap(pairs);
        // Displayed items are the same objects as in allProducts, so updates show there too.
        // Products that filter hides are not touched and keep their old cart state.
        for (FoodItem product : this.displayedProducts) {
            if (productsById.containsKey(product.id)) {
                FoodItem cartItem = productsById.get(product.id);
                product.quantity = cartItem.quantity;
                product.isCart = cartItem.isCart;
                product.isFavorite = cartItem.isFavorite;
            } else {
                product.quantity = 0;
                product.isCart = false;
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Upper-cases both sides and uses contains, so "piz" matches "Pizza". An empty query matches
     * every product, which restores the full list.
     */
    public final void filter(String query) {
        // Resetting first makes each call search the full list rather than narrow the previous
        // result.
        this.displayedProducts = this.allProducts;
        ArrayList arrayList = new ArrayList();
        for (FoodItem foodItem : this.displayedProducts) {
            String name = foodItem.productName;
            String upperName = name.toUpperCase();
            String upperQuery = query.toUpperCase();
            if (upperName.contains(upperQuery)) {
                arrayList.add(foodItem);
            }
        }
        this.displayedProducts = arrayList;
        notifyDataSetChanged();
    }

    public interface ProductCallback {
        void onFavoriteChanged(FoodItem foodItem);

        void onProductClick(FoodItem foodItem);

        void onQuantityChanged(FoodItem foodItem);
    }

    public static final class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageButton addButton;
        public TextView descriptionView;
        public ToggleButton favoriteToggle;
        public TextView nameView;
        public TextView priceView;
        public ImageView productImage;
        public ImageButton removeButton;
        public TextView quantityView;

        public ProductViewHolder(View view) {
            super(view);
            this.favoriteToggle = view.findViewById(R.id.tbFavorite);
            this.productImage = view.findViewById(R.id.ivProductImage);
            this.nameView = view.findViewById(R.id.tvProductName);
            this.priceView = view.findViewById(R.id.tvProductPrice);
            this.descriptionView = view.findViewById(R.id.tvProductDescription);
            this.addButton = view.findViewById(R.id.ibAdd);
            this.removeButton = view.findViewById(R.id.ibRemove);
            this.quantityView = view.findViewById(R.id.tvProductQuantity);
        }
    }
}
