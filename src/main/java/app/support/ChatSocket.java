/*
 * Manages one chat WebSocket connection and relays its events. connect tears down any earlier
 * socket and opens a new one. The new socket sits in pendingSocket until onOpen promotes it to
 * socket, while disconnect cancels the pending socket and closes the open one. The inner
 * SocketListener compares each callback's socket against these two fields, so events from replaced
 * sockets clear only their own slot. It forwards open, close and failure events to listener and
 * text frames to messageHandler, and sendMessage works only while socket is set.
 */
package app.support;

import com.telvazo.live.legacy.okhttp.OkHttpClientProvider;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

@Instrumented
public final class ChatSocket {
    public ChatListener listener;
    public Function1<? super String, Unit> messageHandler;
    public WebSocket socket;
    /**
     * Holds the socket between connect and onOpen; sendMessage does not use it.
     */
    private WebSocket pendingSocket;
    public final String url;

    public interface ChatListener {
        void onClosed(int code, String reason);

        void onConnected();

        void onConnecting();

        void onDisconnect();

        void onError(Throwable t, Response response);
    }

    public final class SocketListener extends WebSocketListener {
        @Override
        public final void onClosed(WebSocket webSocket, int code, String reason) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(reason, "reason");
            // The field is cleared only if this is still the current socket, so a late close from
            // an older socket cannot wipe a newer one; the listener is told in either case.
            if (ChatSocket.this.socket == webSocket) {
                ChatSocket.this.socket = null;
            }
            ChatSocket.this.listener.onClosed(code, reason);
        }

        @Override
        public final void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(t, "t");
            // disconnect clears pendingSocket before cancelling it, so the failure that the
            // cancellation reports arrives here as not current and reaches no listener.
            boolean current = ChatSocket.this.socket == webSocket || ChatSocket.this.pendingSocket == webSocket;
            if (ChatSocket.this.socket == webSocket) {
                ChatSocket.this.socket = null;
            }
            if (ChatSocket.this.pendingSocket == webSocket) {
                ChatSocket.this.pendingSocket = null;
            }
            if (current) {
                ChatSocket.this.listener.onError(t, response);
            }
        }

        @Override
        public final void onMessage(WebSocket webSocket, String text) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(text, "text");
            // Every text frame goes to messageHandler, whichever socket delivered it.
            ChatSocket.this.messageHandler.invoke(text);
        }

        @Override
        public final void onOpen(WebSocket webSocket, Response response) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(response, "response");
            if (ChatSocket.this.pendingSocket == webSocket) {
                ChatSocket.this.pendingSocket = null;
            }
            // Whichever socket opens becomes the current one and triggers onConnected.
            ChatSocket.this.socket = webSocket;
            ChatSocket.this.listener.onConnected();
        }
    }

    public ChatSocket(ChatListener listener, Function1<? super String, Unit> messageHandler) {
        this.listener = listener;
        this.messageHandler = messageHandler;
        this.url = "wss://socket.example/chat";
    }

    public final void connect() {
        LogHub.debug("socket repo connect " + hashCode() + ' ' + this.url);
        // Dropping the previous connection first means a second connect replaces the old socket
        // rather than adding another.
        disconnect();
        this.listener.onConnecting();
        OkHttpClient client = OkHttpClientProvider.createBasicClient();
        Request.Builder requestBuilder = new Request.Builder().url(this.url);
        // requestBuilder is always a Request.Builder, so the request is always built through
        // OkHttp3Instrumentation.
        Request request = !(requestBuilder instanceof Request.Builder) ? requestBuilder.build() : OkHttp3Instrumentation.build(requestBuilder);
        this.pendingSocket = client.newWebSocket(request, new SocketListener());
        // shutdown() lets tasks already submitted to this client's executor run but accepts no new
        // ones, so the client serves only this socket.
        client.dispatcher().executorService().shutdown();
    }

    public final void disconnect() {
        WebSocket pending = this.pendingSocket;
        // A still-connecting socket is cancelled without an onDisconnect call.
        if (pending != null) {
            this.pendingSocket = null;
            pending.cancel();
        }
        WebSocket webSocket = this.socket;
        if (webSocket != null) {
            LogHub.debug("socket repo disconnect " + hashCode() + ' ' + this.url);
            this.listener.onDisconnect();
            // 1000 is the WebSocket normal-closure status; socket stays set until onClosed clears
            // it.
            webSocket.close(1000, "");
        }
    }

    public final boolean sendMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        WebSocket webSocket = this.socket;
        // Returns false when no socket has opened yet, or when the last one has closed or failed.
        if (webSocket == null) {
            return false;
        }
        if (webSocket != null) {
            webSocket.send(message);
        }
        return true;
    }
}
