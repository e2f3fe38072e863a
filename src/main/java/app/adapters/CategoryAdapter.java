/*
 * Lists food categories as tappable cards, one per entry of items, using the item_cateory layout.
 * Each card shows the name on a colorAccent background, the description and a background image.
 * Tapping a card sends the category to CategoryClickListener. Only items is shown and counted;
 * allItems is kept beside it.
 */
package app.adapters;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.models.CategoryItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public CategoryAdapter(Activity activity) {
        super();
        this.activity = activity;
        this.allItems = new ArrayList<>();
        this.items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_cateory, viewGroup, false);
        return new CategoryViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        // position is below items.size(), the value getItemCount returns.
        CategoryItem categoryItem = this.items.get(position);
        SpannableString spannableString = new SpannableString(categoryItem.name);
        // The background colour covers the whole name, from 0 to its length; "Pizza" spans 0 to 5.
        // SPAN_EXCLUSIVE_EXCLUSIVE: text inserted at either edge stays uncoloured.
        spannableString.setSpan(new BackgroundColorSpan(this.activity.getResources().getColor(R.color.colorAccent)), 0, categoryItem.name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        categoryViewHolder.title.setText(spannableString);
        categoryViewHolder.description.setText(categoryItem.description);
        // The image URL is a fixed prefix plus imgPath, with no gallery folder in between.
        Picasso.get().load("https://food.example/" + categoryItem.imgPath).into(categoryViewHolder.background, null);
        // The click goes on the whole card, and a fresh listener on each bind keeps a recycled
        // card tied to its current category.
        categoryViewHolder.root.setOnClickListener(new CategoryClickListener(this, categoryItem));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final Activity activity;
    /**
     * Starts empty and is not read by this class's binding or counting.
     */
    public List<? extends CategoryItem> allItems;
    /**
     * Starts empty; callers replace it and notify the adapter for the cards to change.
     */
    public List<? extends CategoryItem> items;

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryViewHolder(View view) {
            super(view);
            this.root = view.findViewById(R.id.rlRoot);
            this.background = view.findViewById(R.id.ivBackground);
            this.title = view.findViewById(R.id.tvTitle);
            this.description = view.findViewById(R.id.tvDescription);
        }

        public RelativeLayout root;
        public ImageView background;
        public TextView title;
        public TextView description;
    }
}
