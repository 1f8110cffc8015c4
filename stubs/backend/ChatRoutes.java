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
 * An event with a verification (live.json) answers connect_to_live_event of a viewer it has not verified with a
 * challenge (its fields); the viewer's challenge_answer is checked against the viewer's own data (accounts.json):
 * a wrong one answers challenge_failed with its error, a right one verifies the viewer and grants as above.
 * An event with a tip_meter tells its room the tokens paid in gifts for it (GiftRoutes): the tip meter
 * (ct 85, toward the meter's goal) and the senders' leaderboard (ct 86), on joining and after each gift.
 * Viewers of a room create a named group (ct 50; a name in use answers failed) or join one (ct 51; an
 * unknown name answers failed, the members hear who joined, ct 53), and a group message (ct 52) goes to
 * the group's members.
 * The event's host invites a viewer on its guard socket to co-host (POST /guard/{eventId}/cohost/invite/{username},
 * timeout in seconds; a viewer not on the event's guard answers 404): the viewer hears user_invited_as_cohost.
 * Accepting in time (cohost_accept_invite) answers a token for the event's RTC channel (else the error "Invite
 * expired") and puts the viewer on stage; stop_cohosting takes it off. Each change sends every viewer of the event its
 * host list (host_list_updated): the performer as host, then the co-hosts, each viewer's own entry marked is_self.
 * The host puts a quiz question of the event (gifts.json's quizzes) to its room (POST /chat/{eventId}/question/{qid}:
 * ct 70, without its answer); a viewer's first answer to it (ct 71) is taken (Ok), a second refused; then the host
 * sends the result (POST .../result: ct 72, each choice with the count of the answers it got and whether it is right).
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
    /** Tokens paid in gifts, by event and sender's username, in the order of the first gift. */
    private final Map<String, Map<String, Long>> gifts = new ConcurrentHashMap<>();
    /** The group rooms of each chat room, by room and name: {id, name, members}. */
    private final Map<String, Object[]> groups = new ConcurrentHashMap<>();
    /** The open guard connections, by event and viewer's username. */
    private final Map<String, WebSocket> guards = new ConcurrentHashMap<>();
    /** Pending co-host invites, by event and viewer's username: when each runs out (epoch ms). */
    private final Map<String, Long> invites = new ConcurrentHashMap<>();
    /** The co-hosts on stage, by event, in the order they joined. */
    private final Map<String, List<JsonObject>> cohosts = new ConcurrentHashMap<>();
    /** The events' quiz questions (gifts.json), and the viewers' answers, by room, question and username. */
    private final JsonObject quizzes = Seed.load("gifts").getAsJsonObject("quizzes");
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    ChatRoutes(Backend backend) {
        this.accounts = backend.accounts;
    }

    @Override
    public void register(Router router) {
        router.on("GET", "/guard/{eventId}", this::guard)
                .on("GET", "/chat", ex -> new MockResponse().withWebSocketUpgrade(new ChatSocket()))
                .on("POST", "/guard/{eventId}/cohost/invite/{username}", this::invite);
        router.on("POST", "/chat/{eventId}/question/{questionId}", ex -> question(ex, false))
                .on("POST", "/chat/{eventId}/question/{questionId}/result", ex -> question(ex, true));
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

    private MockResponse invite(Exchange ex) {
        WebSocket viewer = guards.get(ex.param("eventId") + "/" + ex.param("username"));
        if (viewer == null) return Exchange.error(404, "viewer_not_found", "Viewer is not watching the event");
        JsonObject invite = action("user_invited_as_cohost");
        invite.addProperty("timeout", ex.query("timeout") == null ? 15 : Integer.parseInt(ex.query("timeout")));
        invites.put(ex.param("eventId") + "/" + ex.param("username"), System.currentTimeMillis() + 1000L * invite.get("timeout").getAsInt());
        viewer.send(invite.toString());
        return Exchange.json(200, new JsonObject());
    }

    /** The host's quiz question (ct 70) or its result (ct 72) to everyone in the event's room. */
    private MockResponse question(Exchange ex, boolean result) {
        String room = "room-" + ex.param("eventId");
        JsonObject question = null;
        for (JsonElement q : quizzes.has(ex.param("eventId")) ? quizzes.getAsJsonArray(ex.param("eventId")) : new com.google.gson.JsonArray()) {
            if (q.getAsJsonObject().get("qid").getAsString().equals(ex.param("questionId"))) question = q.getAsJsonObject().deepCopy();
        }
        List<WebSocket> members = rooms.getOrDefault(room, List.of());
        if (question == null || members.isEmpty()) return Exchange.error(404, "not_found", "No such question or nobody in the room");
        String right = question.remove("answer").getAsString();
        JsonElement resultTheme = question.remove("result_thm");
        question.addProperty("ct", result ? 72 : 70);
        if (result) {
            question.add("thm", resultTheme);
            String prefix = room + "/" + ex.param("questionId") + "/";
            for (JsonElement choice : question.getAsJsonArray("choices")) {
                String cid = choice.getAsJsonObject().get("cid").getAsString();
                choice.getAsJsonObject().addProperty("cnt", answers.entrySet().stream().filter(a -> a.getKey().startsWith(prefix) && a.getValue().equals(cid)).count());
                choice.getAsJsonObject().addProperty("answer", cid.equals(right));
            }
        }
        for (WebSocket member : new ArrayList<>(members)) member.send(question.toString());
        return Exchange.json(200, new JsonObject());
    }

    /** A gift paid with tokens for an event: its room hears the new tip meter and leaderboard. */
    public void giftPaid(String eventId, JsonObject user, long tokens) {
        gifts.computeIfAbsent(eventId, e -> new java.util.LinkedHashMap<>()).merge(user.get("username").getAsString(), tokens, Long::sum);
        JsonObject event = event(eventId);
        for (WebSocket member : new ArrayList<>(rooms.getOrDefault("room-" + eventId, List.of()))) sendTally(member, event);
    }

    /** A message that the event's room hears. */
    public void send(String eventId, JsonObject message) {
        message.addProperty("rid", "room-" + eventId);
        for (WebSocket member : new ArrayList<>(rooms.getOrDefault("room-" + eventId, List.of()))) member.send(message.toString());
    }

    /** The event's tip meter (ct 85) and gift leaderboard (ct 86), from the tokens paid for it. */
    private void sendTally(WebSocket socket, JsonObject event) {
        JsonObject meter = event == null ? null : event.getAsJsonObject("tip_meter");
        if (meter == null) return;
        String eventId = event.get("event_id").getAsString();
        Map<String, Long> senders = new java.util.LinkedHashMap<>(gifts.getOrDefault(eventId, Map.of()));
        long total = senders.values().stream().mapToLong(Long::longValue).sum();
        JsonObject tip = meter.deepCopy();
        tip.addProperty("ct", 85);
        tip.addProperty("rid", "room-" + eventId);
        tip.addProperty("progress", total);
        socket.send(tip.toString());
        JsonObject board = new JsonObject();
        board.addProperty("ct", 86);
        board.addProperty("rid", "room-" + eventId);
        board.addProperty("leaderboard_type", "virtual_gift");
        board.addProperty("unit", meter.get("unit").getAsString());
        board.addProperty("total", total);
        com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
        senders.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(sender -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", sender.getKey());
            row.addProperty("name", sender.getKey());
            row.addProperty("value", sender.getValue());
            row.addProperty("percentage", 100.0 * sender.getValue() / total);
            rows.add(row);
        });
        board.add("leaderboard", rows);
        socket.send(board.toString());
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

        /** The viewer accepts its invite or leaves the stage; on a change every viewer of the event hears the host list. */
        private void cohost(WebSocket socket, String type) {
            String eventId = event.get("event_id").getAsString();
            List<JsonObject> stage = cohosts.computeIfAbsent(eventId, e -> new CopyOnWriteArrayList<>());
            if (type.equals("cohost_accept_invite")) {
                Long until = invites.remove(key());
                boolean valid = until != null && until >= System.currentTimeMillis();
                // Going on stage takes the viewer onto the event's RTC channel: it is granted that channel first.
                if (valid && !onRtc) {
                    onRtc = true;
                    socket.send(grant().toString());
                }
                JsonObject answer = action(type);
                answer.addProperty("token", rtcToken());
                answer.addProperty("error", valid ? "" : "Invite expired");
                socket.send(answer.toString());
                if (!valid || stage.contains(user)) return;
                stage.add(user);
            } else if (!stage.remove(user)) {
                return;
            }
            JsonObject performer = event.getAsJsonObject("performer");
            for (Map.Entry<String, WebSocket> guard : guards.entrySet()) {
                if (!guard.getKey().startsWith(eventId + "/")) continue;
                String viewer = guard.getKey().substring(eventId.length() + 1);
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                list.add(host(performer.get("username").getAsString(), performer.get("display_name").getAsString(), "host", 1, false));
                for (JsonObject cohost : stage) {
                    String name = cohost.get("username").getAsString();
                    list.add(host(cohost.get("guid").getAsString(), cohost.get("name").getAsString(), "co-host", uid(name), name.equals(viewer)));
                }
                JsonObject update = action("host_list_updated");
                update.addProperty("layout_mode", "floating_layout");
                update.add("host_list", list);
                guard.getValue().send(update.toString());
            }
        }

        /** Set once the viewer has gone on the event's stage, and so onto its RTC channel. */
        private boolean onRtc;

        /** The viewer's playback: the event's RTC channel for one that has been on its stage, else the direct URL. */
        private JsonObject grant() {
            JsonObject granted = action("granted");
            granted.addProperty("playback_provider", onRtc ? "rtc" : "direct");
            granted.addProperty("playback_url", onRtc ? rtcToken() : event.get("playback_url").getAsString());
            return granted;
        }

        /** A token for the viewer on the event's RTC channel, its claims (app, channel, token, uid) readable. */
        private String rtcToken() {
            String eventId = event.get("event_id").getAsString();
            JsonObject claims = new JsonObject();
            claims.addProperty("appid", "rtc-" + eventId);
            claims.addProperty("channel", "live-" + eventId);
            claims.addProperty("token", "rtc." + UUID.randomUUID());
            claims.addProperty("uid", uid(user.get("username").getAsString()));
            return "e30." + java.util.Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(claims.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)) + ".sig";
        }

        /** The event asks a verification of this viewer: it has one and has not verified the viewer yet. */
        private boolean challenged() {
            JsonObject verification = event.getAsJsonObject("verification");
            return verification != null && !verification.getAsJsonArray("verified").contains(user.get("customer_id"));
        }

        /** Each asked field of the answer matches the viewer's own; a right answer verifies the viewer for the event. */
        private boolean answered(JsonObject answer) {
            JsonObject verification = event.getAsJsonObject("verification");
            for (JsonElement field : verification.getAsJsonArray("input_field")) {
                String name = field.getAsString();
                if (!answer.has(name) || !user.has(name) || !user.get(name).getAsString().equalsIgnoreCase(answer.get(name).getAsString().trim())) return false;
            }
            verification.getAsJsonArray("verified").add(user.get("customer_id"));
            return true;
        }

        GuardSocket(JsonObject event, JsonObject user) {
            this.event = event;
            this.user = user;
        }

        private String key() {
            return event.get("event_id").getAsString() + "/" + user.get("username").getAsString();
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            guards.put(key(), socket);
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            guards.remove(key(), socket);
            closeBack(socket, code);
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            String type = JsonParser.parseString(text).getAsJsonObject().get("action_type").getAsString();
            String eventId = event.get("event_id").getAsString();
            boolean started = "started".equals(event.get("status").getAsString());
            if (type.equals("cohost_accept_invite") || type.equals("stop_cohosting")) {
                cohost(socket, type);
                return;
            }
            if (type.equals("challenge_answer") && challenged()) {
                if (!answered(JsonParser.parseString(text).getAsJsonObject())) {
                    JsonObject result = new JsonObject();
                    result.addProperty("error_message", "The answers do not match your data");
                    JsonObject error = new JsonObject();
                    error.add("result", result);
                    JsonObject failed = action("challenge_failed");
                    failed.add("error", error);
                    socket.send(failed.toString());
                    return;
                }
                type = "connect_to_live_event";
            }
            if (type.equals("check_event")) {
                JsonObject state = action(started ? "event_started" : "event_not_started");
                state.addProperty("event_id", eventId);
                socket.send(state.toString());
            } else if (started && type.equals("connect_to_live_event") && challenged()) {
                JsonObject challenge = event.getAsJsonObject("verification").deepCopy();
                challenge.remove("verified");
                challenge.addProperty("action_type", "challenge");
                socket.send(challenge.toString());
            } else if (started && (type.equals("connect_to_live_event") || type.equals("join_chat_room"))) {
                if (type.equals("connect_to_live_event")) socket.send(grant().toString());
                String ticket = "ct." + UUID.randomUUID();
                tickets.put(ticket, new Object[]{"room-" + eventId, user, event});
                JsonObject join = action("join_chat_success");
                join.addProperty("room_id", "room-" + eventId);
                join.addProperty("token", ticket);
                socket.send(join.toString());
            }
        }
    }

    /** A viewer's uid on an event's RTC channel (the performer's is 1). */
    private static int uid(String username) {
        return Math.floorMod(username.hashCode(), 100000) + 2;
    }

    private static JsonObject host(String userId, String name, String badge, int uid, boolean self) {
        JsonObject host = new JsonObject();
        host.addProperty("user_id", userId);
        host.addProperty("display_name", name);
        host.addProperty("badge", badge);
        host.addProperty("uid", uid);
        host.addProperty("is_self", self);
        return host;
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
                if (room != null) sendTally(socket, event);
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
            if (ct == 50 || ct == 51) {
                String name = message.get("name").getAsString();
                Object[] group = ct == 50 ? new Object[]{UUID.randomUUID().toString(), name, new CopyOnWriteArrayList<WebSocket>()} : groups.get(room + "/" + name);
                JsonObject answer = new JsonObject();
                answer.addProperty("ct", ct);
                if (ct == 50 ? groups.putIfAbsent(room + "/" + name, group) != null : group == null) {
                    answer.addProperty("status", "failed");
                    answer.addProperty("msg", ct == 50 ? "A room with this name already exists" : "Room not found");
                    socket.send(answer.toString());
                    return;
                }
                @SuppressWarnings("unchecked") List<WebSocket> members = (List<WebSocket>) group[2];
                JsonObject joined = new JsonObject();
                joined.addProperty("ct", 53);
                joined.addProperty("frm", user.get("username").getAsString());
                joined.addProperty("gid", (String) group[0]);
                for (WebSocket member : members) member.send(joined.toString());
                members.add(socket);
                JsonObject info = new JsonObject();
                info.addProperty("id", (String) group[0]);
                info.addProperty("name", name);
                info.addProperty("ps_cnt", members.size());
                answer.addProperty("status", "ok");
                answer.add("group", info);
                socket.send(answer.toString());
                return;
            }
            if (ct == 55) {
                for (Object[] group : groups.values()) {
                    if (!group[0].equals(message.get("gid").getAsString())) continue;
                    JsonObject info = new JsonObject();
                    info.addProperty("id", (String) group[0]);
                    info.addProperty("ps_cnt", ((List<?>) group[2]).size());
                    JsonObject answer = new JsonObject();
                    answer.addProperty("ct", 55);
                    answer.add("group", info);
                    socket.send(answer.toString());
                }
                return;
            }
            if (ct == 52) {
                JsonObject out = new JsonObject();
                out.addProperty("ct", 52);
                out.addProperty("id", UUID.randomUUID().toString());
                out.addProperty("frm", user.get("username").getAsString());
                out.addProperty("frm_guid", user.get("guid").getAsString());
                out.addProperty("gid", message.get("gid").getAsString());
                out.addProperty("msg", message.get("msg").getAsString());
                for (Object[] group : groups.values()) {
                    @SuppressWarnings("unchecked") List<WebSocket> members = (List<WebSocket>) group[2];
                    if (group[0].equals(message.get("gid").getAsString()) && members.contains(socket)) {
                        for (WebSocket member : members) member.send(out.toString());
                    }
                }
                return;
            }
            if (ct == 71) {
                JsonObject verdict = new JsonObject();
                verdict.addProperty("ct", 71);
                String key = room + "/" + message.get("question_id").getAsString() + "/" + user.get("username").getAsString();
                verdict.addProperty("status", answers.putIfAbsent(key, message.get("choice_id").getAsString()) == null ? "Ok" : "Failed");
                socket.send(verdict.toString());
                return;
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
            for (Object[] group : groups.values()) ((List<?>) group[2]).remove(socket);
            closeBack(socket, code);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            if (room != null) rooms.get(room).remove(socket);
        }
    }
}
