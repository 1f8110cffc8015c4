package app.support;

/**
 * Data class for the in-app campaign
 */
public final class InAppCampaign3 {

    /**
     * Type of In-App campaign
     */
    public final String campaignType;

    /**
     * Current status of campaign
     */
    public String status;

    /**
     * Time after which the campaign is deleted
     */
    public final long deletionTime;

    /**
     *  Campaign meta data for campaign added
     */
    public final CampaignMetadata campaignMeta;

    /**
     * Campaign state
     */
    public CampaignState campaignState;

    /**
     * status and campaignState can be reassigned later; the other fields are fixed at
     * construction.
     */
    public InAppCampaign3(
             String campaignType,
             String status,
             long deletionTime,
             CampaignMetadata campaignMeta,
             CampaignState campaignState
    ) {
        Intrinsics.checkNotNullParameter(campaignType, "campaignType");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(campaignState, "campaignState");
        this.campaignType = campaignType;
        this.status = status;
        this.deletionTime = deletionTime;
        this.campaignMeta = campaignMeta;
        this.campaignState = campaignState;
    }

    @Override
    public final String toString() {
        // Single quotes wrap only the two string fields; numbers and objects print bare.
        return AppUtils2.startStringBuilder("InAppCampaign(campaignType='").append(this.campaignType).append("\', status='").append(this.status).append("\', deletionTime=").append(this.deletionTime).append(", campaignMeta=").append(this.campaignMeta).append(", campaignState=").append(this.campaignState).append(')').toString();
    }
}
