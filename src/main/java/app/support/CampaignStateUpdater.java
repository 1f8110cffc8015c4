/*
 * Defers one in-app campaign state update: the constructor stores the context, the
 * NotificationPayload held as sdkInstance, the update type and the campaign id, and run hands them
 * unchanged to a new UpdateCampaignState and calls its a method.
 */
package app.support;

import android.content.Context;

import com.moengage.inapp.internal.model.enums.StateUpdateType;
import com.moengage.inapp.internal.tasks.UpdateCampaignState;

public final class CampaignStateUpdater implements Runnable {
    public final Context context;
    public final NotificationPayload sdkInstance;
    public final StateUpdateType updateType;
    public final String campaignId;

    public CampaignStateUpdater(Context context, NotificationPayload notificationPayload, StateUpdateType stateUpdateType, String str) {
        this.context = context;
        this.sdkInstance = notificationPayload;
        this.updateType = stateUpdateType;
        this.campaignId = str;
    }

    @Override
    public final void run() {
        Context context = this.context;
        NotificationPayload notificationPayload = this.sdkInstance;
        StateUpdateType stateUpdateType = this.updateType;
        String str = this.campaignId;
        // The argument checks happen here in run, not in the constructor, so a null passed at
        // construction only fails once the Runnable executes.
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(notificationPayload, "$sdkInstance");
        Intrinsics.checkNotNullParameter(stateUpdateType, "$updateType");
        Intrinsics.checkNotNullParameter(str, "$campaignId");
        new UpdateCampaignState(context, notificationPayload, stateUpdateType, str).a();
    }
}
