/*
 * Drives the account screens end to end, each test starting from HomeActivity and opening a home
 * tile by index. These tests use tile 0 for ordering, 1 for order history and 3 for More. next()
 * starts whatever activity the previous screen asked for. waitFor and waitForRows spin the main
 * looper, because the stub server's replies are handled there. The stub helper reads state the
 * server keeps: the data catalogue, which tests edit in place, and the feedback bodies it
 * received.
 */
package com.jalvitix.apponlease.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ui.cart.CartActivity;
import com.jalvitix.apponlease.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import app.model.FoodItem;
import app.repository.CartRepository;

/** Order history and its details, More and Support, each run from HomeActivity. */
public class AccountJobsTest extends AccountTestBase {

    /** An order placed through the app's screens is listed with its status and counted. */
    @Test
    public void historyListsTheOrderPlacedInTheApp() throws Exception {
        // Order Now → Burgers → + Classic Burger → cart → take away → log in → proceed → home.
        HomeActivity home = start(HomeActivity.class);
        // Rows fill in only after the network reply is handled, so the test waits for all four
        // before tapping the first.
        Activity categories = tile(home, 0);
        waitForRows(categories, R.id.rvCategory, 4);
        row(categories, R.id.rvCategory, 0).performClick();
        Activity products = next(categories);
        waitForRows(products, R.id.rvProduct, 2);
        // One tap adds a single Classic Burger, and the history amount checked later rests on that
        // one item.
        row(products, R.id.rvProduct, 0).findViewById(R.id.ibAdd).performClick();
        products.findViewById(R.id.rlCartFooter).performClick();
        Activity cart = next(products);
        cart.findViewById(R.id.rlCheckoutFooter).performClick();
        // Take away is chosen in the order-type dialog; with nobody logged in, the cart then
        // starts the login screen for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnTakeAway).performClick();
        // The intent is only peeked so next(cart) can still start it; it is kept so the result can
        // be delivered back against it.
        Intent toLogin = Shadows.shadowOf(cart).peekNextStartedActivityForResult().intent;
        Activity login = next(cart);
        ((EditText) login.findViewById(R.id.edtName)).setText("Ann");
        ((EditText) login.findViewById(R.id.edtMobile)).setText("0501112222");
        login.findViewById(R.id.btnLogin).performClick();
        // Login finishes only after its server reply arrives, so the test polls until the activity
        // is finishing.
        waitFor(login::isFinishing);
        // Robolectric does not send results back on its own, so RESULT_OK is handed to the cart,
        // which then starts checkout.
        Shadows.shadowOf(cart).receiveResult(toLogin, Activity.RESULT_OK, null);
        Activity checkout = next(cart);
        checkout.findViewById(R.id.btnProceed).performClick();
        // Proceed places the order and finishes checkout once the reply arrives; the thank-you
        // screen it started is opened next.
        waitFor(checkout::isFinishing);
        Activity thanks = next(checkout);
        thanks.findViewById(R.id.btnGoHome).performClick();

        // Go home starts HomeActivity again, and tile 1 there is the order history.
        Activity history = tile((HomeActivity) next(thanks), 1);
        waitForRows(history, R.id.rvHistory, 1);
        View order = row(history, R.id.rvHistory, 0);
        // The fresh server holds only this order, listed with id 1.
        assertEquals("Order ID: 1", text(order, R.id.tvOrderId));
        assertEquals("Ann", text(order, R.id.tvName));
        assertEquals("In Process", text(order, R.id.tvOrderStatus));
        // Classic Burger 12.50 + 15 % VAT.
        assertEquals("Amount: SR 14.38", text(order, R.id.tvPrice));
        Toolbar toolbar = history.findViewById(R.id.appToolbar);
        // The toolbar's count item shows how many orders the history holds, here one.
        assertEquals("1", toolbar.getMenu().findItem(R.id.menuCount).getTitle().toString());
    }

    /** A history row opens the order's items and amounts; Reorder fills the cart and opens it. */
    @Test
    public void detailsShowTheOrderAndReorderFillsTheCart() throws Exception {
        logIn("Ann", "0501112222");
        // The catalogue's burger carries a service tax and a discount, which a reorder drops.
        JsonObject burger = ((JsonObject) stub("data")).getAsJsonArray("products").get(0).getAsJsonObject();
        // Both values are set before anything is read, so the catalogue the app fetches later
        // includes them.
        burger.addProperty("service_tax", 1.25);
        burger.addProperty("discount", 0.5);
        // The four amounts are net, discount, VAT and total, which the details screen shows
        // unchanged: 31.25 − 3.13 + 4.69 = 32.81, and the net of 31.25 is 2 × 12.50 + 6.25.
        order("0501112222", "101,12.5,2,false,0,1,~105,6.25,1,false,0,3,~", 31.25, 3.13, 4.69, 32.81);

        Activity history = tile(start(HomeActivity.class), 1);
        waitForRows(history, R.id.rvHistory, 1);
        // The row's reorder button opens the order details, not the cart.
        row(history, R.id.rvHistory, 0).findViewById(R.id.btnReorder).performClick();
        Activity details = next(history);
        waitForRows(details, R.id.rvItems, 2);
        assertEquals("In Process", text(details, R.id.tvOrderStatus));
        assertEquals("2026/12/16 12:30:00", text(details, R.id.tvDateTime));
        assertEquals("Classic Burger(2)", text(row(details, R.id.rvItems, 0), R.id.tvName));
        assertEquals("SR 6.25", text(row(details, R.id.rvItems, 1), R.id.tvPrice));
        assertEquals("SR 31.25", text(details, R.id.tvNetAmount));
        assertEquals("SR 3.13", text(details, R.id.tvDiscount));
        assertEquals("SR 4.69", text(details, R.id.tvVat));
        assertEquals("SR 32.81", text(details, R.id.tvTotalAmount));

        // The details screen's reorder button writes the order's items into the local cart and
        // opens CartActivity.
        details.findViewById(R.id.btnReorder).performClick();
        assertTrue(next(details) instanceof CartActivity);
        List<FoodItem> cart = new CartRepository(details).getFoodItems();
        assertEquals(2, cart.size());
        for (FoodItem item : cart) {
            assertTrue(item.isCart);
            // A signum of 0 means zero, even though the catalogue's burger now carries a service
            // tax and a discount.
            assertEquals(0, item.serviceTax.signum());
            assertEquals(0, item.discount.signum());
        }
        assertEquals(2, cart.get(0).quantity);
        // BigDecimal.equals also compares scale, so the total is set to two places to equal 31.25;
        // setScale without a rounding mode would throw if digits had to be dropped.
        assertEquals(new BigDecimal("31.25"), new CartRepository(details).getCartTotal().setScale(2));
    }

    /** More opens About us, Contact us (whose taps dial, mail and browse) and Support. */
    @Test
    public void moreOpensAboutContactAndSupport() throws Exception {
        Activity more = tile(start(HomeActivity.class), 3);
        more.findViewById(R.id.llAboutUs).performClick();
        Activity about = next(more);
        // The description arrives from the server, so the test waits until it is filled.
        waitFor(() -> text(about, R.id.tvDescription).length() > 0);
        // Each description of the data file is appended in turn.
        assertEquals("We cook burgers, pizzas and fresh drinks to order. Order for take-away or home delivery.",
                text(about, R.id.tvDescription));

        more.findViewById(R.id.llContactUs).performClick();
        Activity contact = next(more);
        waitFor(() -> text(contact, R.id.cu_phone).length() > 0);
        assertEquals("King Fahd Road, Riyadh", text(contact, R.id.lication_name));
        assertEquals("info@foodshop.example", text(contact, R.id.cu_eamil));
        // Each entry gives the shown text, the expected action and the expected data; the phone
        // view lists two numbers but only the first is dialled, and the web address gains an http
        // scheme.
        String[][] taps = {{"+966112345678,+966501234567", Intent.ACTION_DIAL, "tel:+966112345678"},
                {"info@foodshop.example", Intent.ACTION_VIEW, "mailto:info@foodshop.example"},
                {"www.foodshop.example", Intent.ACTION_VIEW, "http://www.foodshop.example"}};
        int[] views = {R.id.cu_phone, R.id.cu_eamil, R.id.cu_web};
        for (int i = 0; i < views.length; i++) {
            assertEquals(taps[i][0], text(contact, views[i]));
            contact.findViewById(views[i]).performClick();
            // getNextStartedActivity removes intents in order, so reading one right after each tap
            // pairs every tap with its own intent.
            Intent opened = Shadows.shadowOf(contact).getNextStartedActivity();
            assertEquals(taps[i][1], opened.getAction());
            assertEquals(taps[i][2], opened.getDataString());
        }

        more.findViewById(R.id.llSupport).performClick();
        // Only the toolbar title is checked, which shows the Support screen opened.
        assertEquals("Support", ((Toolbar) next(more).findViewById(R.id.appToolbar)).getTitle().toString());
    }

    /** A filled support form is sent, confirmed with a toast and cleared. */
    @Test
    public void supportSendsTheQueryAndClearsTheForm() throws Exception {
        Activity more = tile(start(HomeActivity.class), 3);
        more.findViewById(R.id.llSupport).performClick();
        Activity support = next(more);
        int[] fields = {R.id.edtFirstName, R.id.edtLastName, R.id.edtEmail, R.id.edtPhone, R.id.edtMessage};
        String[] typed = {"Ann", "Lee", "ann@example.com", "0501112222", "Where is my order?"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) support.findViewById(fields[i])).setText(typed[i]);
        }
        support.findViewById(R.id.btnSend).performClick();
        // The toast appears only after the server replies, so the test polls for its text.
        waitFor(() -> "Your query send to admin".equals(ShadowToast.getTextOfLatestToast()));
        // Every field is emptied once the send succeeds.
        for (int field : fields) {
            assertEquals("", text(support, field));
        }
        // Exactly one body on the server means one tap sent one request.
        List<?> received = (List<?>) stub("feedback");
        assertEquals(1, received.size());
        // The name is the first and last names joined by a space, and app_id and branch_id come
        // from the app rather than the form.
        assertEquals("{\"name\":\"Ann Lee\",\"email\":\"ann@example.com\",\"app_id\":\"146\",\"branch_id\":\"92\","
                + "\"comment\":\"Where is my order?\"}", received.get(0).toString());
    }
}
