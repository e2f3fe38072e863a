/*
 * Handles the place-order response. When the JSON has a non-null order_id, it clears the cart and
 * opens the thank-you screen with that id. It then finishes every activity in the task. A missing
 * order_id shows a server-error snackbar.
 */
package app.checkout.handler;

import android.content.Intent;


import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.jalvitix.apponlease.ui.checkout.CheckoutActivity;
import com.jalvitix.apponlease.ui.thankyou.ThankYouActivity;

import app.base.progress.ProgressView;
import app.menu.MenuViewModel;
import app.network.ApiCallback;
import app.repository.CartRepository;
import app.util.CartUtils;
import kotlin.jvm.internal.Intrinsics;

public final class OrderPlacedHandler extends ApiCallback {

    public final CheckoutActivity activity;

    public OrderPlacedHandler(CheckoutActivity activity, ProgressView progress) {
        super(progress);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        Intrinsics.checkNotNullParameter(body, "body");
        JsonObject jsonObject = new Gson().fromJson(body, JsonObject.class);
        // Gson returns null for an empty body, and then nothing is shown at all.
        if (jsonObject != null) {
            JsonElement orderId = jsonObject.get("order_id");
            // An absent "order_id" (get() returns null) or an explicit JSON null reaches the error
            // snackbar.
            if (orderId != null && !(orderId instanceof JsonNull)) {
                Intrinsics.checkNotNullExpressionValue(orderId, "jsonObject[\"order_id\"]");
                String orderID = orderId.getAsString();
                if (orderID != null) {
                    MenuViewModel cartViewModel = activity.cartViewModel;
                    if (cartViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cartModel");
                        throw null;
                    }
                    Intrinsics.checkNotNullExpressionValue(cartViewModel.updates, "cartModel.observer()");
                    // The cart is cleared only if the model currently holds a repository value.
                    CartRepository cart = cartViewModel.updates.getValue();
                    if (cart != null) {
                        cart.clearCart();
                    }
                    Intent intent = new Intent(activity, ThankYouActivity.class);
                    intent.putExtra("order_id", orderID);
                    activity.startActivity(intent);
                    // finishAffinity closes checkout and the screens below it, so pressing back
                    // cannot return to the placed order.
                    activity.finishAffinity();
                }
            } else {
                CartUtils.showSnackbar(activity, "Can not place order due to server error");
            }
        }
    }

}
