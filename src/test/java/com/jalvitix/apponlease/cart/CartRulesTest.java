/*
 * Tests of the cart rules: totals and counts, insert or update, the drop at zero, add-on storage,
 * price formatting and syncing a list with stored cart state. Most tests call MenuViewModel and
 * its CartRepository directly, with items built by food() and addOn(). Two tests go through the UI
 * with the base class's navigation helpers and read the results back from the same database.
 * Storage is always read back through the repository, using stored() for food rows and getAddons()
 * for add-ons.
 */
package com.jalvitix.apponlease.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ui.cart.CartActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import app.adapters.ProductListAdapter;
import app.menu.MenuViewModel;
import app.model.AddOnItem;
import app.model.FoodItem;
import app.repository.CartRepository;
import app.util.AddOnsDialog;
import app.util.CartUtils;

/** The cart rules, through MenuViewModel and CartRepository over the app's Room database. */
public class CartRulesTest extends CartTestBase {

    private MenuViewModel model;
    private CartRepository repository;

    @Before
    public void openModel() {
        // A model is created before each test, and the repository is taken from it, so direct
        // repository calls and model calls share one store.
        model = new MenuViewModel(RuntimeEnvironment.getApplication());
        repository = model.repository;
    }

    /**
     * Builds an item with vat, service tax and discount at zero, so that totals depend only on
     * price × quantity.
     */
    static FoodItem food(String id, String name, String price, int quantity) {
        FoodItem item = new FoodItem();
        item.id = id;
        item.categoryId = "1";
        item.productName = name;
        item.productImg = id + ".png";
        item.price = new BigDecimal(price);
        item.vat = item.serviceTax = item.discount = BigDecimal.ZERO;
        item.quantity = quantity;
        return item;
    }

    /**
     * An add-on belongs to the item whose id is in mainProductId.
     */
    static AddOnItem addOn(String id, String mainProductId, String price, int quantity) {
        AddOnItem item = new AddOnItem();
        item.id = id;
        item.mainProductId = mainProductId;
        item.price = new BigDecimal(price);
        item.quantity = quantity;
        return item;
    }

    /**
     * Scans every stored item for the id; null means no row, which the tests use to show an item
     * was deleted.
     */
    private FoodItem stored(String id) {
        for (FoodItem item : repository.getFoodItems()) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void cartTotalSumsItemsAndAddOnsHalfUpAndCountSumsQuantities() {
        // An empty cart gives a total of 0.00 (scale 2) and a quantity of "0".
        assertEquals(new BigDecimal("0.00"), repository.getCartTotal());
        assertEquals("0", repository.getCartQuantity());
        repository.addToCart(food("1", "Burger", "10.25", 2));
        model.saveAddOn(addOn("7", "1", "0.125", 1));
        // 2 × 10.25 + 1 × 0.125 = 20.625, which rounds half up to 20.63.
        assertEquals(new BigDecimal("20.63"), repository.getCartTotal()); // 20.625
        // The count adds add-on quantities to item quantities: 2 + 1 = 3.
        assertEquals("3", repository.getCartQuantity());
    }

    @Test
    public void addToCartInsertsNewItemAndUpdatesStoredOneKeepingItsAddOns() {
        FoodItem burger = food("1", "Burger", "12.5", 1);
        repository.addToCart(burger);
        model.saveAddOn(addOn("7", "1", "2.5", 1));
        burger.quantity = 2;
        // A second addToCart with the same id updates the stored row to quantity 2 and keeps its
        // add-on.
        repository.addToCart(burger);
        FoodItem row = stored("1");
        assertTrue(row.isCart);
        assertEquals(2, row.quantity);
        assertEquals(1, repository.getAddons("1").size());
        // A new id inserts a second row.
        repository.addToCart(food("2", "Water", "2", 1));
        assertEquals(2, repository.getFoodItems().size());
    }

    @Test
    public void refreshFoodItemAtZeroDropsAddOnsKeepsFavouriteOutOfCartDeletesOthers() {
        // Each of the three items gets add-on 7 attached to itself.
        FoodItem favourite = food("1", "Burger", "12.5", 1), other = food("2", "Pizza", "18", 1), kept = food("3", "Water", "2", 1);
        favourite.isFavorite = true;
        for (FoodItem item : Arrays.asList(favourite, other, kept)) {
            repository.addToCart(item);
            model.saveAddOn(addOn("7", item.id, "2.5", 1));
        }
        favourite.quantity = 0;
        // At zero, a favourite stays stored, marked not in cart and without add-ons; a
        // non-favourite at zero is deleted with its add-ons; a nonzero quantity is simply updated.
        model.refreshFoodItem(favourite);
        other.quantity = 0;
        model.refreshFoodItem(other);
        kept.quantity = 4;
        model.refreshFoodItem(kept);
        FoodItem row = stored("1");
        assertTrue(row.isFavorite);
        assertFalse(row.isCart);
        assertTrue(repository.getAddons("1").isEmpty());
        assertNull(stored("2"));
        assertTrue(repository.getAddons("2").isEmpty());
        assertEquals(4, stored("3").quantity);
        assertEquals(1, repository.getAddons("3").size());
    }

    @Test
    public void syncCartStateCopiesCartStateByIdAndResetsTheRest() {
        ProductListAdapter adapter = new ProductListAdapter(RuntimeEnvironment.getApplication(), null);
        FoodItem inCart = food("1", "Burger", "12.5", 0), notInCart = food("2", "Pizza", "18", 5);
        notInCart.isCart = notInCart.isFavorite = true;
        // The list shown is set directly, so syncCartState works on these two objects in place.
        adapter.displayedProducts = Arrays.asList(inCart, notInCart);
        FoodItem row = food("1", "Burger", "12.5", 3);
        row.isCart = row.isFavorite = true;
        // Item 1 takes quantity 3 and both flags from the stored row; item 2 has no stored row, so
        // its quantity becomes 0 and isCart false, while isFavorite stays true.
        adapter.syncCartState(Collections.singletonList(row));
        assertEquals(3, inCart.quantity);
        assertTrue(inCart.isCart && inCart.isFavorite);
        assertEquals(0, notInCart.quantity);
        assertFalse(notInCart.isCart);
        assertTrue(notInCart.isFavorite);
    }

    @Test
    public void heartOnStoresFavouriteAndOffKeepsCartItemButDeletesOthers() throws Exception {
        // This test goes through the product list UI, and the same database is then read through
        // the repository.
        RecyclerView products = burgers().findViewById(R.id.rvProduct);
        tap(products, "Classic Burger", R.id.ibAdd);
        tap(products, "Classic Burger", R.id.tbFavorite);
        tap(products, "Chicken Burger", R.id.tbFavorite);
        assertTrue(stored("101").isFavorite && stored("101").isCart);
        assertTrue(stored("102").isFavorite);
        // Turning the heart off keeps Classic (101), which is in the cart with quantity 1, and
        // deletes Chicken (102), which was only a favourite.
        tap(products, "Classic Burger", R.id.tbFavorite);
        tap(products, "Chicken Burger", R.id.tbFavorite);
        assertFalse(stored("101").isFavorite);
        assertEquals(1, stored("101").quantity);
        assertNull(stored("102"));
    }

    @Test
    public void saveAddOnInsertsThenUpdatesAndUpdateAddOnDeletesAtZero() {
        repository.addToCart(food("1", "Burger", "12.5", 1));
        repository.addToCart(food("2", "Pizza", "18", 1));
        AddOnItem cheese = addOn("7", "1", "2.5", 1);
        model.saveAddOn(cheese);
        // Add-on 7 on item 2 is stored apart from add-on 7 on item 1, so an add-on is kept per
        // main product.
        model.saveAddOn(addOn("7", "2", "2.5", 1)); // the same add-on on another item
        cheese.quantity = 3;
        // Saving the same add-on again updates its quantity to 3 and adds no second row.
        model.saveAddOn(cheese);
        assertEquals(1, repository.getAddons("1").size());
        assertEquals(3, repository.getAddons("1").get(0).quantity);
        cheese.quantity = 2;
        model.updateAddOn(cheese);
        assertEquals(2, repository.getAddons("1").get(0).quantity);
        cheese.quantity = 0;
        // updateAddOn at 0 deletes the add-on for item 1 only, and item 2's copy stays.
        model.updateAddOn(cheese);
        assertTrue(repository.getAddons("1").isEmpty());
        assertEquals(1, repository.getAddons("2").size());
    }

    @Test
    public void formatPriceRoundsUpAndShowsZeroForNull() {
        // 12.341 becomes 12.35, so the value is rounded up rather than half up; 12.5 is padded to
        // two places, and null gives SR 0.00.
        assertEquals("SR 12.35", CartUtils.formatPrice(new BigDecimal("12.341")));
        assertEquals("SR 12.50", CartUtils.formatPrice(new BigDecimal("12.5")));
        assertEquals("SR 0.00", CartUtils.formatPrice(null));
    }

    @Test
    public void addOnsDialogShowsStoredQuantitiesElseNoAddOnMessage() throws Exception {
        // The rows are stored before CartActivity starts, so the cart loads them on creation.
        repository.addToCart(food("101", "Classic Burger", "12.5", 1));
        repository.addToCart(food("102", "Chicken Burger", "10.75", 1));
        model.saveAddOn(addOn("501", "101", "2.5", 2));
        CartActivity cart = start(CartActivity.class);
        RecyclerView rows = cart.findViewById(R.id.rvCart);
        // The stub has no add-ons for Chicken Burger, so a snackbar appears instead of the dialog.
        tap(rows, "Chicken Burger", R.id.btnAddOn);
        waitFor(() -> cart.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("No add-on for this item", snackbar(cart));
        tap(rows, "Classic Burger", R.id.btnAddOn);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddOnsDialog);
        AddOnsDialog dialog = (AddOnsDialog) ShadowDialog.getLatestDialog();
        RecyclerView addOns = dialog.findViewById(R.id.rvAddsOn);
        assertEquals("2", text(row(addOns, "Extra Cheese"), R.id.tvQuantity));
        assertEquals("0", text(row(addOns, "Fried Egg"), R.id.tvQuantity));
        // The header covers the whole cart: 1 + 1 + 2 cheese = 4, and 12.50 + 10.75 + 2 × 2.50 =
        // 28.25.
        assertEquals("4 SR 28.25", dialog.cartCountView.getText() + " " + dialog.totalAmountView.getText());
    }
}
