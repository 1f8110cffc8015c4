/*
 * On completion, with or without an exception, this clears the session's callback and then closes
 * the session.
 */
package app.support;

public final class SessionCloseCallback implements Cancellable3 {

    public final ServerHost session;

    public SessionCloseCallback(ServerHost serverHost) {
      this.session = serverHost;
    }

    @Override
    public void onComplete(Exception exception) {
      this.session.setCallback(null);
      this.session.close();
    }
  }
