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
 * Backend stand-in: home and search. The search start page, the catalogue search (filtered by
 * the query, genres, content type, tags and search type, paged), the recommended performers, the VOD home's tabs, rentals and search, the explore feed's filters and
 * pages (the live events of a tab, filtered and paged, as cards after the seeded banner), and each
 * signed-in user's "For You" genre preferences, from the seeded stubs/backend/home.json.
 */
public final class HomeRoutes implements RouteTable {
    private final JsonObject seed = Seed.load("home");
    private final Map<String, Set<Integer>> preferences = new HashMap<>();
    private final JsonObject live = Seed.load("live");
    private final Accounts accounts;
    private final Backend backend;

    HomeRoutes(Backend backend) {
        this.accounts = backend.accounts;
        // misc: an event still to start is seeded by how long after the stand-in's start it starts (starts_in, seconds).
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement element : seed.getAsJsonArray("catalog")) {
            JsonObject event = element.getAsJsonObject();
            if (!event.has("starts_in")) continue;
            event.addProperty("schedule_unix", now + event.get("starts_in").getAsLong());
            event.addProperty("schedule", java.time.Instant.ofEpochSecond(now + event.get("starts_in").getAsLong()).toString());
        }
        this.backend = backend;
    }

    @Override
    public void register(Router router) {
        router.on("GET", "/universe/v2/genres", ex -> Exchange.ok(seed.get("search_start")))
                .on("GET", "/universe/v3/search", this::search)
                .on("GET", "/universe/v2/filters", ex -> Exchange.ok(seed.get("explore_filters")))
                .on("GET", "/universe/v3/home", this::explore)
                .on("GET", "/universe/v1/recommendation/performer", this::recommendedPerformers)
                .on("GET", "/v3/home", this::vodHome)
                .on("GET", "/acmestream/backend/v1/search", this::vodSearch)
                .on("GET", "/v1/my_rental", this::rentals)
                .on("GET", "/universe/v1/user/genre", this::genrePreferences)
                .on("POST", "/universe/v1/user/genre", this::saveGenrePreferences);
    }

    private MockResponse search(Exchange ex) {
        String q = lower(ex.query("q"));
        String st = ex.query("st") == null ? "all" : ex.query("st");
        Set<String> genres = list(ex.query("g"));
        Set<String> types = list(ex.query("ct"));
        Set<String> tags = list(ex.query("t"));
        int page = number(ex.query("page"), 1);
        int limit = number(ex.query("limit"), 20);
        JsonArray found = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("catalog")) {
            JsonObject item = element.getAsJsonObject();
            String type = item.get("content_type").getAsString();
            if (!st.equals("all") && !st.equals(type)) continue;
            if (!types.isEmpty() && !types.contains(type)) continue;
            if (!genres.isEmpty() && !genres.contains(lower(text(item, "genre")))) continue;
            if (!tags.isEmpty() && !hasTag(item, tags)) continue;
            if (q != null && !q.isEmpty() && !matches(item, q)) continue;
            found.add(item);
        }
        JsonArray catalog = new JsonArray();
        int from = (page - 1) * limit;
        for (int i = Math.max(from, 0); i < Math.min(from + limit, found.size()); i++) catalog.add(found.get(i));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", page);
        pagination.addProperty("next_page", from + limit < found.size());
        pagination.addProperty("limit", limit);
        pagination.addProperty("total", found.size());
        long now = System.currentTimeMillis() / 1000;
        JsonObject data = new JsonObject();
        data.addProperty("st", st);
        data.addProperty("server_time", java.time.Instant.ofEpochSecond(now).toString());
        data.addProperty("server_time_unix", now);
        data.add("pagination", pagination);
        data.add("catalog", catalog);
        return Exchange.ok(data);
    }

    /**
     * One page of an explore tab: the live events that LiveRoutes knows, as its lists show them, with
     * the event's id (the id its detail and reminder take). "now" (the watch-now tab) holds live and past events, "upcoming"
     * the scheduled ones (the feed's "assigned"); cf and kw filter on the event's tags, g on its genres. The first page
     * starts with the seeded banner.
     */
    private MockResponse explore(Exchange ex) {
        Set<String> phases = new HashSet<>();
        for (String tab : list(ex.query("tab"))) {
            if (tab.equals("now")) phases.add("past");
            phases.add(tab);
        }
        Set<String> common = list(ex.query("cf"));
        Set<String> genres = list(ex.query("g"));
        Set<String> labels = list(ex.query("kw"));
        int page = number(ex.query("page"), 1);
        int limit = number(ex.query("limit"), 20);
        JsonArray found = new JsonArray();
        JsonObject user = accounts.caller(ex);
        for (JsonElement element : live.getAsJsonArray("events")) {
            JsonObject item = backend.table(LiveRoutes.class).listed(element.getAsJsonObject(), user);
            if (!phases.isEmpty() && !phases.contains(phase(item))) continue;
            if (!genres.isEmpty() && java.util.Collections.disjoint(genres, list(text(item, "genre")))) continue;
            if (!common.isEmpty() && !hasTag(item, common)) continue;
            if (!labels.isEmpty() && !hasTag(item, labels)) continue;
            item.add("id", element.getAsJsonObject().get("event_id"));
            if (phase(item).equals("upcoming")) item.addProperty("status", "assigned");
            item.addProperty("component_type", "card");
            item.addProperty("component_orientation", text(item, "orientation"));
            found.add(item);
        }
        JsonArray catalog = new JsonArray();
        if (page == 1) catalog.add(seed.get("explore_banner"));
        int from = (page - 1) * limit;
        for (int i = Math.max(from, 0); i < Math.min(from + limit, found.size()); i++) catalog.add(found.get(i));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", page);
        pagination.addProperty("next_page", from + limit < found.size());
        pagination.addProperty("limit", limit);
        pagination.addProperty("total", found.size());
        long now = System.currentTimeMillis() / 1000;
        JsonObject data = new JsonObject();
        data.addProperty("st", "event");
        data.addProperty("server_time", java.time.Instant.ofEpochSecond(now).toString());
        data.addProperty("server_time_unix", now);
        data.add("pagination", pagination);
        data.add("catalog", catalog);
        return Exchange.ok(data);
    }

    /**
     * The recommended performers: the catalogue's performers of the genres g (all when none),
     * ordered by the sort field (followers where a performer has no such count), paged.
     */
    private MockResponse recommendedPerformers(Exchange ex) {
        Set<String> genres = list(ex.query("g"));
        String sort = ex.query("sort") == null ? "total_followers" : ex.query("sort");
        boolean ascending = "asc".equals(ex.query("order"));
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("catalog")) {
            JsonObject item = element.getAsJsonObject();
            if (!item.get("content_type").getAsString().equals("performer")) continue;
            if (!genres.isEmpty() && !genres.contains(lower(text(item, "genre")))) continue;
            found.add(item);
        }
        java.util.Comparator<JsonObject> order = java.util.Comparator.comparingLong(item ->
                item.has(sort) ? item.get(sort).getAsLong() : item.get("total_followers").getAsLong());
        found.sort(ascending ? order : order.reversed());
        JsonArray recommendations = new JsonArray();
        found.forEach(recommendations::add);
        return ex.paged(recommendations, "recommendations", 20);
    }

    /**
     * The VOD home's feed of a tab (seeded rails of titles); the home tab ends with a live hero
     * carousel of the catalogue's events still to start. An unknown tab answers 404.
     */
    private MockResponse vodHome(Exchange ex) {
        JsonElement feed = seed.getAsJsonObject("vod_home").get(ex.query("tab") == null ? "home" : ex.query("tab"));
        if (feed == null) return Exchange.error(404, "not_found", "No such tab");
        JsonObject out = feed.deepCopy().getAsJsonObject();
        if (out.get("id").getAsString().equals("home")) {
            long now = System.currentTimeMillis() / 1000;
            JsonArray assets = new JsonArray();
            for (JsonElement element : seed.getAsJsonArray("catalog")) {
                JsonObject event = element.getAsJsonObject();
                if (!event.get("content_type").getAsString().equals("event") || !phase(event).equals("upcoming")
                        || event.get("schedule_unix").getAsLong() <= now) continue;
                JsonObject asset = new JsonObject();
                asset.addProperty("order", assets.size() + 1);
                asset.addProperty("tn", text(event, "thumbnail_url"));
                JsonObject poster = new JsonObject();
                poster.addProperty("landscape", text(event, "thumbnail_url"));
                poster.addProperty("portrait", text(event, "thumbnail_url"));
                asset.add("poster", poster);
                asset.addProperty("title", text(event, "title"));
                asset.addProperty("uid", text(event, "id"));
                asset.addProperty("cta", event.getAsJsonObject("cta").get("applink").getAsString());
                asset.addProperty("layout", "live_hero_carousel_item");
                asset.addProperty("watched_duration", 0);
                asset.addProperty("total_duration", 0);
                asset.addProperty("access_type", "tvod");
                JsonObject md = new JsonObject();
                md.addProperty("schedule", event.get("schedule_unix").getAsLong());
                asset.add("md", md);
                assets.add(asset);
            }
            JsonObject hero = new JsonObject();
            hero.addProperty("id", "live-hero");
            hero.addProperty("type", "coa");
            hero.addProperty("layout", "live_hero_carousel");
            hero.addProperty("title", "Upcoming live");
            hero.addProperty("order", 2);
            hero.addProperty("total", assets.size());
            hero.add("md", new JsonObject());
            JsonObject data = new JsonObject();
            data.add("asset_list", assets);
            hero.add("data", data);
            out.getAsJsonObject("data").getAsJsonArray("cont_list").add(hero);
        }
        return container(out);
    }

    /**
     * The VOD catalogue's search (a rail's see-all grid): the titles of the VOD home's rails whose title or
     * subtitle holds the query, or whose rail's anchor is tagged with it, as one grid of titles, 20 a page.
     */
    private MockResponse vodSearch(Exchange ex) {
        String q = lower(ex.query("query")) == null ? "" : lower(ex.query("query"));
        int page = number(ex.query("page"), 1);
        JsonArray found = new JsonArray();
        for (Map.Entry<String, JsonElement> tab : seed.getAsJsonObject("vod_home").entrySet()) {
            for (JsonElement rail : tab.getValue().getAsJsonObject().getAsJsonObject("data").getAsJsonArray("cont_list")) {
                JsonObject anchor = rail.getAsJsonObject().getAsJsonObject("anchor");
                boolean tagged = anchor != null && list(text(anchor, "tags")).contains(q);
                for (JsonElement asset : rail.getAsJsonObject().getAsJsonObject("data").getAsJsonArray("asset_list")) {
                    JsonObject item = asset.getAsJsonObject();
                    if (tagged || String.valueOf(lower(text(item, "title"))).contains(q) || String.valueOf(lower(text(item, "subtitle"))).contains(q)) found.add(item);
                }
            }
        }
        JsonArray assets = new JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(page * 20, found.size()); i++) assets.add(found.get(i));
        JsonObject grid = new JsonObject();
        grid.addProperty("id", "search");
        grid.addProperty("type", "coa");
        grid.addProperty("layout", "grid");
        grid.addProperty("title", q);
        grid.addProperty("total", found.size());
        grid.add("md", new JsonObject());
        JsonObject data = new JsonObject();
        data.add("asset_list", assets);
        grid.add("data", data);
        return container(grid);
    }

    /** The signed-in user's rentals, a row of titles (none are rented here); a guest answers 401. */
    private MockResponse rentals(Exchange ex) {
        if (accounts.caller(ex) == null) return Exchange.error(401, "unauthorized", "Session expired");
        JsonObject rentals = new JsonObject();
        rentals.addProperty("id", "myrentals");
        rentals.addProperty("type", "coa");
        rentals.addProperty("layout", "my_rentals");
        rentals.addProperty("title", "My rentals");
        rentals.add("md", new JsonObject());
        JsonObject data = new JsonObject();
        data.add("asset_list", new JsonArray());
        rentals.add("data", data);
        return container(rentals);
    }

    /** The VOD feeds' envelope: the container and the success flag (their errors field is an object, absent on success). */
    private static MockResponse container(JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("data", data);
        return Exchange.json(200, out);
    }

    private static String phase(JsonObject event) {
        String status = text(event, "status");
        if ("finished".equals(status)) return "past";
        if ("scheduled".equals(status)) return "upcoming";
        return "now";
    }

    private MockResponse genrePreferences(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        Set<Integer> chosen = chosen(user);
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("genres")) {
            JsonObject genre = element.getAsJsonObject().deepCopy();
            genre.addProperty("preference", chosen.contains(genre.get("id").getAsInt()));
            list.add(genre);
        }
        JsonObject data = new JsonObject();
        data.add("genre", list);
        data.addProperty("min", seed.get("min_genres").getAsInt());
        data.addProperty("has_preference", !chosen.isEmpty());
        return Exchange.ok(data);
    }

    private MockResponse saveGenrePreferences(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        Set<Integer> known = new HashSet<>();
        for (JsonElement element : seed.getAsJsonArray("genres")) known.add(element.getAsJsonObject().get("id").getAsInt());
        Set<Integer> ids = new HashSet<>();
        JsonElement sent = ex.body().get("genres");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement id : sent.getAsJsonArray()) {
                if (!known.contains(id.getAsInt())) return Exchange.error(422, "invalid_genre", "Unknown genre " + id);
                ids.add(id.getAsInt());
            }
        }
        int min = seed.get("min_genres").getAsInt();
        if (ids.size() < min) return Exchange.error(422, "too_few_genres", "Choose at least " + min + " genres");
        synchronized (preferences) {
            preferences.put(user.get("customer_id").getAsString(), ids);
        }
        return Exchange.ok(new com.google.gson.JsonPrimitive("ok"));
    }

    private Set<Integer> chosen(JsonObject user) {
        synchronized (preferences) {
            Set<Integer> ids = preferences.get(user.get("customer_id").getAsString());
            return ids == null ? new HashSet<>() : new HashSet<>(ids);
        }
    }

    private static boolean matches(JsonObject item, String q) {
        for (String key : new String[]{"title", "display_name", "username", "genre", "cast", "description"}) {
            String value = lower(text(item, key));
            if (value != null && value.contains(q)) return true;
        }
        return false;
    }

    private static boolean hasTag(JsonObject item, Set<String> tags) {
        JsonElement itemTags = item.get("tags");
        if (itemTags == null || !itemTags.isJsonArray()) return false;
        for (JsonElement tag : itemTags.getAsJsonArray()) {
            if (tags.contains(lower(tag.getAsString()))) return true;
        }
        return false;
    }

    private static String text(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Set<String> list(String value) {
        Set<String> out = new HashSet<>();
        if (value == null) return out;
        for (String part : value.split(",")) {
            if (!part.trim().isEmpty()) out.add(part.trim().toLowerCase(Locale.ROOT));
        }
        return out;
    }

    private static String lower(String value) {
        return value == null ? null : value.trim().toLowerCase(Locale.ROOT);
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
