package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

/**
 * Backend stand-in: purchases. Promo / access code redeem (a known code once a user; an unknown or
 * used code answers 422 with the message the app shows), and each signed-in user's token balance
 * and its paged history, from the seeded stubs/backend/purchase.json; the token plans, a plan's
 * order and its payment with a store purchase, which adds the plan's tokens to the balance.
 */
public final class PurchaseRoutes implements RouteTable {
    private final JsonObject seed = Seed.load("purchase");
    private final Map<String, Set<String>> redeemed = new HashMap<>();
    private final Accounts accounts;

    PurchaseRoutes(Backend backend) {
        this.accounts = backend.accounts;
    }

    @Override
    public void register(Router router) {
        router.on("POST", "/acmestream/backend/v1/promo/redeem", this::redeem)
                .on("GET", "/universe/token/v1/balance", this::balance)
                .on("GET", "/universe/token/v1/balance/{chest}/histories", this::histories)
                .on("GET", "/universe/v1/mission", this::missions)
                .on("POST", "/universe/v1/mission/claim", this::claim)
                .on("POST", "/goplay/backend/v1/order/place", this::placeOrder)
                .on("GET", "/universe/token/v1/plans", this::plans)
                .on("POST", "/universe/v1/payment/order", this::tokenOrder)
                .on("POST", "/universe/v1/payment/pay", this::tokenPay);
    }

    /** The seeded token plans, paged by limit/page (1-based). */
    private MockResponse plans(Exchange ex) {
        if (accounts.caller(ex) == null) return Exchange.error(401, "unauthorized", "Session expired");
        JsonArray all = seed.getAsJsonArray("token_plans");
        return ex.paged(all, "tokens");
    }

    /** Token orders by order number: the customer, the plan's token amount and, once paid, the store's purchase token. */
    private final Map<String, JsonObject> tokenOrders = new HashMap<>();

    /** An order for a seeded plan (its tokens once paid); an unknown plan answers 422. */
    private MockResponse tokenOrder(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        String planId = ex.field("data.token_plan_id");
        for (JsonElement token : seed.getAsJsonArray("token_plans")) {
            for (JsonElement plan : token.getAsJsonObject().getAsJsonArray("plans")) {
                if (!plan.getAsJsonObject().get("id").getAsString().equals(planId)) continue;
                JsonObject order = new JsonObject();
                order.add("customer_id", user.get("customer_id"));
                order.add("token_amount", plan.getAsJsonObject().get("token_amount"));
                String number;
                synchronized (tokenOrders) {
                    number = "TOK-" + (tokenOrders.size() + 1);
                    tokenOrders.put(number, order);
                }
                JsonObject data = new JsonObject();
                data.addProperty("order_number", number);
                data.addProperty("snap_token", "");
                return payment(data);
            }
        }
        return Exchange.error(422, "GP_T422", "This plan is not available");
    }

    /** Purchase tokens already paid with, so one store purchase pays for one order only. */
    private final Set<String> usedPurchaseTokens = new HashSet<>();

    /**
     * Pays the caller's order with a store purchase token: the plan's tokens join the balance and the
     * purchase may be consumed. An order already paid, or not the caller's, answers GP_H422 (the app drops
     * it); a purchase token already used for another order answers 409 (the app keeps it and retries).
     */
    private MockResponse tokenPay(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        String number = ex.field("order_number");
        String token = ex.field("payment_token");
        synchronized (tokenOrders) {
            JsonObject order = tokenOrders.get(number);
            if (order == null || order.has("payment_token") || token == null || token.isEmpty()
                    || !order.get("customer_id").equals(user.get("customer_id"))) {
                return Exchange.error(422, "GP_H422", "This order can't be paid");
            }
            if (!usedPurchaseTokens.add(token)) return Exchange.error(409, "GP_H409", "This purchase paid for another order");
            order.addProperty("payment_token", token);
        }
        synchronized (this) {
            bought.merge(user.get("customer_id").getAsString(), order(number).get("token_amount").getAsLong(), Long::sum);
        }
        JsonObject data = new JsonObject();
        data.addProperty("message_status", "payment_completed");
        return payment(data);
    }

    private JsonObject order(String number) {
        synchronized (tokenOrders) {
            return tokenOrders.get(number);
        }
    }

    /** The payment answers' shape: their models read "errors" as one object, so a success sends none. */
    private static MockResponse payment(JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("data", data);
        return Exchange.json(200, out);
    }

    /** Each user's placed subscription orders by order id (a store purchase's order, its item and payment token). */
    private final Map<String, Map<String, JsonObject>> orders = new HashMap<>();

    /** The subscription orders the user placed, for a test's look at what the app sent. */
    public synchronized Map<String, JsonObject> orders(String customerId) {
        return new HashMap<>(orders.getOrDefault(customerId, new HashMap<>()));
    }

    /**
     * A store purchase of a seeded subscription item, with its payment token, is placed once an
     * order id (a re-sync of the same order answers the same) and makes the user's subscription
     * active; an unknown item or a purchase without a token answers 422.
     */
    private MockResponse placeOrder(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        JsonObject order = ex.body();
        String item = ex.field("item_code");
        String token = ex.field("payment_token");
        String orderId = ex.field("order_id");
        boolean known = false;
        for (JsonElement sku : seed.getAsJsonArray("subscription_items")) known |= sku.getAsString().equals(item);
        if (!known || token == null || token.isEmpty() || orderId == null || orderId.isEmpty()) {
            return Exchange.error(422, "GP_O422", "This purchase can't be verified");
        }
        synchronized (this) {
            orders.computeIfAbsent(user.get("customer_id").getAsString(), k -> new HashMap<>()).put(orderId, order);
        }
        synchronized (accounts) {
            user.getAsJsonObject("subscription").addProperty("subscription_status", "ACTIVE");
        }
        JsonObject data = new JsonObject();
        data.addProperty("message", "Your subscription is active");
        data.addProperty("status", 1);
        return Exchange.ok(data);
    }

    /** Each user's missions, the seeded ones with the statuses that user's claims left, paged by limit/page (1-based). */
    private final Map<String, Set<String>> claimed = new HashMap<>();

    private JsonArray missionsOf(JsonObject user) {
        Set<String> own;
        synchronized (claimed) {
            own = new HashSet<>(claimed.getOrDefault(user.get("customer_id").getAsString(), new HashSet<>()));
        }
        JsonArray all = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("missions")) {
            JsonObject mission = element.getAsJsonObject().deepCopy();
            if (own.contains(mission.get("uuid").getAsString())) mission.addProperty("status", "claimed");
            all.add(mission);
        }
        return all;
    }

    private MockResponse missions(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        JsonArray all = missionsOf(user);
        int page = number(ex.query("page"), 1);
        int limit = number(ex.query("limit"), 10);
        JsonArray list = new JsonArray();
        int from = (page - 1) * limit;
        for (int i = Math.max(from, 0); i < Math.min(from + limit, all.size()); i++) list.add(all.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("limit", limit);
        data.addProperty("page", page);
        data.add("mission", list);
        return Exchange.ok(data);
    }

    /** An unclaimed (done) mission is claimed once; any other state answers 422. */
    private MockResponse claim(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        JsonElement sent = ex.body().get("mission_id");
        String id = sent == null || sent.isJsonNull() ? "" : sent.getAsString();
        for (JsonElement element : missionsOf(user)) {
            JsonObject mission = element.getAsJsonObject();
            if (!mission.get("uuid").getAsString().equals(id)) continue;
            if (!"unclaimed".equals(mission.get("status").getAsString())) {
                return Exchange.error(422, "GP_M422", "This mission can't be claimed yet");
            }
            synchronized (claimed) {
                claimed.computeIfAbsent(user.get("customer_id").getAsString(), k -> new HashSet<>()).add(id);
            }
            mission.addProperty("status", "claimed");
            return Exchange.ok(mission);
        }
        return Exchange.error(404, "GP_M404", "Mission not found");
    }

    private MockResponse redeem(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        JsonElement sent = ex.body().get("promo_code");
        String code = sent == null || sent.isJsonNull() ? "" : sent.getAsString().trim().toUpperCase(Locale.ROOT);
        JsonObject promo = null;
        for (JsonElement element : seed.getAsJsonArray("promo_codes")) {
            if (element.getAsJsonObject().get("code").getAsString().equals(code)) promo = element.getAsJsonObject();
        }
        if (promo == null) return promoError("GP_P404", "The code you entered is not valid");
        synchronized (redeemed) {
            Set<String> used = redeemed.computeIfAbsent(user.get("customer_id").getAsString(), k -> new HashSet<>());
            if (!used.add(code)) return promoError("GP_P409", "You have already used this code");
        }
        JsonObject data = new JsonObject();
        data.add("message", promo.get("message"));
        data.add("status", promo.get("status"));
        data.add("duration", promo.get("duration"));
        return Exchange.ok(data);
    }

    /** The promo screen shows app_message_detail of the first error. */
    private static MockResponse promoError(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("app_message_title", "Invalid code");
        error.addProperty("app_message_detail", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject out = new JsonObject();
        out.addProperty("success", false);
        out.add("errors", errors);
        return Exchange.json(422, out);
    }

    private MockResponse balance(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        long total = tokens(user);
        JsonObject data = new JsonObject();
        data.addProperty("chest_id", seed.get("token_chest_prefix").getAsString() + user.get("customer_id").getAsString());
        data.addProperty("effective_token", total);
        data.addProperty("total_token", total);
        return Exchange.ok(data);
    }

    // gifts: the tokens each user spent on gifts (GiftRoutes); the balance is the seeded history less these.
    private final Map<String, Long> spent = new HashMap<>();
    // The tokens each user bought (paid token orders).
    private final Map<String, Long> bought = new HashMap<>();

    synchronized long tokens(JsonObject user) {
        long total = 0;
        for (JsonElement element : seed.getAsJsonArray("token_histories")) {
            JsonObject h = element.getAsJsonObject();
            long amount = h.get("token_amount").getAsLong();
            total += h.get("redeemed_at").isJsonNull() ? amount : -amount;
        }
        return total + bought.getOrDefault(user.get("customer_id").getAsString(), 0L) - spent.getOrDefault(user.get("customer_id").getAsString(), 0L);
    }

    /** The user's token balance, for a test's look at what a purchase left. */
    public long balance(String customerId) {
        JsonObject user = new JsonObject();
        user.addProperty("customer_id", customerId);
        return tokens(user);
    }

    /** Takes the tokens from the user's balance; false (and nothing taken) when the balance is short. */
    synchronized boolean spend(JsonObject user, long amount) {
        if (tokens(user) < amount) return false;
        spent.merge(user.get("customer_id").getAsString(), amount, Long::sum);
        return true;
    }

    private MockResponse histories(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        String own = seed.get("token_chest_prefix").getAsString() + user.get("customer_id").getAsString();
        JsonArray all = own.equals(ex.param("chest")) ? seed.getAsJsonArray("token_histories") : new JsonArray();
        return ex.paged(all, "histories");
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
