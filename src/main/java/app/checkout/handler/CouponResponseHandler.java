/*
 * Checks a coupon code the user entered against the coupon list returned by the server. A coupon
 * is used when its name equals the code and its end date has not been reached. Its code and
 * discount are then written into the checkout metadata, and the cart model is refreshed. Otherwise
 * the user sees an invalid-or-expired message.
 */
package app.checkout.handler;

import android.annotation.SuppressLint;

import com.jalvitix.apponlease.models.CheckOutMetaData;
import com.jalvitix.apponlease.models.Coupon;
import com.jalvitix.apponlease.ui.checkout.CheckoutActivity;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.base.progress.ProgressView;
import app.menu.MenuViewModel;
import app.network.ApiCallback;
import app.util.CartUtils;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class CouponResponseHandler extends ApiCallback {

    public final CheckoutActivity activity;

    public final String couponCode;

    public CouponResponseHandler(CheckoutActivity activity, String couponCode, ProgressView progress) {
        super(progress);
        this.activity = activity;
        this.couponCode = couponCode;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(String body) {
        Intrinsics.checkNotNullParameter(body, "body");
        Type type = new CouponListType().getType();
        List<Coupon> objectList = new Gson().fromJson(body, type);
        Intrinsics.checkNotNullExpressionValue(objectList, "objectList");
        // An empty list is turned into null, so it takes the same path as no match.
        if (objectList.isEmpty()) {
            objectList = null;
        }
        boolean applied = false;
        if (objectList != null) {
            // The loop does not stop at the first match: if several coupons match, the last one
            // still valid sets the metadata.
            for (Coupon coupon : objectList) {
                if (Intrinsics.areEqual(couponCode, coupon.name)) {
                    try {
                        // Uses the default time zone. A null or unparseable end date throws here
                        // and is caught below, so that coupon is skipped.
                        Date sdf = new SimpleDateFormat("yyyy-MM-dd").parse(coupon.endDate);
                        Intrinsics.checkNotNullExpressionValue(sdf, "sdf.parse(it.endDate)");
                        // The parsed date is midnight at the start of the end day, so a coupon
                        // whose end date is today already counts as expired.
                        if (new Date().before(sdf)) {
                            CheckOutMetaData checkoutMetaData = activity.checkoutMetaData;
                            // Matching uses the coupon's name, but the value stored for checkout
                            // is its couponCode field.
                            checkoutMetaData.couponCode = coupon.couponCode;
                            checkoutMetaData.discountInPercentage = coupon.discount;
                            applied = true;
                        }
                    } catch (Exception e2) {
                    }
                }
            }
        }
        // Only a coupon of this response that matched and has not ended counts as applied; an
        // earlier coupon's discount stays as it was.
        if (applied) {
            CartUtils.showSnackbar(activity, "Coupon applied");
            MenuViewModel cartViewModel = activity.cartViewModel;
            if (cartViewModel != null) {
                cartViewModel.refresh();
            } else {
                // A checkout screen without its cart model fails here rather than skipping the
                // refresh.
                Intrinsics.throwUninitializedPropertyAccessException("cartModel");
                throw null;
            }
        } else {
            CartUtils.showSnackbar(activity, "Invalid or expired coupon code");
        }
    }

}
