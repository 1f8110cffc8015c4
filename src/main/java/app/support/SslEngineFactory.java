/*
 * Creates SSL engines from an SSLContext for a peer address and port, and configures an engine
 * with a pending transaction state.
 */
package app.support;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

public interface SslEngineFactory {
  public SSLEngine createEngine(SSLContext ctx, String ip, int port);

  public void initEngine(SSLEngine engine, TransactionState.PendingState pending, String ip,
                  int port);
}
