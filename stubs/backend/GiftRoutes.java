package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Backend stand-in: virtual gifts in live and recorded events (seeded in stubs/backend/gifts.json).
 * The gift categories and the gifts of a category (paged by limit/page), a signed-in user's gift
 * order, and its payment with tokens: the order is paid once, from the user's token balance
 * ({@link PurchaseRoutes}), which goes down by the gift's token price; a balance below the price
 * answers 422 and leaves the order unpaid. A guest answers 401.
 */
public final class GiftRoutes implements RouteTable {
    private final JsonObject seed = Seed.load("gifts");
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Backend backend;
    private int nextOrder = 1;

    GiftRoutes(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void register(Router router) {
        router.on("GET", "/universe/v1/gifts/categories", this::categories)
                .on("GET", "/universe/v1/gifts", this::gifts)
                .on("POST", "/platform/backend/v1/gift/order", this::order)
                .on("POST", "/platform/backend/v1/gift/order/pay", this::pay);
    }

    private MockResponse categories(Exchange ex) {
        return Exchange.ok(seed.getAsJsonArray("categories"));
    }

    /** The gifts whose tags hold the asked tag ("all": every gift), 1-based pages. */
    private MockResponse gifts(Exchange ex) {
        String tag = ex.query("tags") == null ? "all" : ex.query("tags");
        JsonArray all = new JsonArray();
        for (JsonElement gift : seed.getAsJsonArray("gifts")) {
            JsonArray tags = gift.getAsJsonObject().getAsJsonArray("tags");
            if ("all".equals(tag) || tags.toString().contains("\"" + tag + "\"")) all.add(gift);
        }
        return ex.paged(all, "gifts");
    }

    /** A pending order for the gift plan of the body's gift_plan_id and gift_sku. */
    private MockResponse order(Exchange ex) {
        JsonObject user = backend.accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        JsonObject body = ex.body();
        JsonObject plan = null;
        for (JsonElement gift : seed.getAsJsonArray("gifts")) {
            for (JsonElement p : gift.getAsJsonObject().getAsJsonArray("plans")) {
                JsonObject candidate = p.getAsJsonObject();
                if (candidate.get("id").getAsString().equals(text(body, "gift_plan_id"))
                        && candidate.get("gift_sku").getAsString().equals(text(body, "gift_sku"))) plan = candidate;
            }
        }
        if (plan == null || text(body, "event_id").isEmpty()) return Exchange.error(422, "GP_G422", "This gift can't be ordered");
        JsonObject order = new JsonObject();
        synchronized (orders) {
            order.addProperty("order_number", "GIFT-" + nextOrder++);
        }
        order.addProperty("order_type", "gift");
        order.addProperty("order_status", "pending");
        order.addProperty("total_price", plan.get("price").getAsLong());
        order.addProperty("discounted_price", 0);
        order.addProperty("grand_total_price", plan.get("price").getAsLong());
        order.addProperty("gift_sku", plan.get("gift_sku").getAsString());
        order.addProperty("snap_token", "");
        order.addProperty("payment_type", plan.get("payment_platform").getAsString());
        order.addProperty("transaction_status", "pending");
        order.addProperty("event_id", text(body, "event_id"));
        order.addProperty("token_price", plan.has("token_price") ? plan.get("token_price").getAsLong() : 0);
        order.addProperty("customer_id", user.get("customer_id").getAsString());
        synchronized (orders) {
            orders.put(order.get("order_number").getAsString(), order);
        }
        return answer(order);
    }

    /** Pays the caller's pending order with tokens: 422 when the balance is short or the order is paid. */
    private MockResponse pay(Exchange ex) {
        JsonObject user = backend.accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        PurchaseRoutes tokens = backend.table(PurchaseRoutes.class);
        JsonObject order;
        synchronized (orders) {
            order = orders.get(text(ex.body(), "order_number"));
            if (order == null || !order.get("customer_id").equals(user.get("customer_id"))) {
                return Exchange.error(404, "GP_G404", "Order not found");
            }
            if (!"pending".equals(order.get("order_status").getAsString())) {
                return Exchange.error(422, "GP_G409", "This order is already paid");
            }
            long price = order.get("token_price").getAsLong();
            if (!tokens.spend(user, price)) return Exchange.error(422, "GP_T422", "Not enough tokens");
            order.addProperty("order_status", "completed");
            order.addProperty("transaction_status", "settlement");
            order.addProperty("payment_type", "token");
        }
        backend.table(ChatRoutes.class).giftPaid(order.get("event_id").getAsString(), user, order.get("token_price").getAsLong());
        return answer(order);
    }

    /** {"success":true,"data":order}: the order answers keep "errors" out (one model reads it as a string). */
    private static MockResponse answer(JsonObject order) {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("data", order);
        return Exchange.json(200, out);
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
