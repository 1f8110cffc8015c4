/*
 * Holds an in-app campaign in final fields: its id, name and template type, a timestamp, its
 * config, the in-app type and the set of screen orientations. The constructor rejects a null id,
 * name, template type or in-app type. It does not check config or screenOrientations, so either
 * may be null and is returned by its getter as given.
 */
package app.support;

import com.moengage.inapp.internal.model.enums.InAppType;
import com.moengage.inapp.internal.model.enums.ScreenOrientation;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

public class InAppCampaign {
    public final String campaignId;
    public final String campaignName;
    public final CampaignConfig config;
    public final InAppType inAppType;
    public final Set<ScreenOrientation> screenOrientations;
    public final String templateType;
    public final long timestamp;

    public InAppCampaign(String campaignId, String campaignName, String templateType, long timestamp, JSONObject payload, CampaignConfig config, InAppType inAppType, LinkedHashSet<ScreenOrientation> screenOrientations) {
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        Intrinsics.checkNotNullParameter(campaignName, "campaignName");
        Intrinsics.checkNotNullParameter(templateType, "templateType");
        Intrinsics.checkNotNullParameter(inAppType, "inAppType");
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.templateType = templateType;
        this.timestamp = timestamp;

        this.config = config;
        this.inAppType = inAppType;
        // The caller's set is stored as it is, not copied, so later changes to that LinkedHashSet
        // show through getScreenOrientations.
        this.screenOrientations = screenOrientations;
    }

    public CampaignConfig getConfig() {
        return this.config;
    }

    public String getCampaignId() {
        return this.campaignId;
    }

    public String getCampaignName() {
        return this.campaignName;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public InAppType getInAppType() {
        return this.inAppType;
    }

    public Set<ScreenOrientation> getScreenOrientations() {
        // Returns the stored set itself, so callers can change the campaign's orientations through
        // it.
        return this.screenOrientations;
    }

    public String getTemplateType() {
        return this.templateType;
    }
}
