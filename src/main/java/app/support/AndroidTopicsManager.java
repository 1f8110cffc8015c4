/*
 * Adapts the platform topics service to the common topics manager base by fetching TopicsManager
 * from the context and handing it to the superclass.
 */
package app.support;

import android.adservices.topics.TopicsManager;
import android.annotation.SuppressLint;
import android.content.Context;

import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon;

@SuppressLint({"NewApi", "ClassVerificationFailure"})
public final class AndroidTopicsManager extends TopicsManagerImplCommon {
    public AndroidTopicsManager(Context context) {
        super(context.getSystemService(TopicsManager.class));
    }
}
