package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Backend stand-in: the title details page. A title's details by its id (seeded in
 * stubs/backend/details.json); an unknown id answers 404. The play check of a title
 * (acmestream/backend/v1/play/{uid}): a guest answers 401; an svod title plays for a caller with an
 * active subscription; a tvod title needs a rental, and none is ever made (the payment stand-in never
 * pays), so it answers 403 with the rental error GP_S225 and its payment link; likewise the caller's
 * rentals of a title (my_rental, the title's uid Base64 in x-content-uid) are none.
 * The second player's credentials (universe/v1/play/vod/{id}) follow the same rules. The watch
 * progress (POST goplay/backend/v1/watch_event) is kept per user, the latest of each title. The
 * video platform's playback API (playback/v1/accounts/{account}/videos/{id}, which the player
 * stand-in's catalogue asks) answers a title's video, its stream source and its reference id (the
 * title's uid). A title's download info (goplay/backend/v1/download/info/{uid}, asked by its uid or
 * by its video's reference id) follows the play rules, and a title that is not downloadable answers
 * 403. An episode plays (and has its second player's credentials) as a title of its own fields,
 * found within its series' seasons, under its series' access, with its season's and series' uids.
 */
public final class DetailsRoutes implements RouteTable {
    private final JsonObject seed = Seed.load("details");
    private final Accounts accounts;
    private final java.util.Map<String, java.util.Map<String, JsonObject>> watched = new java.util.HashMap<>();

    DetailsRoutes(Backend backend) {
        this.accounts = backend.accounts;
    }

    @Override
    public void register(Router router) {
        router.on("GET", "/goplay/backend/v1/detail/{detailId}", this::detail);
        router.on("GET", "/acmestream/backend/v1/play/{uid}", this::play);
        router.on("GET", "/universe/v1/play/vod/{id}", this::apsaraVod);
        router.on("POST", "/goplay/backend/v1/watch_event", this::watchEvents);
        router.on("GET", "/playback/v1/accounts/{account}/videos/{videoId}", this::video);
        router.on("GET", "/goplay/backend/v1/my_rental", this::myRental);
        router.on("GET", "/goplay/backend/v1/download/info/{uid}", this::downloadInfo);
    }

    private MockResponse myRental(Exchange ex) {
        if (accounts.caller(ex) == null) return Exchange.error(401, "unauthorized", "Sign in first");
        String header = ex.header("x-content-uid");
        String uid = header == null ? "" : new String(java.util.Base64.getDecoder().decode(header), java.nio.charset.StandardCharsets.UTF_8);
        if (title(uid) == null) return Exchange.error(404, "content_not_found", "Content not found");
        JsonObject list = new JsonObject();
        list.add("asset_list", new JsonArray());
        JsonObject container = new JsonObject();
        container.addProperty("id", "my_rental");
        container.addProperty("type", "rental");
        container.add("data", list);
        return Exchange.ok(container);
    }

    /** The video platform's playback API: a title's (or an episode's) video by its video id (a policy key is required). */
    private MockResponse video(Exchange ex) {
        String accept = ex.header("Accept");
        if (accept == null || !accept.contains("pk=")) return Exchange.error(401, "INVALID_POLICY_KEY", "Policy key required");
        String videoId = ex.param("videoId");
        for (JsonElement element : seed.getAsJsonArray("titles")) {
            JsonObject title = element.getAsJsonObject();
            // A series' episode plays its own video.
            for (JsonElement episode : title.has("episodes") ? title.getAsJsonArray("episodes") : new JsonArray()) {
                JsonObject e = episode.getAsJsonObject();
                if (e.get("videoID").getAsString().equals(videoId)) return video(videoId, e.get("uid").getAsString(), e.get("title").getAsString(), e.get("content_duration").getAsLong() * 1000);
            }
            if (!title.get("videoID").getAsString().equals(videoId)) continue;
            return video(videoId, title.get("uid").getAsString(), title.getAsJsonObject("mediaDetail").get("title").getAsString(), title.getAsJsonObject("mediaDetail").get("content_duration").getAsLong() * 1000);
        }
        // A finished live event's recording (live.json: the event's "video").
        for (JsonElement element : Seed.load("live").getAsJsonArray("events")) {
            JsonObject recording = element.getAsJsonObject().getAsJsonObject("video");
            if (recording == null || !recording.get("bc_video_id").getAsString().equals(videoId)) continue;
            return video(videoId, null, element.getAsJsonObject().get("title").getAsString(), 0);
        }
        return Exchange.error(404, "VIDEO_NOT_FOUND", "The designated resource was not found.");
    }

    private static MockResponse video(String videoId, String referenceId, String name, long duration) {
        JsonObject source = new JsonObject();
        source.addProperty("src", "https://media.example/vod/" + videoId + "/master.m3u8");
        source.addProperty("type", "application/x-mpegURL");
        JsonArray sources = new JsonArray();
        sources.add(source);
        JsonObject video = new JsonObject();
        video.addProperty("id", videoId);
        video.addProperty("reference_id", referenceId);
        video.addProperty("name", name);
        video.addProperty("duration", duration);
        video.add("sources", sources);
        video.add("text_tracks", new JsonArray());
        return Exchange.json(200, video);
    }

    /** The watch progress a user posted, the latest event of each title by its id. */
    public synchronized java.util.Map<String, JsonObject> watched(String customerId) {
        return watched.computeIfAbsent(customerId, k -> new java.util.LinkedHashMap<>());
    }

    private synchronized MockResponse watchEvents(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Sign in first");
        JsonArray events = ex.body().getAsJsonArray("watch_events");
        if (events == null) return Exchange.error(422, "invalid_request", "watch_events is required");
        java.util.Map<String, JsonObject> mine = watched(user.get("customer_id").getAsString());
        for (JsonElement event : events) mine.put(event.getAsJsonObject().get("id").getAsString(), event.getAsJsonObject());
        JsonObject data = new JsonObject();
        data.addProperty("httpMsg", "OK");
        data.addProperty("records_added", String.valueOf(events.size()));
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("data", data);
        out.addProperty("meta", "");
        return Exchange.json(200, out);
    }

    private JsonObject title(String id) {
        for (JsonElement title : seed.getAsJsonArray("titles")) {
            if (title.getAsJsonObject().get("uid").getAsString().equals(id)) return title.getAsJsonObject();
        }
        return null;
    }

    /**
     * An episode as its series' seasons hold it (each season the next episodes_count of the series'
     * episodes): a title of the episode's own fields, with the series' access and its season's and
     * series' uids; null when no series has it.
     */
    private JsonObject episode(String uid) {
        for (JsonElement element : seed.getAsJsonArray("titles")) {
            JsonObject series = element.getAsJsonObject();
            if (!series.has("seasons")) continue;
            int index = 0;
            for (JsonElement season : series.getAsJsonArray("seasons")) {
                for (int i = 0; i < season.getAsJsonObject().get("episodes_count").getAsInt(); i++, index++) {
                    JsonObject episode = series.getAsJsonArray("episodes").get(index).getAsJsonObject();
                    if (!episode.get("uid").getAsString().equals(uid)) continue;
                    JsonObject title = new JsonObject();
                    title.addProperty("uid", uid);
                    title.addProperty("videoID", episode.get("videoID").getAsString());
                    title.addProperty("type", "EPISODE");
                    title.addProperty("access_type", series.get("access_type").getAsString());
                    title.add("mediaDetail", episode);
                    title.addProperty("uid_season", season.getAsJsonObject().get("uid").getAsString());
                    title.addProperty("uid_series", series.get("uid").getAsString());
                    return title;
                }
            }
        }
        return null;
    }

    private MockResponse play(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Sign in to watch");
        String uid = ex.param("uid");
        JsonObject title = title(uid);
        if (title == null) title = episode(uid);
        if (title == null) return Exchange.error(404, "content_not_found", "Content not found");
        MockResponse refused = refusal(user, title);
        if (refused != null) return refused;
        JsonObject media = title.getAsJsonObject("mediaDetail");
        JsonObject data = new JsonObject();
        data.addProperty("title", media.get("title").getAsString());
        data.addProperty("playDuration", media.get("content_duration").getAsLong());
        data.addProperty("playDurationText", media.get("duration").getAsString());
        data.addProperty("videoID", title.get("videoID").getAsString());
        data.addProperty("type", title.get("type").getAsString());
        data.addProperty("uid", uid);
        data.addProperty("isDownloadEnabled", media.get("isDownloadable").getAsBoolean());
        data.add("uid_season", title.get("uid_season"));
        data.add("uid_series", title.get("uid_series"));
        data.add("cue_points", new JsonArray());
        return Exchange.ok(data);
    }

    /** What the offline catalogue stores of a title the caller may download: its video, licence and poster. */
    private MockResponse downloadInfo(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Sign in to download");
        JsonObject title = title(ex.param("uid"));
        if (title == null) return Exchange.error(404, "content_not_found", "Content not found");
        MockResponse refused = refusal(user, title);
        if (refused != null) return refused;
        JsonObject media = title.getAsJsonObject("mediaDetail");
        if (!media.get("isDownloadable").getAsBoolean()) return Exchange.error(403, "download_not_allowed", "This title cannot be downloaded");
        JsonObject poster = new JsonObject();
        poster.addProperty("landscape", media.getAsJsonObject("poster").get("landscape").getAsString());
        poster.addProperty("portrait", media.getAsJsonObject("poster").get("poster").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("id", 0);
        data.addProperty("title", media.get("title").getAsString());
        data.addProperty("playDuration", media.get("content_duration").getAsLong());
        data.addProperty("playDurationText", media.get("duration").getAsString());
        data.addProperty("videoID", title.get("videoID").getAsString());
        data.addProperty("type", title.get("type").getAsString());
        data.addProperty("uid", title.get("uid").getAsString());
        data.addProperty("isDownloadEnabled", true);
        data.add("poster", poster);
        data.addProperty("licenseDuration", media.get("licenseDuration").getAsInt());
        data.addProperty("access_type", title.get("access_type").getAsString());
        return Exchange.ok(data);
    }

    /** Null when the caller may watch the title, else the refusal. */
    private static MockResponse refusal(JsonObject user, JsonObject title) {
        boolean tvod = "tvod".equals(title.get("access_type").getAsString());
        // No title is ever rented here: the payment stand-in never pays.
        boolean allowed = !tvod && "ACTIVE".equals(user.getAsJsonObject("subscription").get("subscription_status").getAsString());
        if (allowed) return null;
        return tvod ? rentalError(title.get("uid").getAsString()) : Exchange.error(403, "subscription_required", "Subscribe to watch this title");
    }

    /**
     * The second player's credentials of a title (or of its trailer, "x_trailer-n" for "x-n", which
     * anyone signed in may watch): its video id and one source with a play authorisation for it.
     */
    private MockResponse apsaraVod(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Sign in to watch");
        String id = ex.param("id");
        boolean trailer = id.contains("_trailer");
        JsonObject title = title(id.replace("_trailer", ""));
        if (title == null) title = episode(id);
        if (title == null) return Exchange.error(404, "content_not_found", "Content not found");
        MockResponse refused = trailer ? null : refusal(user, title);
        if (refused != null) return refused;
        JsonObject media = title.getAsJsonObject("mediaDetail");
        String videoId = title.get("videoID").getAsString() + (trailer ? "-trailer" : "");
        JsonObject auth = new JsonObject();
        auth.addProperty("Region", "ap-southeast-1");
        auth.addProperty("VideoId", videoId);
        auth.addProperty("CustomerId", user.get("customer_id").getAsString());
        JsonObject source = new JsonObject();
        source.addProperty("format", "m3u8");
        source.addProperty("play_url", "");
        source.addProperty("is_drm", false);
        source.addProperty("auth_type", "play_auth");
        source.addProperty("play_auth", java.util.Base64.getEncoder().encodeToString(auth.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        source.add("subtitles", new JsonArray());
        JsonArray sources = new JsonArray();
        sources.add(source);
        JsonObject data = new JsonObject();
        data.addProperty("access_type", title.get("access_type").getAsString());
        data.addProperty("apsara_video_id", videoId);
        data.addProperty("download_enabled", media.get("isDownloadable").getAsBoolean());
        data.addProperty("title", media.get("title").getAsString());
        data.addProperty("duration", media.get("content_duration").getAsDouble());
        data.addProperty("duration_text", media.get("duration").getAsString());
        data.addProperty("cover", media.has("poster") ? media.getAsJsonObject("poster").get("landscape").getAsString() : "");
        data.add("sources", sources);
        return Exchange.ok(data);
    }

    /** The rental error: the payment link of the title, as the page's error dialog and payment hand-off read it. */
    private static MockResponse rentalError(String uid) {
        JsonObject appError = new JsonObject();
        appError.addProperty("title", "Sewa dulu, yuk");
        appError.addProperty("subtitle", "Film ini perlu disewa sebelum ditonton.");
        appError.addProperty("cta_title", "Sewa");
        appError.addProperty("cta", "goplay://inapp-purchase?method=midtrans&content_uid=" + uid);
        appError.addProperty("image", "rental");
        appError.addProperty("type", "rental");
        JsonObject error = new JsonObject();
        error.addProperty("code", "GP_S225");
        error.addProperty("message", "Rental required");
        error.add("app_error", appError);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject out = new JsonObject();
        out.addProperty("success", false);
        out.add("errors", errors);
        return Exchange.json(403, out);
    }

    private MockResponse detail(Exchange ex) {
        JsonObject title = title(ex.param("detailId"));
        return title != null ? Exchange.ok(title) : Exchange.error(404, "content_not_found", "Content not found");
    }
}
