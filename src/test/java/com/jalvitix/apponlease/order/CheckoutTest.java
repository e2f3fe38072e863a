/*
 * Checkout tests: cancelling and coming back, coupon checks and the four amount labels, placing an
 * order and reading it back from the stub's history endpoints, and the error shown when a reply
 * has no order id. Screens either come through the cart flow in OrderTestBase or are started
 * straight on a cart filled by putInCart. applyCoupon waits for any request, then checks the
 * snackbar. assertAmounts compares all four labels in one assertion.
 */
package com.jalvitix.apponlease.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ui.cart.CartActivity;
import com.jalvitix.apponlease.ui.checkout.CheckoutActivity;
import com.jalvitix.apponlease.ui.home.HomeActivity;
import com.jalvitix.apponlease.ui.thankyou.ThankYouActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.network.ApiClient;
import app.util.CartUtils;

/** Checkout with a coupon, the placed order, the thank-you screen, and cancel. */
public class CheckoutTest extends OrderTestBase {

    @Test
    public void couponThenOrderThenThankYouThenHome() throws Exception {
        CartActivity cart = cartFromProductList(2);
        chooseOrderType(cart, R.id.btnTakeAway);
        logIn(cart);
        CheckoutActivity checkout = (CheckoutActivity) next(cart);
        // Cancel finishes checkout but leaves the cart. Choosing takeaway again then opens
        // checkout directly, with no second login.
        checkout.findViewById(R.id.btnCancel).performClick();
        assertTrue(checkout.isFinishing());

        chooseOrderType(cart, R.id.btnTakeAway);
        checkout = (CheckoutActivity) next(cart);
        assertEquals("SR 28.75", text(checkout, R.id.tvTotalAmount));
        applyCoupon(checkout, "SAVE10", "Coupon applied");
        assertEquals("SR 26.25", text(checkout, R.id.tvTotalAmount));
        checkout.findViewById(R.id.btnProceed).performClick();
        answered(checkout);
        assertTrue(checkout.isFinishing());
        ThankYouActivity thanks = (ThankYouActivity) next(checkout);
        // The thank-you screen shows the order id the stub returned for this order.
        assertEquals("1", text(thanks, R.id.tvOrderId));
        thanks.findViewById(R.id.btnGoHome).performClick();
        assertStarted(thanks, HomeActivity.class);
    }

    @Test
    public void amountsAndCouponOnlyByNameBeforeItsEndDate() throws Exception {
        // Net is 19.99 + 3 × 2.00 = 25.99. VAT is 15% of that, 3.8985, which rounds to 3.90. The
        // total is 29.89.
        putInCart("101", "19.99", 1);
        putInCart("106", "2.00", 3);
        CheckoutActivity checkout = start(CheckoutActivity.class);
        assertAmounts(checkout, "SR 25.99", "SR 3.90", "SR 0.00", "SR 29.89");
        // Each item becomes one entry ending in "~", starting with its id, price and quantity. The
        // price entered as "2.00" appears as "2.0".
        assertEquals("101,19.99,1,false,0,1,~106,2.0,3,false,0,1,~", checkout.checkoutMetaData.orderDetails);
        assertEquals("Product 106 (3)", rowText(checkout.findViewById(R.id.rvProductsListing), 1, R.id.tvProductName));

        // An empty code is refused on the spot.
        applyCoupon(checkout, "", "Please enter coupon code");
        applyCoupon(checkout, "NOPE", "Invalid or expired coupon code");
        // A lower-case "save10" is refused, so codes are matched with case.
        applyCoupon(checkout, "save10", "Invalid or expired coupon code");
        applyCoupon(checkout, "OLD20", "Invalid or expired coupon code");
        // Refused codes leave every amount unchanged.
        assertAmounts(checkout, "SR 25.99", "SR 3.90", "SR 0.00", "SR 29.89");
        applyCoupon(checkout, "SAVE10", "Coupon applied");
        // The discount is 10% of 25.99, which is 2.599 and rounds to 2.60. The total is 25.99 +
        // 3.90 − 2.60 = 27.29.
        assertAmounts(checkout, "SR 25.99", "SR 3.90", "SR 2.60", "SR 27.29");
        assertEquals("SAVE10", checkout.checkoutMetaData.couponCode);
    }

    @Test
    public void nullOrAbsentOrderIdShowsTheServerError() throws Exception {
        // The stub answers an order of no items with a null order_id; this server with no order_id.
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Answers every path with a JSON body that has a message but no order_id.
        other.createContext("/", exchange -> {
            byte[] body = "{\"message\":\"Branch closed\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        other.start();
        try {
            // Nothing was put in the cart, so the stub's reply carries a null order_id. The other
            // server's reply carries no order_id at all.
            for (String url : new String[] {server.baseUrl(), "http://127.0.0.1:" + other.getAddress().getPort() + "/"}) {
                ApiClient.baseUrl = url;
                CheckoutActivity checkout = start(CheckoutActivity.class);
                checkout.findViewById(R.id.btnProceed).performClick();
                answered(checkout);
                assertEquals("Can not place order due to server error", snackbar(checkout));
                // In both cases checkout stays open and no thank-you screen is started.
                assertFalse(checkout.isFinishing());
                assertNull(Shadows.shadowOf(checkout).getNextStartedActivity());
            }
        } finally {
            other.stop(0);
        }
    }

    @Test
    public void placedOrderClearsTheCartAndTheServerHoldsIt() throws Exception {
        putInCart("101", "12.50", 2);
        putInCart("105", "6.25", 1);
        prefs().edit()
                .putString("pref_app_app_on_lease_user", "{\"name\":\"Sara\",\"mobile\":\"0501234567\"}").apply();
        CheckoutActivity checkout = start(CheckoutActivity.class);
        checkout.findViewById(R.id.btnProceed).performClick();
        answered(checkout);
        // Placing the order empties the stored cart.
        assertEquals(0, cart().getCartItems().size());
        assertEquals("SR 0.00", CartUtils.formatPrice(cart().getCartTotal()));
        ThankYouActivity thanks = (ThankYouActivity) next(checkout);
        assertEquals("1", text(thanks, R.id.tvOrderId));
        String details = get("order_history_details_api.php?app_id=146&order_id=1");
        // The items must appear in the order they were added, with quantities 2 and 1.
        assertTrue(details, details.matches(".*\"id\":\"101\".*\"product_qty\":2.*\"id\":\"105\".*\"product_qty\":1.*"));
        // The discount is 0.0 because no coupon was applied.
        assertTrue(details, details.endsWith("~-~31.25~0.0~4.69~35.94"));
        String history = get("order_history_api.php?app_id=146&mobile=0501234567");
        assertTrue(history, history.contains("\"bill_name\":\"Sara\""));
    }

    static void applyCoupon(CheckoutActivity checkout, String code, String message) throws InterruptedException {
        ((EditText) checkout.findViewById(R.id.edtCoupon)).setText(code);
        checkout.findViewById(R.id.btnApply).performClick();
        // No dialog means no request was made, as with an empty code. A dialog left over from an
        // earlier request is already closed, so waiting returns at once.
        if (checkout.dialog != null) {
            answered(checkout);
        }
        assertEquals(message, snackbar(checkout));
    }

    static void assertAmounts(CheckoutActivity checkout, String net, String vat, String discount, String total) {
        // Joining the four labels lets one assertion report every amount when any of them differs.
        assertEquals(net + vat + discount + total, text(checkout, R.id.tvNetAmount) + text(checkout, R.id.tvVat)
                + text(checkout, R.id.tvDiscount) + text(checkout, R.id.tvTotalAmount));
    }

    /** What the stub server answers to a GET of the given path. */
    String get(String path) throws Exception {
        // try-with-resources closes the stream. The raw body is decoded as UTF-8.
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
