// Stand-in for MoEngage inapp (not served): a no-op that records nothing.
package com.moengage.inapp.internal.tasks;

import android.content.Context;
import com.moengage.inapp.internal.model.enums.StateUpdateType;

public final class UpdateCampaignState {
    public UpdateCampaignState(Context context, Object sdkInstance, StateUpdateType updateType, String campaignId) {
    }

    public final void a() {
    }
}
