/*
 * UI tests that walk from HomeActivity through a category's product list, the favourites screen,
 * CartActivity and AddOnsDialog as a user would. Quantities, favourites and add-ons are stored in
 * the app's database, so a list opened later in the same test shows what earlier taps stored. The
 * footer and the cart's menu total are read after each tap to check the sums, using Classic Burger
 * at 12.50 and Chicken Burger at 10.75. Leaving the cart goes through back(), which hands the
 * cart's result to the list so that the list updates.
 */
package com.jalvitix.apponlease.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ui.cart.CartActivity;
import com.jalvitix.apponlease.ui.itemlist.ItemListActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.util.AddOnsDialog;

/** Products, favourites, the cart and its add-ons, each run from HomeActivity as a user would. */
public class CartJobsTest extends CartTestBase {

    /** + / - on products fill the footer; the footer opens the cart; the list shows what is stored. */
    @Test
    public void plusMinusOnProductsFillFooterThatOpensCart() throws Exception {
        ItemListActivity list = burgers();
        RecyclerView products = list.findViewById(R.id.rvProduct);
        // The footer reads "total / count", and an empty cart shows SR 0.00 / 0.
        assertEquals("SR 0.00 / 0", footer(list));
        tap(products, "Classic Burger", R.id.ibAdd);
        tap(products, "Classic Burger", R.id.ibAdd);
        tap(products, "Chicken Burger", R.id.ibAdd);
        // 2 × 12.50 + 10.75 = 35.75 over 3 items.
        assertEquals("SR 35.75 / 3", footer(list));
        tap(products, "Chicken Burger", R.id.ibRemove);
        tap(products, "Chicken Burger", R.id.ibRemove); // at 0: nothing
        // One remove takes Chicken from 1 to 0 and the second is ignored, leaving 2 × 12.50 =
        // 25.00 over 2.
        assertEquals("SR 25.00 / 2", footer(list));
        assertEquals("0", text(row(products, "Chicken Burger"), R.id.tvProductQuantity));

        // A new list opened from home reads the stored quantity, so Classic Burger still shows 2.
        RecyclerView again = burgers().findViewById(R.id.rvProduct);
        assertEquals("2", text(row(again, "Classic Burger"), R.id.tvProductQuantity));
        RecyclerView cart = openCart(list).findViewById(R.id.rvCart);
        // Chicken Burger is at 0 and so is not in the cart, which leaves one row.
        assertEquals(1, cart.getAdapter().getItemCount());
        assertEquals("2", text(row(cart, "Classic Burger"), R.id.tvProductQuantity));
    }

    /** The heart stores and removes favourites; the favourites screen lists them and changes the cart. */
    @Test
    public void heartStoresFavouritesThatFavouritesScreenLists() throws Exception {
        // Tile 2 is Favorites, which is empty before any heart is tapped.
        Activity favourites = fromHome(2);
        assertEquals("No item in favourites", text(favourites, R.id.tvEmpty));

        ItemListActivity list = burgers();
        tap(list.findViewById(R.id.rvProduct), "Chicken Burger", R.id.tbFavorite);
        assertEquals("Item added into favourite", snackbar(list));
        list = burgers(); // a new list: its heart removes the stored favourite
        tap(list.findViewById(R.id.rvProduct), "Chicken Burger", R.id.tbFavorite);
        assertEquals("Item removed from favourite", snackbar(list));
        // A third tap stores the favourite again, so the favourites screen below lists one row.
        tap(list.findViewById(R.id.rvProduct), "Chicken Burger", R.id.tbFavorite);

        favourites = fromHome(2);
        RecyclerView rows = favourites.findViewById(R.id.rvProduct);
        assertEquals(1, rows.getAdapter().getItemCount());
        tap(rows, "Chicken Burger", R.id.ibAdd);
        // One Chicken Burger costs 10.75.
        assertEquals("SR 10.75 / 1", footer(favourites));
        tap(rows, "Chicken Burger", R.id.ibRemove);
        // The second remove is at 0 and changes nothing, so the total returns to 0.00.
        tap(rows, "Chicken Burger", R.id.ibRemove);
        assertEquals("SR 0.00 / 0", footer(favourites));
        // Turning the heart off on the favourites screen removes the row, so the empty message
        // appears.
        tap(rows, "Chicken Burger", R.id.tbFavorite);
        assertEquals("No item in favourites", text(favourites, R.id.tvEmpty));
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.tvEmpty).getVisibility());
    }

    /** The cart's + / - / delete change the rows and the menu total; an empty cart says so; the list follows. */
    @Test
    public void cartRowsChangeTotalUntilEmpty() throws Exception {
        ItemListActivity list = burgers();
        RecyclerView products = list.findViewById(R.id.rvProduct);
        tap(products, "Classic Burger", R.id.ibAdd);
        tap(products, "Chicken Burger", R.id.ibAdd);
        tap(products, "Classic Burger", R.id.tbFavorite);
        CartActivity cart = openCart(list);
        RecyclerView rows = cart.findViewById(R.id.rvCart);
        // 12.50 + 10.75 = 23.25.
        assertEquals("Total: SR 23.25", menuTotal(cart));
        // Only Classic Burger was made a favourite, so its toggle shows redheart and Chicken's the
        // plain heart.
        assertEquals(R.drawable.redheart, heart(row(rows, "Classic Burger")));
        assertEquals(R.drawable.heart, heart(row(rows, "Chicken Burger")));
        tap(rows, "Classic Burger", R.id.ibAdd);
        assertEquals("2", text(row(rows, "Classic Burger"), R.id.tvProductQuantity));
        // 2 × 12.50 + 10.75 = 35.75.
        assertEquals("Total: SR 35.75", menuTotal(cart));
        // Removing Chicken from 1 to 0 drops its row, leaving 2 × 12.50 = 25.00.
        tap(rows, "Chicken Burger", R.id.ibRemove);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Total: SR 25.00", menuTotal(cart));
        // Delete removes the row whatever its quantity (here 2), which empties the cart.
        tap(rows, "Classic Burger", R.id.btnDelete);
        assertEquals("No product in cart", text(cart, R.id.tvEmpty));
        assertEquals("Total: SR 0.00", menuTotal(cart));

        // Only once the cart's result is delivered does the list update its footer and quantities
        // to match the emptied cart.
        back(cart, list);
        assertEquals("SR 0.00 / 0", footer(list));
        assertEquals("0", text(row(products, "Classic Burger"), R.id.tvProductQuantity));
    }

    /** The drawable a row's favourite toggle shows. */
    static int heart(View row) {
        // getCreatedFromResId gives the drawable resource that the toggle's background was
        // inflated from.
        return Shadows.shadowOf(row.findViewById(R.id.tbFavorite).getBackground()).getCreatedFromResId();
    }

    /** A cart row's add-on button opens the dialog; its + / - store add-ons the cart rows show and change. */
    @Test
    public void addOnDialogStoresAddOnsThatCartRowsShow() throws Exception {
        ItemListActivity list = burgers();
        tap(list.findViewById(R.id.rvProduct), "Classic Burger", R.id.ibAdd);
        CartActivity cart = openCart(list);
        RecyclerView rows = cart.findViewById(R.id.rvCart);
        tap(rows, "Classic Burger", R.id.btnAddOn);
        // The dialog appears only after the add-ons are loaded, so the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddOnsDialog);
        AddOnsDialog dialog = (AddOnsDialog) ShadowDialog.getLatestDialog();
        RecyclerView addOns = dialog.findViewById(R.id.rvAddsOn);
        // Classic Burger has two add-ons in the stub data: Extra Cheese and Fried Egg.
        assertEquals(2, addOns.getAdapter().getItemCount());
        // The header counts the cart's item with its add-ons; before any add-on it shows 1 item at
        // 12.50.
        assertEquals("1 SR 12.50", dialog.cartCountView.getText() + " " + dialog.totalAmountView.getText());
        tap(addOns, "Extra Cheese", R.id.ibRemove); // at 0: nothing
        tap(addOns, "Extra Cheese", R.id.ibAdd);
        tap(addOns, "Fried Egg", R.id.ibAdd);
        tap(addOns, "Fried Egg", R.id.ibAdd);
        // 1 burger, 1 cheese and 2 eggs make 4, and 21.00 − 12.50 leaves 8.50 for the add-ons.
        assertEquals("4 SR 21.00", dialog.cartCountView.getText() + " " + dialog.totalAmountView.getText());
        tap(addOns, "Fried Egg", R.id.ibRemove);
        // One egg less gives 18.00, so an egg costs 3.00 and the cheese 2.50 (12.50 + 2.50 +
        // 3.00).
        assertEquals("3 SR 18.00", dialog.cartCountView.getText() + " " + dialog.totalAmountView.getText());
        dialog.dismiss();

        // Once the dialog is closed, the cart row lists the stored add-ons in its own nested list,
        // each at quantity 1.
        RecyclerView stored = row(rows, "Classic Burger").findViewById(R.id.rvAddsOn);
        assertEquals(2, stored.getAdapter().getItemCount());
        assertEquals("1", text(row(stored, "Fried Egg"), R.id.tvQuantity));
        tap(stored, "Fried Egg", R.id.ibAdd);
        // Two eggs: 12.50 + 2.50 + 2 × 3.00 = 21.00.
        assertEquals("Total: SR 21.00", menuTotal(cart));
        tap(stored, "Fried Egg", R.id.ibRemove);
        tap(stored, "Extra Cheese", R.id.btnClear);
        // With the egg back to 1 and the cheese cleared: 12.50 + 3.00 = 15.50.
        assertEquals("Total: SR 15.50", menuTotal(cart));
        // The nested list is looked up again so that its count reflects the list after the clear.
        stored = row(rows, "Classic Burger").findViewById(R.id.rvAddsOn);
        assertEquals(1, stored.getAdapter().getItemCount());
        // 101 is Classic Burger's id, and the only add-on left stored for it is Fried Egg.
        assertTrue(cart.cartViewModel.repository.getAddons("101").get(0).productName.equals("Fried Egg"));
    }
}
