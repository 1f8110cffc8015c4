/*
 * Runs one library call chosen by action: 0 calls ModelManager.b(), and every other value, 1
 * included, calls ANRDetector.a().
 */
package app.support;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.instrument.anrreport.ANRDetector;

public final class DeferredInitRunnable implements Runnable {
    public final int action;

    public DeferredInitRunnable(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        int current = this.action;
        if (current == 0) {
            ModelManager.b();
        } else if (current != 1) {
            ANRDetector.a();
        } else {
            ANRDetector.a();
        }
    }
}
