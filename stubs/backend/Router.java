package backend;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Backend stand-in.
 * Matches each request by method and path ("/a/{name}/b": a braced segment matches any one
 * segment and is read with {@link Exchange#param}) and lets the handler compute the answer.
 * A path that no table serves answers 404.
 */
public final class Router extends Dispatcher {
    public interface Handler {
        MockResponse handle(Exchange exchange);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final List<RouteTable> tables = new ArrayList<>();

    public Router on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
        return this;
    }

    <T extends RouteTable> T table(Class<T> type) {
        for (RouteTable table : tables) {
            if (type.isInstance(table)) return type.cast(table);
        }
        throw new IllegalArgumentException("no route table " + type.getName());
    }

    void add(RouteTable table) {
        tables.add(table);
        table.register(this);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl() == null ? request.getPath() : request.getRequestUrl().encodedPath();
        String[] segments = split(path);
        for (Route route : routes) {
            if (!route.method.equals(request.getMethod()) || route.segments.length != segments.length) continue;
            Exchange exchange = new Exchange(request);
            boolean match = true;
            for (int i = 0; i < segments.length && match; i++) {
                String want = route.segments[i];
                if (want.startsWith("{") && want.endsWith("}")) {
                    exchange.params.put(want.substring(1, want.length() - 1), segments[i]);
                } else {
                    match = want.equals(segments[i]);
                }
            }
            if (match) return route.handler.handle(exchange);
        }
        return Exchange.error(404, "404", "No endpoint " + request.getMethod() + " " + path);
    }

    private static String[] split(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/+");
    }
}
