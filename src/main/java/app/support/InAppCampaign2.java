/*
 * In-app campaign model that keeps its own copies of the values it passes to the superclass and
 * serves every overridden getter from those fields. The main constructor forwards its first eight
 * arguments to InAppCampaign and also stores the dimensions, alignment and template string. The
 * raw JSON payload goes to the superclass only and is not kept here.
 */
package app.support;

import com.moengage.inapp.internal.model.enums.InAppType;
import com.moengage.inapp.internal.model.enums.ScreenOrientation;
import com.moengage.inapp.internal.model.enums.TemplateAlignment;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

public final class InAppCampaign2 extends InAppCampaign {
    public final String id;
    public final String campaignName2;
    public final String templateType;
    public final long timestamp2;
    /**
     * The parsed campaign config returned by getConfig, kept apart from the raw JSON that only the
     * superclass receives.
     */
    public final CampaignConfig payload;
    public final InAppType inAppType2;
    /**
     * The caller's LinkedHashSet is stored as given, so iteration follows its insertion order.
     */
    public final Set<ScreenOrientation> orientations;
    /**
     * Dimensions, alignment and template exist only in this subclass and no getter here returns
     * them; callers read the public fields directly.
     */
    public final Dimensions dimensions;
    public final TemplateAlignment alignment;
    public final String template;

    public InAppCampaign2(
            String id,
            String campaignName2,
            String templateType,
            long timestamp2,
            JSONObject payloadJson,
            CampaignConfig payload, InAppType inAppType2,
            LinkedHashSet<ScreenOrientation> orientations,
            Dimensions dimensions,
            TemplateAlignment alignment,
            String template) {
        // The same values go to both the superclass and the fields below, so the getters return
        // what was passed here.
        super(id, campaignName2, templateType, timestamp2, payloadJson, payload, inAppType2, orientations);
        this.id = id;
        this.campaignName2 = campaignName2;
        this.templateType = templateType;
        this.timestamp2 = timestamp2;
        this.payload = payload;
        this.inAppType2 = inAppType2;
        this.orientations = orientations;
        this.dimensions = dimensions;
        this.alignment = alignment;
        this.template = template;
    }

    public InAppCampaign2() {
        super(null, null, null, 0L, null, null, null, null);
        throw null;
    }

    @Override
    public final CampaignConfig getConfig() {
        return this.payload;
    }


    @Override
    public final String getCampaignId() {
        return this.id;
    }


    @Override
    public final String getCampaignName() {
        return this.campaignName2;
    }

    @Override
    public final Set<ScreenOrientation> getScreenOrientations() {
        return this.orientations;
    }


    @Override
    public final String getTemplateType() {
        return this.templateType;
    }


    @Override
    public final InAppType getInAppType() {
        return this.inAppType2;
    }


    @Override
    public final long getTimestamp() {
        return this.timestamp2;
    }
}
