package backend;

import app.support.ApiHostOverride;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Stand-in for the app's backend (the API hosts that the code names, https://*.example), which
 * can't be had here. A MockWebServer on this machine whose {@link Router} computes every answer
 * from the request, the seeded data files (stubs/backend/*.json) and the state the calls leave
 * behind. Each part adds its endpoints in its own route table, listed in {@link Routes}.
 * {@link #start()} also sets the app's setting {@link ApiHostOverride#PROPERTY}, which points every
 * *.example host at this server.
 */
public final class Backend implements AutoCloseable {
    /** MockWebServer's log, held here: a line a request would drown the start command's output. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    /** Users, their sessions and tokens: shared by every route table. */
    public final Accounts accounts = new Accounts(Seed.load("accounts"));
    private final Router router = new Router();
    private final MockWebServer server = new MockWebServer();

    public Backend() {
        for (RouteTable table : Routes.tables(this)) {
            router.add(table);
        }
        server.setDispatcher(router);
        SERVER_LOG.setLevel(Level.WARNING);
    }

    /** The table of the given class, for a test's own look at the state it keeps. */
    public <T extends RouteTable> T table(Class<T> type) {
        return router.table(type);
    }

    /** The requests served since the last call, oldest first: a test's look at what the app asked. */
    public java.util.List<okhttp3.mockwebserver.RecordedRequest> requests() throws InterruptedException {
        java.util.List<okhttp3.mockwebserver.RecordedRequest> served = new java.util.ArrayList<>();
        for (okhttp3.mockwebserver.RecordedRequest r; (r = server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS)) != null; ) served.add(r);
        return served;
    }

    /** Starts the server on the loopback address and points the app's API hosts at it. */
    public String start() throws IOException {
        server.start();
        String url = server.url("/").toString();
        System.setProperty(ApiHostOverride.PROPERTY, url);
        System.setProperty(com.brightcove.player.edge.Catalog.PLAYBACK_URL_PROPERTY, url + "playback/v1"); // details: the video catalogue
        return url;
    }

    @Override
    public void close() throws IOException {
        System.clearProperty(ApiHostOverride.PROPERTY);
        System.clearProperty(com.brightcove.player.edge.Catalog.PLAYBACK_URL_PROPERTY); // details
        server.shutdown();
    }
}
