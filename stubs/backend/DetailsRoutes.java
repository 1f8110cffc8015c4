package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Backend stand-in: the title details page. A title's details by its id (seeded in
 * stubs/backend/details.json); an unknown id answers 404.
 */
public final class DetailsRoutes implements RouteTable {
    private final JsonObject seed = Seed.load("details");

    DetailsRoutes(Backend backend) {
    }

    @Override
    public void register(Router router) {
        router.on("GET", "/goplay/backend/v1/detail/{detailId}", this::detail);
    }

    private MockResponse detail(Exchange ex) {
        String id = ex.param("detailId");
        for (JsonElement title : seed.getAsJsonArray("titles")) {
            if (title.getAsJsonObject().get("uid").getAsString().equals(id)) return Exchange.ok(title);
        }
        return Exchange.error(404, "content_not_found", "Content not found");
    }
}
