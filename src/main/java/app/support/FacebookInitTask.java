/*
 * Runnable whose constructor argument picks one of two static calls: 0 runs
 * AnalyticsUserIDStore.b(), and every other value runs ModelManager.a().
 */
package app.support;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.ml.ModelManager;

public final class FacebookInitTask implements Runnable {
    public final int taskType;

    public FacebookInitTask(int i) {
        this.taskType = i;
    }

    @Override
    public final void run() {
        // Any value other than 0, negatives included, takes the default branch.
        switch (taskType) {
            case 0: {
                AnalyticsUserIDStore.b();
                return;
            }
            default: {
                ModelManager.a();
                return;
            }
        }
    }
}
