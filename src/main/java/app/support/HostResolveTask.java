/*
 * Resolves a host name to all of its addresses on whichever thread runs this task. It then passes
 * server.e a Runnable that calls callback.setResult with either the sorted addresses or the
 * exception.
 */
package app.support;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.HostnameResolutionException;

import java.net.InetAddress;
import java.util.Arrays;

public final class HostResolveTask implements Runnable {
  public final AsyncServer server;
  public final String host;
  public final AsyncFuture callback;
  public HostResolveTask(AsyncServer asyncServer, String hostName, AsyncFuture future) {
    server = asyncServer;
    host = hostName;
    callback = future;
  }
  @Override
  public final void run() {
    try {
      // getAllByName blocks until the lookup finishes and throws UnknownHostException for an
      // unknown host, which the catch below handles.
      final InetAddress[] addresses = InetAddress.getAllByName(host);
      Arrays.sort(addresses, AsyncServer.ipSorter);
      if(addresses != null && addresses.length != 0) {
        server.e(new Runnable() {
          @Override
          public final void run() {
            callback.setResult(null, addresses, null);
          }
        });
      } else {
        // An empty result becomes an exception so that it is reported through the same failure
        // path as a lookup error.
        throw new HostnameResolutionException("no addresses for host");
      }

    } catch(final Exception exception) {
      server.e(new Runnable() {
        @Override
        public final void run() {
          callback.setResult(exception, null, null);
        }
      });
    }
  }
}
