package support;

import app.support.LogHub;
import rx.Subscriber;

/** Ends the mark-as-read request of the inbox; its answer is only logged. */
public final class SetAsReadSubscriber extends Subscriber<String> {
    @Override
    public void onNext(String response) {
        LogHub.verbose("messages set as read");
    }

    @Override
    public void onError(Throwable e) {
        LogHub.logThrowable(e);
    }

    @Override
    public void onCompleted() {
    }
}
