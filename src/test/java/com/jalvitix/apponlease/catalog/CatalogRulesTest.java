/*
 * Robolectric tests of the catalogue screens, run against the stub server from ShopTestBase, which
 * is reached through ApiClient.baseUrl. They cover how request failures turn into snackbar text, a
 * categories reply that arrives after its screen is gone, reading only the first tilde-separated
 * part of the reply, name filtering, an empty product list, Back while a search is open, and
 * drawer navigation. Helpers from CatalogJobsTest open the screens, type searches and read row
 * texts. snackbar and textOf find text by walking the view tree, and waitFor polls until an
 * asynchronous reply has landed.
 */
package com.jalvitix.apponlease.catalog;

import static com.jalvitix.apponlease.catalog.CatalogJobsTest.openCategories;
import static com.jalvitix.apponlease.catalog.CatalogJobsTest.openCategory;
import static com.jalvitix.apponlease.catalog.CatalogJobsTest.rows;
import static com.jalvitix.apponlease.catalog.CatalogJobsTest.search;
import static com.jalvitix.apponlease.catalog.CatalogJobsTest.tapOrderNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ShopTestBase;
import com.jalvitix.apponlease.ui.aboutus.AboutUsActivity;
import com.jalvitix.apponlease.ui.categories.CategoriesActivity;
import com.jalvitix.apponlease.ui.contactus.ContactUsActivity;
import com.jalvitix.apponlease.ui.itemlist.ItemListActivity;
import com.jalvitix.apponlease.ui.support.SupportActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.network.ApiCallback;
import app.network.ApiClient;

/** The rules that the catalogue screens rest on. */
public class CatalogRulesTest extends ShopTestBase {

    /** The text of the newest snackbar on the screen, or null. */
    static String snackbar(View screen) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // lets an older snackbar slide away
        // Searching from the decor view finds the snackbar wherever in the window it was attached.
        return textOf(screen, com.google.android.material.R.id.snackbar_text);
    }

    /** The text of the last view with that id under the given one, or null. */
    private static String textOf(View view, int id) {
        // A view carrying the id is cast to TextView, so the id must belong to a TextView or the
        // cast throws.
        String text = view.getId() == id ? ((TextView) view).getText().toString() : null;
        // Depth-first walk. The loop condition also rejects leaf views, so they never enter the
        // loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = textOf(((ViewGroup) view).getChildAt(i), id);
            // A later match replaces an earlier one, and a child's match replaces the view's own.
            // So when two snackbars are present, the one later in child order is the one returned.
            text = found != null ? found : text;
        }
        return text;
    }

    @Test
    public void apiCallbackShowsAMessageForEachFailureKind() throws Exception {
        // The stub has nothing under "gone/", so it replies 404. The snackbar shows "HTTP "
        // followed by the status code and its reason.
        ApiClient.baseUrl = server.baseUrl() + "gone/"; // a reply, but with a non-2xx status
        View notFound = tapOrderNow().getWindow().getDecorView();
        waitFor(() -> snackbar(notFound) != null);
        assertEquals("HTTP 404 Not Found", snackbar(notFound));

        // With the server down, the connection is refused and its exception's message reaches the
        // snackbar unchanged.
        server.stop(); // a real failure: the connection's own message
        CategoriesActivity categories = tapOrderNow();
        View screen = categories.getWindow().getDecorView();
        waitFor(() -> snackbar(screen) != null);
        assertTrue(snackbar(screen), snackbar(screen).startsWith("Failed to connect to"));

        // The callback is tied to the categories screen, so its onFailure shows its snackbar
        // there. onSuccess is empty because this test only drives failures.
        ApiCallback callback = new ApiCallback(categories) {
            @Override
            public void onSuccess(String response) {
            }
        };
        // Four exception types map to fixed messages. Any other Exception shows its own message,
        // and a Throwable that is not an Exception gets the generic text.
        Object[][] cases = {
                {new NetworkErrorException(), "Please check your internet connection"},
                {new ParseException("x", 0), "Parsing error! Please try again after some time!!"},
                {new TimeoutException(), "Connection TimeOut! Please check your internet connection."},
                {new UnknownHostException(), "Please check your internet connection and try later"},
                {new IllegalStateException("Own message"), "Own message"},
                {new Error("not an Exception"), "Something went wrong"},
        };
        for (Object[] c : cases) {
            // The call argument is null, so the chosen message can depend only on the throwable.
            // snackbar then idles 500 ms, so the previous case's text does not answer this one.
            callback.onFailure(null, (Throwable) c[0]);
            assertEquals(c[1], snackbar(screen));
        }
    }

    @Test
    public void leavingTheCategoriesBeforeTheirReplyIsSafe() throws Exception {
        RecyclerView list;
        synchronized (server) { // the stub answers one request at a time, under its own lock
            // The screen is built and torn down while the stub is locked. Its request is therefore
            // sent, but it cannot be answered until the activity is destroyed.
            ActivityController<CategoriesActivity> screen = Robolectric.buildActivity(CategoriesActivity.class).setup();
            list = screen.get().findViewById(R.id.rvCategory);
            screen.pause().stop().destroy(); // the fragment is detached before the reply
        }
        // The lock is now released, and the late reply is handled after destruction. The test
        // passes only if that reply still fills the detached list with the stub's four categories.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void categoriesComeFromThePartBeforeTheFirstTilde() throws Exception {
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/catsubcat_api.php", exchange -> {
            // The body has three tilde-separated parts. Only the first array (Soups) may become
            // rows; Salads in the second part must not appear.
            byte[] body = "[{\"id\":\"9\",\"name\":\"Soups\",\"description\":\"Hot\"}]~[{\"id\":\"8\",\"name\":\"Salads\"}]~x"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        other.start();
        try {
            ApiClient.baseUrl = "http://127.0.0.1:" + other.getAddress().getPort() + "/";
            assertEquals(List.of("Soups"), rows(openCategories(), R.id.tvTitle));
        } finally {
            // Runs even when the assertion fails, so the extra server never outlives the test.
            other.stop(0);
        }
    }

    @Test
    public void filteringByNameIgnoresCaseAndStartsFromTheFullList() throws Exception {
        CategoriesActivity categories = openCategories();
        // Upper-case "DRI" still matches "Drinks".
        search(categories, "DRI");
        assertEquals(List.of("Drinks"), rows(categories, R.id.tvTitle));
        // "s" follows "DRI" yet yields three rows, so each query filters the full list rather than
        // the previous result.
        search(categories, "s");
        assertEquals(List.of("Burgers", "Drinks", "Desserts"), rows(categories, R.id.tvTitle));
        search(categories, "noodles");
        assertEquals(List.of(), rows(categories, R.id.tvTitle));

        // Clearing the search brings Burgers back as a row that can be tapped.
        search(categories, "");
        ItemListActivity items = openCategory(categories, "Burgers");
        search(items, "CLASSIC");
        assertEquals(List.of("Classic Burger"), rows(items, R.id.tvProductName));
        // "burger" matches both burger names regardless of case.
        search(items, "burger");
        assertEquals(List.of("Classic Burger", "Chicken Burger"), rows(items, R.id.tvProductName));
        search(items, "noodles");
        assertEquals(List.of(), rows(items, R.id.tvProductName));
    }

    @Test
    public void anEmptyProductListShowsTvEmptyAndHidesTheListAndFooter() throws Exception {
        // On the stub, the Desserts category has no products.
        ItemListActivity items = openCategory(openCategories(), "Desserts");
        assertEquals(View.VISIBLE, items.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.GONE, items.findViewById(R.id.rvProduct).getVisibility());
        assertEquals(View.GONE, items.findViewById(R.id.rlCartFooter).getVisibility());
    }

    @Test
    public void backClosesAnOpenSearchFirst() throws Exception {
        CategoriesActivity categories = openCategories();
        ItemListActivity items = openCategory(categories, "Burgers");
        // The product screen runs first because it sits on top of the categories screen.
        for (Activity screen : new Activity[] {items, categories}) {
            int title = screen == items ? R.id.tvProductName : R.id.tvTitle;
            int all = rows(screen, title).size();
            search(screen, "noodles");
            // The first Back only closes the search: the screen keeps running, the search view is
            // hidden and the list regains its pre-search size. The second Back finishes the
            // screen.
            screen.onBackPressed();
            assertFalse(screen.isFinishing());
            assertEquals(View.GONE, screen.findViewById(R.id.searchView).getVisibility());
            assertEquals(all, rows(screen, title).size());
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void eachDrawerItemOpensItsScreenAndHomeGoesBack() throws Exception {
        CategoriesActivity categories = openCategories();
        View nav = categories.findViewById(R.id.navView);
        // Each drawer item id is paired with the activity class it must start.
        Object[][] items = {
                {R.id.nav_about_us, AboutUsActivity.class},
                {R.id.nav_contact_us, ContactUsActivity.class},
                {R.id.nav_support, SupportActivity.class},
        };
        for (Object[] item : items) {
            nav.findViewById((Integer) item[0]).performClick();
            assertNull(Shadows.shadowOf(categories).peekNextStartedActivity()); // not before 200 ms
            // Advancing the main looper by 200 ms runs the delayed start, which next() then picks
            // up.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            assertEquals(item[1], next(categories).getClass());
        }
        // Home starts no screen. It finishes the categories screen after the same delay.
        nav.findViewById(R.id.nav_home).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(categories.isFinishing());
    }
}
