/*
 * Handles the add-on list response for one cart item. It parses the JSON list and opens an
 * AddOnsDialog. Each add-on in the dialog starts with the quantity already stored in the cart for
 * that item. While the dialog is open, the dialog's summary follows cart updates. An empty or
 * missing list shows a snackbar instead.
 */
package app.cart.ui;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvitix.apponlease.ui.cart.CartActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.adapters.AddOnAdapter;
import app.base.progress.ProgressView;
import app.model.AddOnItem;
import app.model.FoodItem;
import app.network.ApiCallback;
import kotlin.collections.CollectionsKt;
import app.util.AddOnsDialog;
import app.util.CartUtils;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public class CartAddOnHandler extends ApiCallback {

    public final CartActivity activity;

    public final FoodItem addOnSource;

    public CartAddOnHandler(CartActivity activity, ProgressView progressView, FoodItem addOnSource) {
        super(progressView);
        this.activity = activity;
        this.addOnSource = addOnSource;
    }

    @Override
    public void onSuccess(String body) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // AddOnItem objects rather than maps.
        Type type = new TypeToken<List<AddOnItem>>() {
        }.getType();
        List<AddOnItem> addOnList = new Gson().fromJson(body, type);
        // A null result and an empty list are treated the same way and lead to the "No add-on"
        // snackbar.
        if (addOnList != null && addOnList.size() > 0) {
            AddOnsDialog dialog = new AddOnsDialog(activity, new CartAddOnCallback(this));
            dialog.show();
            AddOnAdapter adapter = dialog.addOnsAdapter;
            // Reads the add-ons already stored for this food item's id, to match them against the
            // server list.
            List<AddOnItem> dbList = activity.cartViewModel.repository.getAddons(addOnSource.id);
            ArrayList<Pair<String, AddOnItem>> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dbList, 10));
            for (AddOnItem stored : dbList) {
                String id = stored.id;
                pairs.add(new Pair<>(id, stored));
            }
            // With duplicate ids, the later pair replaces the earlier one, so the last stored
            // quantity is used.
            Map<String, AddOnItem> storedById = MapsKt.toMap(pairs);
            // carry over quantities already stored for these add-ons
            for (AddOnItem item : addOnList) {
                int quantity;
                if (storedById.containsKey(item.id)) {
                    AddOnItem stored = storedById.get(item.id);
                    quantity = stored.quantity;
                } else {
                    // Example: if the server lists ids A and B and only A is stored, with quantity
                    // 2, then A shows 2 and B shows 0.
                    quantity = 0;
                }
                item.quantity = quantity;
            }
            adapter.addOns = addOnList;
            adapter.notifyDataSetChanged();
            // Observes with the activity's lifecycle while its own dialog is open.
            CartSummaryObserver summaryObserver = new CartSummaryObserver(dialog);
            activity.cartViewModel.updates.observe(activity, summaryObserver);
            // Removing the observer on dismiss stops a closed dialog from still receiving cart
            // updates.
            dialog.setOnDismissListener(d -> activity.cartViewModel.updates.removeObserver(summaryObserver));
        } else {
            CartUtils.showSnackbar(activity, "No add-on for this item");
        }
    }
}
