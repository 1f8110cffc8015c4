/*
 * Completion callback for the header stage of a response. An exception fails the response.
 * Otherwise, unless the pending request was cancelled, it cancels the scheduled timeout if one was
 * set, logs the headers and passes the response data to each listener's onHeaders.
 */
package app.support;

import java.util.concurrent.CopyOnWriteArrayList;

public final class HeadersCallback implements Cancellable3 {

  public final ResponseBase target;

  public HeadersCallback(ResponseImpl response) {
    this.target = response;
  }

  @Override
  public void onComplete(Exception exception) {
    if (exception != null) {
      this.target.fail(exception);
    } else {
      // The cast holds because the constructor only accepts a ResponseImpl.
      ResponseImpl response = (ResponseImpl) this.target;
      if (response.future.isCancelled()) {
        return;
      }

      RequestExecutor.PendingRequest cacheC = response.future;
      if (cacheC.timeout != null) {
        cacheC.scheduled.cancel();
      }

      response.request.logVerbose(AppUtils2.startStringBuilder("Received headers:\n").append(response.toString()).toString());
      // Because this is a CopyOnWriteArrayList, listeners can be added or removed during this loop
      // without a ConcurrentModificationException.
      for (TransactionState listener : (CopyOnWriteArrayList<TransactionState>) response.listeners.items) {
        listener.onHeaders(response.data);
      }

    }
  }
}
