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
    private WebSocket pendingSocket;
    public final String url;

    public interface ChatListener {
        void onClosed(int i, String str);

        void onConnected();

        void onConnecting();

        void onDisconnect();

        void onError(Throwable th, Response response);
    }

    public final class SocketListener extends WebSocketListener {
        @Override
        public final void onClosed(WebSocket webSocket, int i, String str) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(str, "reason");
            // Clearing socket makes sendMessage return false and disconnect do nothing once the
            // connection has closed.
            if (ChatSocket.this.socket == webSocket) {
                ChatSocket.this.socket = null;
            }
            ChatSocket.this.listener.onClosed(i, str);
        }

        @Override
        public final void onFailure(WebSocket webSocket, Throwable th, Response response) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(th, "t");
            boolean current = ChatSocket.this.socket == webSocket || ChatSocket.this.pendingSocket == webSocket;
            if (ChatSocket.this.socket == webSocket) {
                ChatSocket.this.socket = null;
            }
            if (ChatSocket.this.pendingSocket == webSocket) {
                ChatSocket.this.pendingSocket = null;
            }
            if (current) {
                ChatSocket.this.listener.onError(th, response);
            }
        }

        @Override
        public final void onMessage(WebSocket webSocket, String str) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(str, "text");
            // Only text frames reach messageHandler; binary frames keep the listener's default
            // handling.
            ChatSocket.this.messageHandler.invoke(str);
        }

        @Override
        public final void onOpen(WebSocket webSocket, Response response) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(response, "response");
            // socket is set only after the handshake succeeds, so sendMessage refuses messages
            // while still connecting.
            if (ChatSocket.this.pendingSocket == webSocket) {
                ChatSocket.this.pendingSocket = null;
            }
            ChatSocket.this.socket = webSocket;
            ChatSocket.this.listener.onConnected();
        }
    }

    public ChatSocket(ChatListener chatListener, Function1<? super String, Unit> function1) {
        this.listener = chatListener;
        this.messageHandler = function1;
        this.url = "wss://socket.example/chat";
    }

    public final void connect() {
        LogHub.debug("socket repo connect " + hashCode() + ' ' + this.url);
        // Closes an already open socket first, so repeated connects don't keep two open
        // connections.
        disconnect();
        this.listener.onConnecting();
        OkHttpClient createBasicClient = OkHttpClientProvider.createBasicClient();
        Request.Builder url2 = new Request.Builder().url(this.url);
        // url2 is always a Request.Builder, so the request is always built through
        // OkHttp3Instrumentation.
        Request build = !(url2 instanceof Request.Builder) ? url2.build() : OkHttp3Instrumentation.build(url2);
        this.pendingSocket = createBasicClient.newWebSocket(build, new SocketListener());
        // Shutting down the executor refuses new tasks for this client, while work already
        // submitted still runs.
        createBasicClient.dispatcher().executorService().shutdown();
    }

    public final void disconnect() {
        WebSocket pending = this.pendingSocket;
        if (pending != null) {
            this.pendingSocket = null;
            pending.cancel();
        }
        WebSocket webSocket = this.socket;
        if (webSocket != null) {
            LogHub.debug("socket repo disconnect " + hashCode() + ' ' + this.url);
            this.listener.onDisconnect();
            // 1000 is the WebSocket normal-closure code. onDisconnect fires before the close frame
            // is sent.
            webSocket.close(1000, "");
        }
    }

    /**
     * Returns false when no socket is open. Otherwise it returns true without checking the result
     * of send.
     */
    public final boolean sendMessage(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        WebSocket webSocket = this.socket;
        if (webSocket == null) {
            return false;
        }
        if (webSocket != null) {
            webSocket.send(str);
        }
        return true;
    }
}
