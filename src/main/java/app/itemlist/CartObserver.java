package app.itemlist;

import android.widget.TextView;

import com.jalvitix.apponlease.ui.itemlist.ItemListActivity;

import java.util.List;

import app.adapters.ProductListAdapter;
import app.model.FoodItem;
import app.repository.CartRepository;
import app.util.CartUtils;
import androidx.lifecycle.Observer;

/**
 * Refreshes the cart total, the quantity and the adapter's cart items on each change.
 */
public final class CartObserver implements Observer {

  public final ItemListActivity activity;
  public final TextView titleView;
  public final TextView subtitleView;
  public final ProductListAdapter adapter;

  public CartObserver(
      final ItemListActivity activity,
      final TextView titleView,
      final TextView subtitleView,
      final ProductListAdapter adapter) {
    this.activity = activity;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.adapter = adapter;
  }

  @Override
  public void onChanged(final Object data) {
    // The data must be a CartRepository, or this throws ClassCastException.
    final CartRepository repository = (CartRepository) data;
    // cart total and quantity
    titleView.setText(CartUtils.formatPrice(repository.getCartTotal()));
    subtitleView.setText(repository.getCartQuantity());
    // update adapter list
    // Cart items come from the activity's model repository, not from the passed data.
    final List<FoodItem> foodItems =
        ItemListActivity.getCartModel(activity).repository.getFoodItems();
    adapter.syncCartState(foodItems);
  }
}
