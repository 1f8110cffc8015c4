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
    /** Each sender's last gift in an event: {item id, paid at (ms), combo count}. */
    private final Map<String, long[]> combos = new HashMap<>();

    GiftRoutes(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void register(Router router) {
        router.on("GET", "/universe/v1/gifts/categories", this::categories)
                .on("GET", "/universe/v1/gifts", this::gifts)
                .on("POST", "/platform/backend/v1/gift/order", this::order)
                .on("POST", "/platform/backend/v1/gift/order/pay", this::pay)
                .on("GET", "/universe/v1/gifts/animations/{name}", ex -> seed.getAsJsonObject("animations").has(ex.param("name"))
                        ? Exchange.json(200, seed.getAsJsonObject("animations").get(ex.param("name")))
                        : Exchange.error(404, "not_found", "No such animation"));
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
        order.addProperty("message", text(body, "message"));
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
        backend.table(ChatRoutes.class).send(order.get("event_id").getAsString(), paidGift(order, user));
        return answer(order);
    }

    /**
     * The paid gift as the event's room hears it (ct 82): a gift's level "super" plays as a super gift, any
     * other as a standard one; the same gift paid again by the same sender within the combo button's delay
     * counts on the sender's combo, else starts a new one at 1.
     */
    private JsonObject paidGift(JsonObject order, JsonObject user) {
        JsonObject gift = null, plan = null;
        for (JsonElement g : seed.getAsJsonArray("gifts")) {
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("plans")) {
                if (p.getAsJsonObject().get("gift_sku").getAsString().equals(order.get("gift_sku").getAsString())) {
                    gift = g.getAsJsonObject();
                    plan = p.getAsJsonObject();
                }
            }
        }
        long now = System.currentTimeMillis(), delay = 10000;
        int count;
        synchronized (combos) {
            long[] last = combos.get(order.get("event_id").getAsString() + "/" + user.get("username").getAsString());
            count = last != null && last[0] == gift.get("id").getAsLong() && now - last[1] <= delay ? (int) last[2] + 1 : 1;
            combos.put(order.get("event_id").getAsString() + "/" + user.get("username").getAsString(), new long[]{gift.get("id").getAsLong(), now, count});
        }
        JsonObject button = new JsonObject();
        button.addProperty("item_id", gift.get("id").getAsLong());
        button.addProperty("plan_id", plan.get("id").getAsInt());
        button.addProperty("sku", plan.get("gift_sku").getAsString());
        button.addProperty("token_price", plan.get("token_price").getAsInt());
        button.addProperty("price", plan.get("price").getAsLong());
        button.addProperty("delay_ms", delay);
        JsonObject combo = new JsonObject();
        combo.addProperty("item_id", gift.get("id").getAsLong());
        combo.addProperty("icon", gift.get("icon_url").getAsString());
        combo.addProperty("count", count);
        combo.addProperty("break", false);
        combo.add("combo_btn", button);
        combo.add("last_histories", new JsonArray());
        combo.addProperty("font_size", 14);
        combo.addProperty("bg_color", "#FF3D6E");
        JsonObject out = new JsonObject();
        out.addProperty("id", Integer.parseInt(order.get("order_number").getAsString().substring(5)));
        out.addProperty("ct", 82);
        out.addProperty("gift_en", "sent a ");
        out.addProperty("gift_id", "mengirim ");
        out.addProperty("title_en", gift.get("title").getAsString());
        out.addProperty("title_id", gift.get("title").getAsString());
        out.addProperty("message", order.get("message").getAsString());
        out.addProperty("frm", user.get("username").getAsString());
        out.addProperty("frm_guid", user.get("guid").getAsString());
        out.addProperty("time", now / 1000);
        out.addProperty("icon", gift.get("icon_url").getAsString());
        out.addProperty("item_id", gift.get("id").getAsLong());
        out.addProperty("gift_level", "super".equals(gift.get("level").getAsString()) ? "super" : "standard");
        out.addProperty("gift_timer", 4);
        // A gift's animation, served here (the player fetches it by itself, so the URL names this server).
        if (gift.has("animation")) out.addProperty("animation_url", System.getProperty(app.support.ApiHostOverride.PROPERTY) + "universe/v1/gifts/animations/" + gift.get("animation").getAsString());
        out.add("combo", combo);
        return out;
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
