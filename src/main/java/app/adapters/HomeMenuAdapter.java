/*
 * Shows four fixed home menu icons, built once in the constructor, and reports a tap on an icon to
 * the HomeItemCallback. onBindViewHolder sets each icon from the item's drawable resource id. It
 * then attaches a HomeItemClickListener that holds the adapter, the item and its position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.models.HomeItem;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter {
    public final Context context;

    public final HomeItemCallback callback;

    /**
     * Filled only in the constructor, in display order; the position passed with a tap is an index
     * into this list.
     */
    public final List<HomeItem> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeViewHolder homeViewHolder = (HomeViewHolder) holder;
        HomeItem item = items.get(position);
        homeViewHolder.iconView.setImageResource(item.resourceId);
        // The position is fixed into the listener at bind time, which matches the list because
        // items never change after the constructor.
        homeViewHolder.iconView.setOnClickListener(new HomeItemClickListener(this, item, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class HomeViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;

        public HomeViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.ivIcon);
        }
    }

    public interface HomeItemCallback {
        void onItemClick(HomeItem item, int position);
    }

    public HomeMenuAdapter(Context mContext, HomeItemCallback callback) {
        this.context = mContext;
        this.callback = callback;
        // Created and filled before any bind, so getItemCount is 4 from the start; the order of
        // the adds sets the on-screen order.
        this.items = new ArrayList();

        // Add menu items with drawable resource IDs
        items.add(new HomeItem("Order Now", R.drawable.order_now));
        items.add(new HomeItem("Recent Order", R.drawable.recent_order));
        items.add(new HomeItem("Favorites", R.drawable.fav));
        items.add(new HomeItem("More", R.drawable.home_more));
    }

}
