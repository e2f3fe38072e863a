/*
 * Robolectric tests that drive the account screens (order history, order details, contact and
 * support) from HomeActivity against the stub server. Several tests edit the stub's live "data"
 * object, reached through the base class's reflective stub() accessor, before starting the screen
 * that fetches it, so each edit must come before that screen starts. Orders are placed with
 * order() right after logIn(), and the history list then shows them newest first. Each test waits
 * on a visible change (rows, a snackbar, filled text) before asserting, because replies are
 * handled asynchronously.
 */
package com.jalvitix.apponlease.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.models.Order;
import com.jalvitix.apponlease.ui.historydetails.HistoryDetailsActivity;
import com.jalvitix.apponlease.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** The rules that order history, its details, More and Support rest on. */
public class AccountRulesTest extends AccountTestBase {

    /** order_status, decline, on_road, delivery → status text and colour; only accepted orders reorder. */
    @Test
    public void orderStatusTextAndColour() throws Exception {
        logIn("Ann", "0501112222");
        // Each row is order_status, decline, on_road, delivery for orders 1 to 5, and status[]
        // holds the expected text at the same index; for example {"1","0","1","1"} shows
        // Delivered, {"1","1","0","0"} Declined and {"0","0","0","0"} Pending.
        String[][] flags = {{"1", "0", "1", "1"}, {"1", "0", "1", "0"}, {"1", "0", "0", "0"}, {"1", "1", "0", "0"}, {"0", "0", "0", "0"}};
        String[] status = {"Delivered", "On Road", "In Process", "Declined", "Pending"};
        // This is the stub's live order list, so changing its entries here changes what the
        // history request returns later.
        JsonArray orders = ((JsonObject) stub("data")).getAsJsonArray("orders");
        for (String[] f : flags) {
            order("0501112222", "101,12.5,1,false,0,1,~", 12.5, 0, 1.88, 14.38);
            // order() appends to the stub's list, so the entry just placed is the last one, and
            // its flags are overwritten before history is opened.
            JsonObject placed = orders.get(orders.size() - 1).getAsJsonObject();
            placed.addProperty("order_status", f[0]);
            placed.addProperty("decline", f[1]);
            placed.addProperty("on_road", f[2]);
            placed.addProperty("delivery", f[3]);
        }
        // Tile 1 is Recent Order, which opens the history screen.
        Activity history = tile(start(HomeActivity.class), 1);
        // Waits until all five rows have been bound, so that the row lookups below do not race the
        // reply.
        waitForRows(history, R.id.rvHistory, 5);
        for (int i = 0; i < 5; i++) {
            // Newest first: order i + 1 is the row at 4 - i.
            View row = row(history, R.id.rvHistory, 4 - i);
            TextView shown = row.findViewById(R.id.tvOrderStatus);
            // Only the first three flag sets have order_status "1" with decline "0", so those
            // count as accepted: green text and a visible reorder button.
            boolean accepted = i < 3;
            assertEquals(status[i], shown.getText().toString());
            assertEquals(accepted ? Color.GREEN : Color.RED, shown.getCurrentTextColor());
            assertEquals(accepted ? View.VISIBLE : View.GONE, row.findViewById(R.id.btnReorder).getVisibility());
            if (accepted) {
                // Reorder opens the details screen, and its header must repeat the row's status
                // text in green.
                row.findViewById(R.id.btnReorder).performClick();
                TextView header = next(history).findViewById(R.id.tvOrderStatus);
                assertEquals(status[i], header.getText().toString());
                assertEquals(Color.GREEN, header.getCurrentTextColor());
            }
        }
    }

    /** No orders ("[]") show the empty view; a pull after ordering lists them and counts them. */
    @Test
    public void historyShowsTheEmptyViewUntilAPullBringsOrders() throws Exception {
        Activity history = tile(start(HomeActivity.class), 1);
        SwipeRefreshLayout pull = history.findViewById(R.id.pullToRefresh);
        // The first load shows the refresh spinner, so once it stops the empty reply has been
        // handled and the empty view can be checked.
        waitFor(() -> !pull.isRefreshing());
        View empty = history.findViewById(R.id.tvEmptyHistory);
        RecyclerView list = history.findViewById(R.id.rvHistory);
        Toolbar toolbar = history.findViewById(R.id.appToolbar);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No orders yet", ((TextView) empty).getText().toString());
        assertEquals(View.GONE, list.getVisibility());
        // The toolbar's count item shows the number of orders, which is "0" when there are none.
        assertEquals("0", toolbar.getMenu().findItem(R.id.menuCount).getTitle().toString());

        // The orders are placed after the screen has loaded, so they can only appear through the
        // pull below.
        logIn("Ann", "0501112222");
        order("0501112222", "101,12.5,1,false,0,1,~", 12.5, 0, 1.88, 14.38);
        order("0501112222", "106,2,3,false,0,3,~", 6, 0, 0.9, 6.9);
        // A pull ends in the layout's refresh listener once its spinner animation ends, which
        // Robolectric does not draw; call that listener as the layout would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        waitForRows(history, R.id.rvHistory, 2);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        // Newest first: the second order placed has id 2 and sits in row 0.
        assertEquals("Order ID: 2", text(row(history, R.id.rvHistory, 0), R.id.tvOrderId));
        assertEquals("2", toolbar.getMenu().findItem(R.id.menuCount).getTitle().toString());
    }

    /** An order the server has no details for (a 404 reply, no body) shows the server's error. */
    @Test
    public void detailsOfAnUnknownOrderShowTheServersError() throws Exception {
        // The Order is built straight from JSON with id 42, for which the stub returns 404, and it
        // is passed under the "key" extra the details screen reads.
        Order order = new Gson().fromJson("{\"id\":\"42\",\"order_status\":\"1\",\"decline\":\"0\"}", Order.class);
        Activity details = start(HistoryDetailsActivity.class, new Intent().putExtra("key", order));
        // The snackbar view only exists once the failed reply has been handled.
        waitFor(() -> details.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("HTTP 404 Not Found", snackbar(details));
    }

    /** Only the first contact entry is shown, and a web address with its scheme opens as it is. */
    @Test
    public void contactShowsTheFirstEntryAndKeepsAFullWebAddress() throws Exception {
        JsonArray contacts = ((JsonObject) stub("data")).getAsJsonArray("contact");
        // The second entry is a deep copy of the first with only its address changed, so the
        // screen can show nothing but the address to prove which entry it picked.
        JsonObject second = contacts.get(0).getAsJsonObject().deepCopy();
        second.addProperty("address", "Olaya Street, Riyadh");
        contacts.add(second);
        contacts.get(0).getAsJsonObject().addProperty("web_url", "https://foodshop.example/menu");
        Activity more = tile(start(HomeActivity.class), 3);
        more.findViewById(R.id.llContactUs).performClick();
        Activity contact = next(more);
        // The web field fills only when the contact reply is handled, so the address assertion
        // waits for it.
        waitFor(() -> text(contact, R.id.cu_web).length() > 0);
        // "King Fahd Road, Riyadh" is the first entry's address in the stub data, not the appended
        // "Olaya Street" copy.
        assertEquals("King Fahd Road, Riyadh", text(contact, R.id.lication_name));
        contact.findViewById(R.id.cu_web).performClick();
        assertEquals("https://foodshop.example/menu", Shadows.shadowOf(contact).getNextStartedActivity().getDataString());
    }

    /** A missing field or an invalid email gives one toast per tap and sends nothing. */
    @Test
    public void supportRefusesAMissingFieldOrAnInvalidEmail() throws Exception {
        Activity more = tile(start(HomeActivity.class), 3);
        more.findViewById(R.id.llSupport).performClick();
        Activity support = next(more);
        int[] fields = {R.id.edtFirstName, R.id.edtLastName, R.id.edtEmail, R.id.edtPhone, R.id.edtMessage};
        // Three forms: every field empty; every field filled except the phone; and every field
        // filled but with an email that has no @.
        String[][] forms = {{"", "", "", "", ""}, {"Ann", "Lee", "ann@example.com", "", "Hi"},
                {"Ann", "Lee", "ann.example.com", "0501112222", "Hi"}};
        for (int f = 0; f < forms.length; f++) {
            for (int i = 0; i < fields.length; i++) {
                ((EditText) support.findViewById(fields[i])).setText(forms[f][i]);
            }
            support.findViewById(R.id.btnSend).performClick();
            // Robolectric's toast count accumulates across taps, so after form f it must equal f +
            // 1, which is exactly one toast per tap.
            assertEquals(f + 1, ShadowToast.shownToastCount());
            assertEquals("Required information missing or invalid", ShadowToast.getTextOfLatestToast());
        }
        // The refused email is left in its field and not cleared.
        assertEquals("ann.example.com", ((EditText) support.findViewById(R.id.edtEmail)).getText().toString());
        // No request went out: no loading dialog, nothing received.
        assertNull(ShadowDialog.getLatestDialog());
        // "feedback" is the stub's list of received support messages.
        assertEquals(0, ((List<?>) stub("feedback")).size());
    }
}
