/*
 * Campaign data subtype that adds a SelfHandledCampaign to the campaign data and account meta kept
 * by BaseCampaignData, with a toString that prints all three.
 */
package app.support;

public final class SelfHandledCampaignData extends BaseCampaignData {
    public final SelfHandledCampaign selfHandledCampaign;

    public SelfHandledCampaignData(CampaignData campaignData, AccountMeta accountMeta, SelfHandledCampaign selfHandledCampaign) {
        super(campaignData, accountMeta);
        this.selfHandledCampaign = selfHandledCampaign;
    }

    @Override
    public final String toString() {
        // Output has the form SelfHandledCampaignData(campaignData=…,accountMeta=…,
        // selfHandledCampaign=…), with no space before accountMeta.
        StringBuilder startStringBuilder = AppUtils2.startStringBuilder("SelfHandledCampaignData(campaignData=");
        startStringBuilder.append(this.campaignData);
        startStringBuilder.append(",accountMeta=");
        startStringBuilder.append((AccountMeta) this.accountMeta);
        startStringBuilder.append(", selfHandledCampaign=");
        startStringBuilder.append(this.selfHandledCampaign);
        startStringBuilder.append(')');
        return startStringBuilder.toString();
    }
}
