// Stands in for the shop's PHP backend (the endpoints of app.network.ApiService): serves the
// catalogue in shop-data.json and keeps the users, orders and feedback the app sends, in memory.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShopServer {

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, String> users = new LinkedHashMap<>();
    private final Map<String, String> orderDetails = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();

    private ShopServer(int port) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        data.add("orders", new JsonArray());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1 at the given port (0: any free port). */
    public static ShopServer start(int port) throws IOException {
        ShopServer shop = new ShopServer(port);
        shop.server.start();
        return shop;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs until killed, on the port of -Dshop.port (default 8080). */
    public static void main(String[] args) throws IOException {
        System.out.println("Shop stub server at " + start(Integer.getInteger("shop.port", 8080)).baseUrl());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = params(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            q.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        String body;
        int status = 200;
        try {
            body = answer(exchange.getRequestURI().getPath(), q);
            if (body == null) {
                status = 404;
                body = "Not found";
            }
        } catch (RuntimeException e) {
            status = 400;
            body = "Bad request: " + e;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to one request, or null when the path or the order is unknown. */
    private String answer(String path, Map<String, String> q) {
        String app = q.get("app_id");
        String branch = q.get("branch_id");
        switch (path) {
            case "/catsubcat_api.php":
                // The app reads the JSON before the first "~".
                return gson.toJson(pick("categories", "app_id", app, "branch_id", branch)) + "~";
            case "/product_list_api.php":
                return gson.toJson(pick("products", "app_id", app, "branch_id", branch, "category_id", q.get("cat_id")));
            case "/addon-product_list_api.php":
                return gson.toJson(pick("addons", "category_id", q.get("cat_id"), "main_product_id", q.get("proid")));
            case "/deal_api.php":
                // Every coupon of the app; the app itself checks the name and the end date.
                return gson.toJson(pick("coupons", "app_id", app));
            case "/aboutus_api.php":
                return gson.toJson(pick("about", "app_id", app, "branch_id", branch));
            case "/contact_api.php":
                return gson.toJson(pick("contact", "app_id", app, "branch_id", branch));
            case "/mobile_number_api.php":
                return login(q.get("mobile_number"), q.get("user_id"));
            case "/delivey_address_api.php":
                return placeOrder(q);
            case "/order_history_api.php":
                return history(app, q.get("mobile"));
            case "/order_history_details_api.php":
                return orderDetails.get(q.get("order_id"));
            case "/feedback_api.php":
                return saveFeedback(q);
            default:
                return null;
        }
    }

    /** The entries of a data list whose fields equal the given values (field, value, ...). */
    private List<JsonObject> pick(String list, String... fieldValues) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject entry = element.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                JsonElement field = entry.get(fieldValues[i]);
                match &= field instanceof JsonPrimitive && field.getAsString().equals(fieldValues[i + 1]);
            }
            if (match) {
                found.add(entry);
            }
        }
        return found;
    }

    /** Stores the user (mobile and name); "save" is "1" when a mobile number was sent. */
    private String login(String mobile, String name) {
        JsonObject reply = new JsonObject();
        if (mobile == null || mobile.isEmpty()) {
            reply.addProperty("save", "0");
        } else {
            users.put(mobile, name);
            reply.addProperty("save", "1");
        }
        return gson.toJson(reply);
    }

    /**
     * Keeps an order: its items from orderlist ("id,price,quantity,false,0,categoryId,~" each),
     * named from the catalogue, and its amounts as sent. No items: order_id is null.
     */
    private String placeOrder(Map<String, String> q) {
        JsonArray items = new JsonArray();
        for (String chunk : q.getOrDefault("orderlist", "").split("~")) {
            String[] f = chunk.split(",");
            if (f.length < 6) {
                continue;
            }
            List<JsonObject> found = pick("products", "id", f[0]);
            found.addAll(pick("addons", "id", f[0]));
            JsonObject item = found.isEmpty() ? new JsonObject() : found.get(0).deepCopy();
            item.remove("amount");
            for (String key : new String[] {"vat", "service_tax", "discount"}) {
                if (!item.has(key)) {
                    item.addProperty(key, 0);
                }
            }
            item.addProperty("id", f[0]);
            item.addProperty("price", new BigDecimal(f[1]));
            item.addProperty("product_qty", Integer.parseInt(f[2]));
            item.addProperty("category_id", f[5]);
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        if (items.size() == 0) {
            reply.add("order_id", JsonNull.INSTANCE);
            return gson.toJson(reply);
        }
        JsonArray orders = data.getAsJsonArray("orders");
        String id = String.valueOf(orders.size() + 1);
        JsonObject order = data.getAsJsonObject("new_order").deepCopy();
        order.addProperty("id", id);
        order.addProperty("app_id", q.get("app_id"));
        order.addProperty("phone", q.get("phone"));
        order.addProperty("bill_name", q.get("name"));
        order.addProperty("order_date", q.get("delivery_date"));
        order.addProperty("order_time", q.get("delivery_time"));
        order.addProperty("total_amount", Double.valueOf(amount(q, "total_amount")));
        orders.add(order);
        orderDetails.put(id, gson.toJson(items) + "~-~" + amount(q, "actual_amount") + "~"
                + amount(q, "discounted_amount") + "~" + amount(q, "tax_amount") + "~" + amount(q, "total_amount"));
        reply.addProperty("order_id", id);
        return gson.toJson(reply);
    }

    /** An amount as sent, in plain notation (Double.toString may send "1.2345678E7"). */
    private static String amount(Map<String, String> q, String key) {
        return new BigDecimal(q.getOrDefault(key, "0")).toPlainString();
    }

    /** That mobile's orders, newest first; "[]" when there are none. */
    private String history(String app, String mobile) {
        List<JsonObject> found = pick("orders", "app_id", app, "phone", mobile);
        Collections.reverse(found);
        return gson.toJson(found);
    }

    private String saveFeedback(Map<String, String> q) {
        JsonObject entry = new JsonObject();
        for (String key : new String[] {"name", "email", "app_id", "branch_id", "comment"}) {
            entry.addProperty(key, q.get(key));
        }
        feedback.add(entry);
        JsonObject reply = new JsonObject();
        reply.addProperty("save", "1");
        reply.addProperty("feedback_id", String.valueOf(feedback.size()));
        return gson.toJson(reply);
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
