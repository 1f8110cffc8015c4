package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Backend stand-in (chat part): the two WebSockets of a live event, both upgraded on this server.
 * The guard socket (an event's guard_url, /guard/{eventId}, with the viewer's session that the event
 * detail hands out) tells whether the event has started and, on connect_to_live_event, grants
 * playback and hands the viewer a ticket to the event's chat room. The chat socket
 * (wss://socket.example/chat) admits a connection with that ticket (ct 10) and passes each public
 * message (ct 20) to everyone in the room, named by the viewer's username; a shout (ct 38) is
 * acknowledged to its sender and passed on while the viewer has shouts left of the event's shout_quota.
 */
public final class ChatRoutes implements RouteTable {
    private final JsonObject seed = Seed.load("live");
    private final Accounts accounts;
    /** Chat room tickets the guard issued: ticket -> {room, user}. */
    private final Map<String, Object[]> tickets = new ConcurrentHashMap<>();
    /** Shouts spent, by room and user. */
    private final Map<String, Integer> shouts = new ConcurrentHashMap<>();
    /** The open chat connections of each room. */
    private final Map<String, List<WebSocket>> rooms = new ConcurrentHashMap<>();
    /** Every chat message the chat socket received, in order (for a test's look). */
    public final List<JsonObject> received = new CopyOnWriteArrayList<>();

    ChatRoutes(Backend backend) {
        this.accounts = backend.accounts;
    }

    @Override
    public void register(Router router) {
        router.on("GET", "/guard/{eventId}", this::guard)
                .on("GET", "/chat", ex -> new MockResponse().withWebSocketUpgrade(new ChatSocket()));
    }

    private JsonObject event(String eventId) {
        for (JsonElement event : seed.getAsJsonArray("events")) {
            if (event.getAsJsonObject().get("event_id").getAsString().equals(eventId)) return event.getAsJsonObject();
        }
        return null;
    }

    private MockResponse guard(Exchange ex) {
        JsonObject event = event(ex.param("eventId"));
        JsonObject user = accounts.bySession(ex.query("session"));
        if (event == null) return Exchange.error(404, "event_not_found", "Event not found");
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        return new MockResponse().withWebSocketUpgrade(new GuardSocket(event, user));
    }

    /** Answers the viewer's close, as each socket's peer does. */
    private static void closeBack(WebSocket socket, int code) {
        socket.close(code, null);
    }

    private static JsonObject action(String type) {
        JsonObject out = new JsonObject();
        out.addProperty("action_type", type);
        return out;
    }

    private final class GuardSocket extends WebSocketListener {
        private final JsonObject event;
        private final JsonObject user;

        GuardSocket(JsonObject event, JsonObject user) {
            this.event = event;
            this.user = user;
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            closeBack(socket, code);
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            String type = JsonParser.parseString(text).getAsJsonObject().get("action_type").getAsString();
            String eventId = event.get("event_id").getAsString();
            boolean started = "started".equals(event.get("status").getAsString());
            if (type.equals("check_event")) {
                JsonObject state = action(started ? "event_started" : "event_not_started");
                state.addProperty("event_id", eventId);
                socket.send(state.toString());
            } else if (started && (type.equals("connect_to_live_event") || type.equals("join_chat_room"))) {
                if (type.equals("connect_to_live_event")) {
                    JsonObject granted = action("granted");
                    granted.addProperty("playback_provider", "direct");
                    granted.addProperty("playback_url", event.get("playback_url").getAsString());
                    socket.send(granted.toString());
                }
                String ticket = "ct." + UUID.randomUUID();
                tickets.put(ticket, new Object[]{"room-" + eventId, user, event});
                JsonObject join = action("join_chat_success");
                join.addProperty("room_id", "room-" + eventId);
                join.addProperty("token", ticket);
                socket.send(join.toString());
            }
        }
    }

    private final class ChatSocket extends WebSocketListener {
        private String room;
        private JsonObject user;
        private JsonObject event;

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            int ct = message.get("ct").getAsInt();
            if (ct == 10) {
                Object[] ticket = message.has("token") ? tickets.get(message.get("token").getAsString()) : null;
                JsonObject answer = new JsonObject();
                answer.addProperty("ct", 10);
                if (ticket == null || !ticket[0].equals(message.get("room_id").getAsString())) {
                    answer.addProperty("status", "Failed");
                    answer.addProperty("message", "invalid room ticket");
                } else {
                    room = (String) ticket[0];
                    user = (JsonObject) ticket[1];
                    event = (JsonObject) ticket[2];
                    rooms.computeIfAbsent(room, r -> new CopyOnWriteArrayList<>()).add(socket);
                    answer.addProperty("status", "OK");
                    answer.addProperty("initGiftCounter", 0);
                }
                socket.send(answer.toString());
                return;
            }
            if (room == null) return;
            received.add(message);
            if (ct == 38) {
                int quota = event.has("shout_quota") ? event.get("shout_quota").getAsInt() : 0;
                if (shouts.merge(room + "/" + user.get("customer_id").getAsString(), 1, Integer::sum) > quota) return;
                JsonObject ack = new JsonObject();
                ack.addProperty("ct", 38);
                ack.addProperty("ack", true);
                socket.send(ack.toString());
            }
            if (ct == 20 || ct == 38) {
                JsonObject out = new JsonObject();
                out.addProperty("ct", ct);
                out.addProperty("id", UUID.randomUUID().toString());
                out.addProperty("frm", user.get("username").getAsString());
                out.addProperty("frm_guid", user.get("guid").getAsString());
                out.addProperty("msg", message.get("msg").getAsString());
                for (WebSocket member : new ArrayList<>(rooms.get(room))) member.send(out.toString());
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            if (room != null) rooms.get(room).remove(socket);
            closeBack(socket, code);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            if (room != null) rooms.get(room).remove(socket);
        }
    }
}
