package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Backend stand-in: one request as a handler reads it (path parameters, query, JSON or form body, bearer token), and the answers it can build. */
public final class Exchange {
    static final Gson GSON = new Gson();

    public final RecordedRequest request;
    final Map<String, String> params = new HashMap<>();
    private JsonObject body;

    Exchange(RecordedRequest request) {
        this.request = request;
    }

    /** A path segment named {name} in the route's pattern. */
    public String param(String name) {
        return params.get(name);
    }

    public String query(String name) {
        return request.getRequestUrl() == null ? null : request.getRequestUrl().queryParameter(name);
    }

    public String header(String name) {
        return request.getHeader(name);
    }

    /** The host the app addressed (the setting keeps it in X-Forwarded-Host). */
    public String host() {
        return header("X-Forwarded-Host");
    }

    /** The token of "Goplay-Authorization: Bearer …" or "Authorization: Bearer …", or null. */
    public String bearer() {
        String value = header("Goplay-Authorization");
        if (value == null) value = header("Authorization");
        if (value == null || !value.startsWith("Bearer ")) return null;
        String token = value.substring("Bearer ".length()).trim();
        return token.isEmpty() ? null : token;
    }

    /** The body as JSON; a form-encoded body becomes an object of its fields. */
    public JsonObject body() {
        if (body == null) {
            String text = request.getBody().clone().readUtf8();
            String type = header("Content-Type");
            body = new JsonObject();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) body.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            } else if (!text.trim().isEmpty()) {
                JsonElement parsed = JsonParser.parseString(text);
                if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
            }
        }
        return body;
    }

    /** A string field of the body by a dotted path ("data.otp"), or null. */
    public String field(String path) {
        JsonElement at = body();
        for (String key : path.split("\\.")) {
            if (at == null || !at.isJsonObject()) return null;
            at = at.getAsJsonObject().get(key);
        }
        return at == null || at.isJsonNull() || !at.isJsonPrimitive() ? null : at.getAsString();
    }

    public static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json")
                .setBody(body instanceof JsonElement ? body.toString() : GSON.toJson(body));
    }

    /** {"success":true,"errors":[],"data":data} */
    public static MockResponse ok(JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("errors", new JsonArray());
        out.add("data", data);
        return json(200, out);
    }

    /** The page of the list that the query's page and limit ask for (1-based; 1 and 10 unless given), under key, with its pagination. */
    public MockResponse paged(JsonArray all, String key) {
        return paged(all, key, 10);
    }

    /** As above, with the limit given when the query names none. */
    public MockResponse paged(JsonArray all, String key, int defaultLimit) {
        int page = Math.max(number(query("page"), 1), 1);
        int limit = Math.max(number(query("limit"), defaultLimit), 1);
        JsonArray list = new JsonArray();
        int from = (page - 1) * limit;
        for (int i = from; i < Math.min(from + limit, all.size()); i++) list.add(all.get(i));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", page);
        pagination.addProperty("next_page", from + limit < all.size());
        pagination.addProperty("limit", limit);
        pagination.addProperty("total", all.size());
        JsonObject data = new JsonObject();
        data.add("pagination", pagination);
        data.add(key, list);
        return ok(data);
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** An error in both shapes the app reads: "errors" (a list) and "error" (one). */
    public static MockResponse error(int code, String errorCode, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", errorCode);
        error.addProperty("title", message);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject out = new JsonObject();
        out.addProperty("success", false);
        out.add("errors", errors);
        out.add("error", error);
        return json(code, out);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
