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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AddOnItem;
import app.model.FoodItem;
import app.util.CartUtils;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ui.cart.CartActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cart's food items, one row per entry of items, using the item_cart layout. Each row
 * shows name, price, image, favourite heart and quantity. Its delete, add, remove and add-on
 * buttons get listeners that act on that row's FoodItem. Each row also holds a nested RecyclerView
 * with a CartAddOnAdapter holding that item's add-ons, read from the cart activity's repository.
 * The callback must be a CartActivity.CartHandler, because binding and the listeners all cast it
 * to that type.
 */
public class CartAdapter extends RecyclerView.Adapter {
    public CartAdapter(Context context, CartCallback cartCallback) {
        this.context = context;
        this.callback = cartCallback;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_cart, viewGroup, false);
        return new CartViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CartViewHolder cartViewHolder = (CartViewHolder) viewHolder;
        // position is below items.size(), the count getItemCount reports.
        FoodItem foodItem = this.items.get(position);
        cartViewHolder.name.setText(foodItem.productName);
        TextView price = cartViewHolder.price;
        price.setText(CartUtils.formatPrice(foodItem.price));
        // The image path is appended to a fixed gallery prefix; the null argument means no load
        // callback.
        Picasso.get().load("https://food.example/gallery/product/".concat(foodItem.productImg)).into(cartViewHolder.productImage, null);
        // A favourite item gets the red heart, any other item the plain one.
        if (foodItem.isFavorite) {
            cartViewHolder.favorite.setBackgroundDrawable(ContextCompat.getDrawable(this.context, R.drawable.redheart));
        } else {
            cartViewHolder.favorite.setBackgroundDrawable(ContextCompat.getDrawable(this.context, R.drawable.heart));
        }
        // Appending "" makes the int text; a bare int would be taken as a string resource ID.
        cartViewHolder.quantity.setText(foodItem.quantity + "");
        // Each bind sets new listeners, so a recycled row works on its current item rather than
        // the one it showed before.
        cartViewHolder.deleteButton.setOnClickListener(new CartDeleteListener(this, foodItem));
        cartViewHolder.addButton.setOnClickListener(new CartIncrementListener(this, foodItem));
        cartViewHolder.removeButton.setOnClickListener(new CartDecrementListener(this, foodItem));
        // The add-on button gets a CartSaveListener, which asks the server for this item's add-on
        // products.
        cartViewHolder.addOnButton.setOnClickListener(new CartSaveListener(this, foodItem));
        // A nested RecyclerView needs its own layout manager; a new vertical one is set on every
        // bind.
        cartViewHolder.addOns.setLayoutManager(new LinearLayoutManager(this.context));
        // Every bind builds a new add-on adapter, so no add-on state carries over when a row is
        // recycled.
        CartAddOnAdapter addOnAdapter = new CartAddOnAdapter(this.context, new AddOnSelectListener(this));
        CartActivity.CartHandler cartCallback = (CartActivity.CartHandler) this.callback;
        // Add-ons are looked up by the food item's id in the repository owned by the cart
        // activity's view model.
        List<AddOnItem> addOns = cartCallback.activity.cartViewModel.repository.getAddons(foodItem.id);
        addOnAdapter.addOns = addOns;
        // The list is assigned before the adapter is attached, so the nested view shows the
        // current add-ons as soon as it gets the adapter.
        addOnAdapter.notifyDataSetChanged();
        cartViewHolder.addOns.setAdapter(addOnAdapter);
    }

    public final Context context;
    public final CartCallback callback;
    public List<FoodItem> items = new ArrayList<>();

    public interface CartCallback {
    }

    public static class CartViewHolder extends RecyclerView.ViewHolder {
        public CartViewHolder(View view) {
            super(view);
            this.productImage = view.findViewById(R.id.ivProductImage);
            this.name = view.findViewById(R.id.tvProductName);
            this.price = view.findViewById(R.id.tvProductPrice);
            this.addOnButton = view.findViewById(R.id.btnAddOn);
            this.favorite = view.findViewById(R.id.tbFavorite);
            this.addButton = view.findViewById(R.id.ibAdd);
            this.removeButton = view.findViewById(R.id.ibRemove);
            this.deleteButton = view.findViewById(R.id.btnDelete);
            this.quantity = view.findViewById(R.id.tvProductQuantity);
            this.addOns = view.findViewById(R.id.rvAddsOn);
        }

        public ImageView productImage;
        public TextView name;
        public TextView price;
        public TextView addOnButton;
        public ToggleButton favorite;
        public ImageButton addButton;
        public ImageButton removeButton;
        public ImageButton deleteButton;
        public TextView quantity;
        public RecyclerView addOns;
    }
}
