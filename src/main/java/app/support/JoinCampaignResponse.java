/*
 * Gson model for a join-campaign reply: a status flag and a campaigns URL, read from snake_case
 * JSON keys. Equality, hashing and toString are written out over both fields.
 */
package app.support;

import com.google.gson.annotations.SerializedName;

public final class JoinCampaignResponse {

    @SerializedName("campaigns_url")
    private final String campaignsUrl;

    @SerializedName("status")
    private final boolean status;

    /**
     * Gson uses this no-argument constructor, so false and an empty string stay as the values when
     * the JSON omits a key.
     */
    public JoinCampaignResponse() {
        this.status = false;
        this.campaignsUrl = "";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JoinCampaignResponse)) {
            return false;
        }
        JoinCampaignResponse joinCampaignResponse = (JoinCampaignResponse) other;
        return this.status == joinCampaignResponse.status && Intrinsics.areEqual(this.campaignsUrl, joinCampaignResponse.campaignsUrl);
    }

    public final boolean getStatus() {
        return this.status;
    }

    @Override
    public final int hashCode() {
        // Example: status true and URL "a" give 97 + 1*31 = 128.
        int statusHash = this.status ? 1 : 0;
        return this.campaignsUrl.hashCode() + (statusHash * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = StringFormats.startStringBuilder("JoinCampaignResponse(status=");
        sb.append(this.status);
        sb.append(", campaignsUrl=");
        return RequiredParams.appendAndBuild(sb, this.campaignsUrl, ')');
    }
}
