/*
 * Turns a successful item-list response into the adapter's product lists, or shows the empty
 * message when the list has no items. The body is parsed as a JSON array of FoodItem with a
 * lenient Gson. The cart items held by the activity's model repository are then synced onto the
 * new products.
 */
package app.itemlist;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvitix.apponlease.ui.itemlist.ItemListActivity;

import java.lang.reflect.Type;
import java.util.List;

import app.adapters.ProductListAdapter;
import app.base.progress.ProgressView;
import app.model.FoodItem;
import app.network.ApiCallback;
import com.google.gson.GsonBuilder;

public final class ItemListResponseHandler extends ApiCallback {

  public final ItemListActivity activity;
  public final ProductListAdapter adapter;
  public final RecyclerView recyclerView;
  public final RelativeLayout emptyLayout;
  public final TextView emptyView;

  public ItemListResponseHandler(
      final ItemListActivity activity,
      final ProductListAdapter adapter,
      final RecyclerView recyclerView,
      final RelativeLayout emptyLayout,
      final TextView emptyView,
      final ProgressView progressView) {
    super(progressView);
    this.activity = activity;
    this.adapter = adapter;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.emptyView = emptyView;
  }

  @Override
  public final void onSuccess(final String body) {
    final Type type = new ItemListTypeToken().getType();
    final GsonBuilder builder = new GsonBuilder();
    // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names, instead of
    // throwing.
    builder.setLenient();
    final List<FoodItem> fromJson = (List<FoodItem>) builder.create().fromJson(body, type);
    if (!fromJson.isEmpty()) {
      final List<FoodItem> foodItems =
          ItemListActivity.getCartModel(activity).repository.getFoodItems();
      // Both lists get the same parsed instance before syncCartState runs, so cart state is applied
      // to the new products.
      adapter.allProducts = fromJson;
      adapter.displayedProducts = fromJson;
      adapter.syncCartState(foodItems);
    } else {
      // With an empty array, both the list and emptyLayout are hidden and only emptyView shows;
      // the adapter's contents stay as they were.
      recyclerView.setVisibility(View.GONE);
      emptyLayout.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
    }
  }
}
