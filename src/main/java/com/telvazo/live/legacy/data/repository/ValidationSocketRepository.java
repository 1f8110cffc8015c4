/*
 * Keeps one process-wide WebSocket to a guard URL that checks a viewer's access to a live event,
 * and fans server messages out to registered listeners. connect stores the URL and a fresh
 * ValidationSocketListener, then openSocket closes any earlier socket and opens a new one that
 * carries the device language in a header. The listener sends check_event on open, dispatches each
 * JSON frame by its action_type, starts heartbeat or reconnect coroutines on its own scope, and
 * clears the shared socket on failure or close. All state is static, so every caller shares one
 * socket, one grant flag and the listener lists, and each list is copied under its own lock before
 * a dispatch loop walks it.
 */
package com.telvazo.live.legacy.data.repository;

import kotlinx.coroutines.Dispatchers;
import app.support.Intrinsics;

import app.support.AppUtils2;
import app.support.CommonUtils3;
import app.support.EventStateListener;
import app.support.EventStartListener;
import app.support.HostListItem;
import app.support.LiveAccessListener;
import app.support.LogHub;
import app.support.JoinChatListener;
import app.support.MessageBuilders;
import app.support.MessageCallback;
import app.support.CoHostMessageListener;
import app.support.PrivyInputField;
import app.support.ViewerKickListener;
import app.support.ResponseCallback;
import app.support.ViewFinder2;

import com.google.android.gms.common.util.Base64Utils;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telvazo.live.legacy.data.model.socket.GrantedResponse;
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

@Instrumented
public final class ValidationSocketRepository {
    /**
     * Set in onOpen and cleared by openSocket, onFailure and onClosed; sendMessage sends only
     * while this is non-null.
     */
    public static WebSocket webSocket;
    public static ValidationSocketListener validationListener;
    /**
     * Set to true by handlePlaybackAccess and back to false by onClosed; read by
     * sendConnectMessage to pick heartbeat versus connect request, and by handleEventStarted to
     * decide whether connectivity listeners are asked to retry.
     */
    public static boolean accessGranted;
    /**
     * Holds a granted message that arrived while no access listener was registered; connect resets
     * it to null before each new connection.
     */
    public static JsonObject pendingGrantMessage;
    /**
     * Filled by handleHostListUpdated only when no co-host callback is set at the time of the
     * update.
     */
    public static List<HostListItem> hostList;
    public static CoHostMessageListener cohostCallback;
    public static ViewerKickListener viewerKickCallback;
    /**
     * Empty until connect stores a value; openSocket builds its request from this field.
     */
    public static String guardUrl;
    /**
     * The listener lists are final and each is guarded by synchronizing on the list itself, both
     * in the add and remove methods and in snapshot.
     */
    public static final ArrayList<EventStateListener> eventStateListeners;
    public static final ArrayList<LiveAccessListener> accessListeners;
    public static final ArrayList<JoinChatListener> joinChatListeners;
    public static final ArrayList<EventStartListener> viewerNumberListeners;
    public static final ArrayList<ResponseCallback> connectivityListeners;
    public static final ArrayList<MessageCallback> challengeListeners;

    static {
        // Requests the Firebase installation id when the class is loaded
        Intrinsics.checkNotNullExpressionValue(FirebaseInstallations.getInstance().getId(), "getInstance().id");
        guardUrl = "";
        eventStateListeners = new ArrayList<>();
        accessListeners = new ArrayList<>();
        joinChatListeners = new ArrayList<>();
        viewerNumberListeners = new ArrayList<>();
        connectivityListeners = new ArrayList<>();
        challengeListeners = new ArrayList<>();
    }

    /**
     * Copies the list under its own lock so the dispatch loops walk a private copy; a callback
     * that adds or removes a listener during the loop changes the live list, not the one being
     * iterated.
     */
    private static <T> ArrayList<T> snapshot(ArrayList<T> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    @Instrumented
    public final static class ValidationSocketListener extends WebSocketListener {
        public final String username;
        public boolean pendingGrant;
        public boolean sessionOpen;

        /**
         * Parent job for every coroutine launched on scope; cancelling it in cleanup stops them
         * all together.
         */
        public final CompletableJob ioDispatcher;

        public final CoroutineScope scope;

        public ValidationSocketListener(String username) {
            this.username = username;
            ioDispatcher = JobKt.Job(null);
            CoroutineScope baseScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
            // plus replaces the base scope's own job with ioDispatcher, so coroutines on scope run
            // on the IO dispatcher as children of ioDispatcher.
            scope = CoroutineScopeKt.CoroutineScope(baseScope.getCoroutineContext().plus(ioDispatcher));
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(response, "response");
            LogHub.debug("validation_socket_message validation socket opened");
            // The socket is published before check_event is sent, because sendMessage reads this
            // static field and would drop the message while it is still null.
            ValidationSocketRepository.webSocket = webSocket;
            JsonObject json = new JsonObject();
            ViewFinder2.putString(json, "action_type", "check_event");
            String asStr = json.toString();
            Intrinsics.checkNotNullExpressionValue(asStr, "json.toString()");
            sendMessage(asStr);
            return;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(text, "text");
            try {
                LogHub.debug("received_validation_socket_message " + text);
                JsonObject message = CommonUtils3.parseJsonObject(text);
                String actionType = message.get("action_type").getAsString();
                if (actionType != null) {
                    switch (actionType) {
                        case "beat_ok": {
                            // Every beat_ok launches a fresh sendBeatPeriodic coroutine on this
                            // listener's scope.
                            BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                    (s, c) -> SendBeatPeriodicKt.sendBeatPeriodic(this, c));
                            return;
                        }
                        case "cohost_kicked": {
                            // The static callback is copied to a local so the null check and the
                            // call use the same object.
                            CoHostMessageListener m1 = cohostCallback;
                            if (m1 != null) {
                                m1.notifyReset();
                            }
                            return;
                        }
                        case "cohost_accept_invite": {
                            handleCohostAcceptInvite(message);
                            return;
                        }
                        case "host_list_updated": {
                            handleHostListUpdated(message);
                            return;
                        }
                        case "user_invited_as_cohost": {
                            int timeSeconds = message.get("timeout").getAsInt();
                            CoHostMessageListener m1 = cohostCallback;
                            if (m1 != null) {
                                m1.notifyCount(timeSeconds);
                            }
                            return;
                        }
                        case "kicked": {
                            // Every registered access listener is told to cancel when the server
                            // sends kicked.
                            for (LiveAccessListener qt :
                                    snapshot(accessListeners)) {
                                qt.onCancel();
                            }
                            return;
                        }
                        case "challenge": {
                            handleChallenge(message);
                            return;
                        }
                        case "performer_kick_viewer": {
                            ViewerKickListener listener = viewerKickCallback;
                            if (listener != null) {
                                listener.onKickedByPerformer();
                            }
                            return;
                        }
                        case "challenge_failed": {
                            handleChallengeFailed(message);
                            return;
                        }
                        case "granted": {
                            this.handleGranted(message);
                            return;
                        }
                        case "connected_session": {
                            // The active count is read once and the same value goes to each
                            // viewer-number listener.
                            int activeViewerCount = message.get("active").getAsInt();
                            for (EventStartListener ut : snapshot(viewerNumberListeners)) {
                                ut.onViewerCount(activeViewerCount);
                            }
                            return;
                        }
                        case "join_chat_success": {
                            // Both room_id and token must be present; if either is missing the
                            // frame fails before any chat listener is called.
                            String roomId = message.get("room_id").getAsString();
                            String token = message.get("token").getAsString();
                            Intrinsics.checkNotNullExpressionValue(roomId, "roomId");
                            Intrinsics.checkNotNullExpressionValue(token, "chatRoomToken");
                            for (JoinChatListener st: snapshot(joinChatListeners)) {
                                st.joinChatRoom(roomId, token);
                            }
                            return;
                        }
                        case "event_broadcasted": {
                            // event_id is read inside the loop, so with no listeners registered a
                            // frame missing event_id passes without an error.
                            for (EventStateListener rt : snapshot(eventStateListeners)) {
                                String asString = message.get("event_id").getAsString();
                                Intrinsics.checkNotNullExpressionValue(asString, "message[\"event_id\"].asString");
                                rt.onEventBroadcasted(asString);
                            }
                            return;
                        }
                        case "event_not_started": {
                            // logEventId reads event_id first, so a frame without it throws there
                            // and no listener hears onEventNotStarted.
                            logEventId(message);
                            for (EventStateListener rt : snapshot(eventStateListeners)) {
                                String asString = message.get("event_id").getAsString();
                                Intrinsics.checkNotNullExpressionValue(asString, "message[\"event_id\"].asString");
                                rt.onEventNotStarted(asString);
                            }
                            return;
                        }
                        case "event_started": {
                            handleEventStarted(message);
                            return;
                        }
                        case "event_ended": {
                            // This is the last case, so leaving the loop also leaves the switch
                            // without a return.
                            for (EventStateListener rt : snapshot(eventStateListeners)) {
                                String asString = message.get("reason").getAsString();
                                Intrinsics.checkNotNullExpressionValue(asString, "message[\"reason\"].asString");
                                rt.onEventEnded(asString);
                            }
                        }
                    }
                }

            } catch (Throwable e) {
                // Catching Throwable also traps errors thrown by listener callbacks, so one
                // failing listener stops the rest of that loop but not the socket.
                LogHub.reportThrowable(e);
                return;
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(t, "t");
            ValidationSocketRepository.webSocket = null;
            LogHub.debug("validation_socket_message response " + t);

            for (ResponseCallback pt : snapshot(connectivityListeners)) {
                pt.onResponse(response);
            }

            // An unauthorized response is not retried
            boolean shouldReconnect = !(response != null && response.code() == 401);

            // For example a 401 reply stops here, while a 500 reply or a null response launches
            // reconnectPeriodic on this listener's scope, which cleanup can cancel.
            if (shouldReconnect) {
                BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (s, c) -> ReconnectPeriodicKt.reconnectPeriodic(this, c));
            }
            return;
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(reason, "reason");
            LogHub.debug("validation_socket_message closed");
            this.cleanup();
            WebSocket current = ValidationSocketRepository.webSocket;
            if (current == null || current == webSocket) {
                ValidationSocketRepository.webSocket = null;
                ValidationSocketRepository.accessGranted = false;
            }
        }

        /**
         * Because the scope's job is ioDispatcher itself, both cancel calls reach the same job.
         * Once it is cancelled, later launches on scope, such as those from beat_ok or granted,
         * start already cancelled, so this listener cannot run new coroutines and connect has to
         * build a new one.
         */
        public final void cleanup() {
            LogHub.debug("validation_socket_message validation cleanup");
            this.ioDispatcher.cancel((java.util.concurrent.CancellationException) null);
            CoroutineScope scope = this.scope;
            Job job = scope.getCoroutineContext().get(Job.Key);
            if (job == null) {
                throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + scope).toString());
            } else {
                job.cancel((java.util.concurrent.CancellationException) null);
            }
        }


        /**
         * Sets the grant flag before any callback runs. If playback_provider is one of the two
         * listed names, listeners get onError2 with playback_url, or null if that key is missing;
         * any other value, including a missing provider, sends the whole message through Gson into
         * GrantedResponse and calls onGranted. For example provider "direct" with url "u" gives
         * onError2("u").
         */
        public static void handlePlaybackAccess(JsonObject message) {
            accessGranted = true;
            JsonElement lastElement3 = message.get("playback_provider");
            String playbackProvider = null;
            String valueString = lastElement3 != null ? lastElement3.getAsString() : playbackProvider;
            String[] playbackProviderStrings = new String[]{"wowza", "direct"};
            boolean isWidevineProvider = kotlin.collections.CollectionsKt.contains(kotlin.collections.CollectionsKt.listOf(playbackProviderStrings), valueString);
            if (isWidevineProvider) {
                JsonElement lastElement2 = message.get("playback_url");
                if (lastElement2 != null) {
                    playbackProvider = lastElement2.getAsString();
                }
                for (LiveAccessListener qt : snapshot(accessListeners)) {
                    qt.onError2(playbackProvider);
                }
            } else {
                Gson gson = new Gson();
                // The whole message object is mapped, so every field of GrantedResponse is taken
                // from the same granted frame.
                GrantedResponse grantedResponse = GsonInstrumentation.fromJson(gson, message, GrantedResponse.class);
                LogHub.debug(AppUtils2.startStringBuilder("validation add event access listener current\n").append(snapshot(accessListeners)).toString());

                for (LiveAccessListener qt : snapshot(accessListeners)) {
                    Intrinsics.checkNotNullExpressionValue(grantedResponse, "grantedResponse");
                    qt.onGranted(grantedResponse);
                }
            }
        }

        /**
         * The heartbeat starts whether or not anyone is listening; with no access listener the
         * message is parked in pendingGrantMessage and accessGranted stays unchanged, because only
         * handlePlaybackAccess sets it.
         */
        public final void handleGranted(JsonObject message) {
            BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> SendBeatPeriodicKt.sendBeatPeriodic(this, c));
            LogHub.debug("event access listeners size " + accessListeners.size());
            if (accessListeners.size() > 0) {
                handlePlaybackAccess(message);
            } else {
                pendingGrantMessage = message;
            }
        }

        /**
         * Listeners hear onEventStarted first; connectivity listeners are asked to retry only when
         * access was already granted earlier on this connection.
         */
        public static void handleEventStarted(JsonObject message) {
            logEventId(message);
            for (EventStateListener rt : snapshot(eventStateListeners)) {
                String asString = message.get("event_id").getAsString();
                Intrinsics.checkNotNullExpressionValue(asString, "message[\"event_id\"].asString");
                rt.onEventStarted(asString);
            }

            if (accessGranted) {
                for (ResponseCallback pt : snapshot(connectivityListeners)) {
                    pt.onRetry();
                }
            }
        }

        /**
         * Throws when event_id is missing, which aborts the calling case before any event listener
         * is notified.
         */
        public static void logEventId(JsonObject message) {
            LogHub.debug(AppUtils2.startStringBuilder("validation_socket_message supplying event id ").append(message.get("event_id").getAsString()).toString());
            if (message.get("enable_chat") == null) {
                return;
            }
            String grabMessage = guardUrl;
            message.get("enable_chat").getAsInt();
        }

        /**
         * The host list is parsed and layout_mode is read before the callback check, so a
         * malformed frame fails even when nobody is listening. With no co-host callback the list
         * is only cached in hostList; otherwise the layout mode is sent first and the items
         * second.
         */
        public static void handleHostListUpdated(JsonObject message) {
            JsonArray hostListJsonArray = message.get("host_list").getAsJsonArray();
            Type hostListType = new TypeToken<List<? extends HostListItem>>() {
            }.getType();
            Gson gson = new Gson();
            List hostListDeserialized = (List) GsonInstrumentation.fromJson(gson, hostListJsonArray, hostListType);
            String layoutType = message.get("layout_mode").getAsString();

            CoHostMessageListener m1 = cohostCallback;
            if (m1 == null) {
                hostList = hostListDeserialized;
            } else {
                Intrinsics.checkNotNullExpressionValue(layoutType, "layoutType");
                m1.notifyName(layoutType);
                // The callback is read again after notifyName, and the items are delivered only if
                // it is still set.
                CoHostMessageListener m2 = cohostCallback;
                if (m2 != null) {
                    Intrinsics.checkNotNullExpressionValue(hostListDeserialized, "hostListDeserialized");
                    m2.notifyItems(hostListDeserialized);
                }
            }
        }

        /**
         * Both token and error keys must be present. A non-empty error goes to notifyMessage; an
         * empty one leads to decoding the token body, and a token with fewer than two
         * dot-separated parts makes get(1) throw, which onMessage catches. Absent body keys become
         * null, and token and uid are checked only when a callback exists.
         */
        public static void handleCohostAcceptInvite(JsonObject message) {
            String agoraCredentialJwtEncoded = message.get("token").getAsString();
            String errorIfAny = message.get("error").getAsString();
            Intrinsics.checkNotNullExpressionValue(errorIfAny, "errorIfAny");

            byte[] exampleTokenBodyDecodedEncoded;
            if (errorIfAny.length() > 0) {
                CoHostMessageListener m1 = cohostCallback;
                if (m1 != null) {
                    m1.notifyMessage(errorIfAny);
                }
            } else {
                Intrinsics.checkNotNullExpressionValue(agoraCredentialJwtEncoded, "agoraCredentialJwtEncoded");
                // The JWT body is the second dot-separated part
                exampleTokenBodyDecodedEncoded = Base64Utils.decodeUrlSafeNoPadding((String) StringsKt.split(agoraCredentialJwtEncoded, new String[]{"."}, false, 0).get(1));
                Intrinsics.checkNotNullExpressionValue(exampleTokenBodyDecodedEncoded, "decodeUrlSafeNoPadding(exampleTokenBody)");
                String exampleTokenBodyDecodedString = new String(exampleTokenBodyDecodedEncoded, kotlin.text.Charsets.UTF_8);
                JsonObject exampleTokenBodyJson = CommonUtils3.parseJsonObject(exampleTokenBodyDecodedString);
                JsonElement appIdElement = exampleTokenBodyJson.get("appid");
                String agoraAppId;
                if (appIdElement != null) {
                    agoraAppId = appIdElement.getAsString();
                } else {
                    agoraAppId = null;
                }

                JsonElement channelElement = exampleTokenBodyJson.get("channel");
                String agoraChannel;
                if (channelElement != null) {
                    agoraChannel = channelElement.getAsString();
                } else {
                    agoraChannel = null;
                }

                JsonElement tokenElement = exampleTokenBodyJson.get("token");
                String agoraToken;
                if (tokenElement != null) {
                    agoraToken = tokenElement.getAsString();
                } else {
                    agoraToken = null;
                }

                JsonElement tokenUserElement = exampleTokenBodyJson.get("tokenUser");
                String agoraTokenUser;
                if (tokenUserElement != null) {
                    agoraTokenUser = tokenUserElement.getAsString();
                } else {
                    agoraTokenUser = null;
                }

                JsonElement uidElement = exampleTokenBodyJson.get("uid");
                Integer agoraAppUid = null;
                if (uidElement != null) {
                    agoraAppUid = uidElement.getAsInt();
                }

                LogHub.debug("cohost credentials\n" + agoraAppId + "\n" + agoraChannel + "\n" + agoraTokenUser + "\n" + agoraAppUid);
                CoHostMessageListener m2 = cohostCallback;
                if (m2 != null) {
                    // Both values are checked only when a callback is set; the log line above runs
                    // either way and prints absent fields as null.
                    Intrinsics.checkNotNull(agoraToken);
                    Intrinsics.checkNotNull(agoraAppUid);
                    m2.notifyStatus(agoraAppUid, agoraToken);
                }
            }
        }

        /**
         * Builds one PrivyInputField per entry of input_field and hands the whole list, with
         * verification_type, to each challenge listener. Each field scans every label entry and
         * the last matching key wins; if none match, matchingLabel stays an empty object,
         * get("en") returns null, and the whole challenge is dropped by onMessage's catch. For
         * example field "phone_number" matches label key "phone".
         */
        public static void handleChallenge(JsonObject message) {
            JsonArray inputFieldTypes = message.get("input_field").getAsJsonArray();
            JsonObject labels = message.get("input_label").getAsJsonObject();
            JsonArray inputTypes = message.get("input_type").getAsJsonArray();
            String verificationType = message.get("verification_type").getAsString();
            Intrinsics.checkNotNullExpressionValue(inputFieldTypes, "inputFieldTypes");

            // JsonArray is an Iterable rather than a Collection, so this asks for the default
            // capacity of 10, which is only a sizing hint.
            ArrayList<PrivyInputField> inputFields = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(inputFieldTypes, 10));

            for (JsonElement fieldElement : inputFieldTypes) {
                String fieldTypeAsString = fieldElement.getAsString();
                JsonObject matchingLabel = new JsonObject();

                for (Map.Entry<String, JsonElement> entry : labels.entrySet()) {
                    String key = entry.getKey();
                    Intrinsics.checkNotNullExpressionValue(key, "entry.key");
                    Intrinsics.checkNotNullExpressionValue(fieldTypeAsString, "fieldTypeAsString");
                    // Keep the label whose key contains the field type
                    if (StringsKt.contains(key, fieldTypeAsString, false)) {
                        matchingLabel = entry.getValue().getAsJsonObject();
                        Intrinsics.checkNotNullExpressionValue(matchingLabel, "entry.value.asJsonObject");
                    }
                    // Or the label whose key is contained in the field type
                    else if (StringsKt.contains(fieldTypeAsString, entry.getKey(), false)) {
                        matchingLabel = entry.getValue().getAsJsonObject();
                        Intrinsics.checkNotNullExpressionValue(matchingLabel, "entry.value.asJsonObject");
                    }
                }

                // indexOf returns the first element equal to this one, so repeated field types all
                // take the first one's input type; for example fields "email","email" with types
                // "text","email" both get "text". input_type must have at least as many entries as
                // input_field.
                String fieldInputType = inputTypes.get(kotlin.collections.CollectionsKt.indexOf(inputFieldTypes, fieldElement)).getAsString();
                Intrinsics.checkNotNullExpressionValue(fieldTypeAsString, "fieldTypeAsString");
                String englishLabel = matchingLabel.get("en").getAsString();
                Intrinsics.checkNotNullExpressionValue(englishLabel, "matchingFieldValueFromKey[\"en\"].asString");
                String idLabel = matchingLabel.get("id").getAsString();
                Intrinsics.checkNotNullExpressionValue(idLabel, "matchingFieldValueFromKey[\"id\"].asString");
                Intrinsics.checkNotNullExpressionValue(fieldInputType, "fieldInputType");
                PrivyInputField needAddTest = new PrivyInputField(fieldTypeAsString, englishLabel, idLabel, fieldInputType);
                inputFields.add(needAddTest);
            }

            // The same inputFields list object goes to every listener.
            for (MessageCallback tt : snapshot(challengeListeners)) {
                Intrinsics.checkNotNullExpressionValue(verificationType, "verificationType");
                tt.onMessages(verificationType, inputFields);
            }
        }

        /**
         * The error path error.result.error_message is read inside the loop, so with no listeners
         * a malformed frame is not parsed at all.
         */
        public static void handleChallengeFailed(JsonObject message) {
            for (MessageCallback tt : snapshot(challengeListeners)) {
                String errorMessage = message.get("error")
                        .getAsJsonObject().get("result").getAsJsonObject()
                        .get("error_message").getAsString();
                Intrinsics.checkNotNullExpressionValue(errorMessage, "message[\"error\"].asJsonO\u2026\"error_message\"].asString");
                tt.onError(errorMessage);
            }
        }

        /**
         * Returns false and drops the text when no socket is set; the boolean returned by
         * WebSocket.send is not used, so true only means a socket existed.
         */
        public static boolean sendMessage(String text) {
            LogHub.debug(MessageBuilders.begin("sending_validation_socket_message\n", text, "\nis websocket active ").append(webSocket).toString());
            boolean isWebSocketActive;
            WebSocket socket = webSocket;
            if (socket != null) {
                socket.send(text);
                isWebSocketActive = true;
            } else {
                isWebSocketActive = false;
            }

            return isWebSocketActive;
        }


    }


    /**
     * Resets the parked grant and stores the URL and a new listener before openSocket, which reads
     * both static fields.
     */
    public static final void connect(String guardUrl, String username) {
        Intrinsics.checkNotNullParameter(guardUrl, "guardUrl");
        LogHub.debug("guard URL " + guardUrl);
        pendingGrantMessage = null;
        ValidationSocketRepository.guardUrl = guardUrl;
        validationListener = new ValidationSocketRepository.ValidationSocketListener(username);
        openSocket();
    }

    /**
     * Closes any earlier socket with the normal close code 1000 and clears the field, so sends
     * fail until onOpen of the new socket sets it. The lang header carries the default locale as a
     * language tag, for example "en-US". validationListener must already be set, which connect
     * guarantees.
     */
    public static void openSocket() {
        WebSocket webSocket = ValidationSocketRepository.webSocket;
        if (webSocket != null) {
            webSocket.close(1000, "");
        }

        ValidationSocketRepository.webSocket = null;
        OkHttpClient client = OkHttpClientProvider.createBasicClient();
        String languageTag = Locale.getDefault().toLanguageTag();
        Request.Builder builder = new Request.Builder().url(guardUrl);
        Intrinsics.checkNotNullExpressionValue(languageTag,
                "locale");
        Request.Builder requestBuilder = builder.addHeader("lang", languageTag);

        Request request = !(requestBuilder instanceof Request.Builder) ? requestBuilder.build() : OkHttp3Instrumentation.build(requestBuilder);
        ValidationSocketListener listener = validationListener;

        Intrinsics.checkNotNull(listener);
        client.newWebSocket(request, listener);
        client.dispatcher().executorService().shutdown();
    }

    /**
     * Adds the listener only if it is not already in the list, checking and adding under the
     * list's lock so a listener is never registered twice.
     */
    public final static void addEventStateListener(EventStateListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        LogHub.debug("validation add event state listener " + eventStateListeners.contains(listener));
        synchronized (eventStateListeners) {
            if (!eventStateListeners.contains(listener)) {
                eventStateListeners.add(listener);
            }
        }
    }

    public final static void addJoinChatListener(JoinChatListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        LogHub.debug("validation add join chat listener " + joinChatListeners.contains(listener));
        synchronized (joinChatListeners) {
            if (!joinChatListeners.contains(listener)) {
                joinChatListeners.add(listener);
            }
        }
    }

    public final static void addConnectivityListener(ResponseCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        LogHub.debug("validation add validation connectivity listener " + connectivityListeners.contains(listener));
        synchronized (connectivityListeners) {
            if (!connectivityListeners.contains(listener)) {
                connectivityListeners.add(listener);
            }
        }
    }

    public final static void addViewerNumberListener(EventStartListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        LogHub.debug("validation add viewer number listener " +
                viewerNumberListeners.contains(listener));
        synchronized (viewerNumberListeners) {
            if (!viewerNumberListeners.contains(listener)) {
                viewerNumberListeners.add(listener);
            }
        }
    }

    /**
     * Removal happens under the list's lock and only when the listener is present, so removing an
     * unknown listener does nothing.
     */
    public final static void removeEventStateListener(EventStateListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        String listenerString = String.valueOf(listener);

        LogHub.debug("validation remove event state listener " + listenerString + " " + eventStateListeners.contains(listener));
        synchronized (eventStateListeners) {
            if (eventStateListeners.contains(listener)) {
                eventStateListeners.remove(listener);
            }
        }
    }

    public final static void removeJoinChatListener(JoinChatListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        LogHub.debug("validation remove join chat listener " + joinChatListeners.contains(listener));
        synchronized (joinChatListeners) {
            if (joinChatListeners.contains(listener)) {
                joinChatListeners.remove(listener);
            }
        }
    }

    public final static void removeConnectivityListener(ResponseCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        String listenerString = String.valueOf(listener);

        LogHub.debug("validation remove validation connectivity listener " + listenerString + " " + connectivityListeners.contains(listener));
        synchronized (connectivityListeners) {
            if (connectivityListeners.contains(listener)) {
                connectivityListeners.remove(listener);
            }
        }
    }

    public final static void removeViewerNumberListener(EventStartListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        LogHub.debug("validation remove viewer number listener " + viewerNumberListeners.contains(listener));
        synchronized (viewerNumberListeners) {
            if (viewerNumberListeners.contains(listener)) {
                viewerNumberListeners.remove(listener);
            }
        }
    }

    /**
     * Does nothing before connect has created a listener. With access already granted it starts
     * another heartbeat instead of asking again; otherwise it sends connect_to_live_event, which
     * is dropped if no socket is open.
     */
    public final static void sendConnectMessage() {
        ValidationSocketListener listener = validationListener;
        if (listener != null) {

            if (accessGranted) {
                BuildersKt.launch(listener.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (s, c) -> SendBeatPeriodicKt.sendBeatPeriodic(listener, c));
            } else {
                JsonObject json = new JsonObject();
                ViewFinder2.putString(json, "action_type", "connect_to_live_event");
                String asStr = json.toString();
                Intrinsics.checkNotNullExpressionValue(asStr, "jsonObject.toString()");
                ValidationSocketListener.sendMessage(asStr);
            }
        }
    }

    /**
     * Does nothing before connect; iat holds whole seconds since the epoch, so 5999 milliseconds
     * becomes 5.
     */
    public final static void sendJoinChatMessage() {
        ValidationSocketListener listener = validationListener;
        if (listener != null) {
            JsonObject json = new JsonObject();
            ViewFinder2.putString(json, "action_type", "join_chat_room");
            ViewFinder2.putString(json, "username", listener.username);
            Long currentTimeSeconds = System.currentTimeMillis() / 1000;
            Intrinsics.checkNotNullParameter(currentTimeSeconds, "value");
            json.addProperty("iat", currentTimeSeconds);
            ViewFinder2.putFlag(json, false);
            String asStr = json.toString();
            Intrinsics.checkNotNullExpressionValue(asStr, "jsonObject.toString()");
            ValidationSocketListener.sendMessage(asStr);
        }
    }
}
