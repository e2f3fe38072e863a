/*
 * Gson type token describing a list of Coupon, used to parse coupon responses.
 */
package app.checkout.handler;

import com.google.gson.reflect.TypeToken;
import com.jalvitix.apponlease.models.Coupon;

import java.util.List;

public final class CouponListType extends TypeToken<List<? extends Coupon>> {
}
