/*
 * Reacts to taps from the product list by vibrating and then changing cart or favourite state
 * through the activity's MenuViewModel. A product click adds the item to the cart repository and
 * posts that repository to updates so observers refresh. A quantity change is handed to
 * refreshFoodItem. A favourite toggle either stores the item through the DAO and posts updates, or
 * calls applyFoodItem, and then shows a snackbar.
 */
package app.itemlist;

import com.jalvitix.apponlease.ui.itemlist.ItemListActivity;

import app.adapters.ProductListAdapter;
import app.cart.dao.FoodItemDaoImpl;
import app.menu.MenuViewModel;
import app.model.FoodItem;
import app.repository.CartRepository;
import app.util.CartUtils;

public final class FoodItemActionListener implements ProductListAdapter.ProductCallback {

  public final ItemListActivity activity;

  public FoodItemActionListener(final ItemListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProductClick(final FoodItem foodItem) {
    CartUtils.vibrate(activity.getApplicationContext());
    final MenuViewModel cartModel = ItemListActivity.getCartModel(activity);
    // The item is updated before the repository is passed to updates, so the passed repository
    // already holds the change.
    cartModel.repository.addToCart(foodItem);
    cartModel.updates.setValue(cartModel.repository);
  }

  @Override
  public void onQuantityChanged(final FoodItem foodItem) {
    CartUtils.vibrate(activity.getApplicationContext());
    // Quantity changes go only through refreshFoodItem, with nothing passed to updates here.
    ItemListActivity.getCartModel(activity).refreshFoodItem(foodItem);
  }

  @Override
  public void onFavoriteChanged(final FoodItem foodItem) {
    CartUtils.vibrate(activity.getApplicationContext());
    final String message;
    // A true isFavorite takes the add path: the item is stored in the DAO and the repository is
    // published. False takes the removal path.
    if (foodItem.isFavorite) {
      final MenuViewModel cartModel = ItemListActivity.getCartModel(activity);
      final CartRepository repository = cartModel.repository;
      ((FoodItemDaoImpl) repository.database.foodItemDao()).insertFoodItem(foodItem);
      cartModel.updates.setValue(cartModel.repository);
      message = "Item added into favourite";
    } else {
      ItemListActivity.getCartModel(activity).applyFoodItem(foodItem);
      message = "Item removed from favourite";
    }
    CartUtils.showSnackbar(activity, message);
  }
}
