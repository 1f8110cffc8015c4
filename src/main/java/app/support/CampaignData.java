/*
 * Holds three untyped slots whose meaning depends on which constructor ran, and tag records which
 * one that was. Tag 1 stores a campaign id, name and context, and tag 0 stores device info JSON, a
 * request context and query parameter JSON. Tag 2 allocates six Plane objects and two empty
 * vectors. updatePlanes only works on a tag 2 instance, because it casts first to a Plane array.
 * toString spells out the fields only for tag 1 and falls back to the default form for every other
 * tag.
 */
package app.support;

import org.json.JSONObject;

public final class CampaignData {
    public final Object first;
    public Object second;
    public Object third;
    // Tells which constructor built this instance
    public final int tag;

    public CampaignData(CampaignContext campaignContext, String campaignId, String campaignName){
        this.tag = 1;
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        Intrinsics.checkNotNullParameter(campaignName, "campaignName");
        Intrinsics.checkNotNullParameter(campaignContext, "campaignContext");
        this.first = campaignId;
        this.second = campaignName;
        this.third = campaignContext;
    }

    public CampaignData(JSONObject deviceInfo, RequestContext requestContext, JSONObject queryParams) {
        this.tag = 0;
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        Intrinsics.checkNotNullParameter(queryParams, "queryParams");
        this.first = deviceInfo;
        this.third = requestContext;
        // queryParams goes into second and requestContext into third, so the slot order differs
        // from the parameter order.
        this.second = queryParams;
    }

    public CampaignData() {
        this.tag = 2;
        this.first = new Plane[6];
        this.second = new Vector();
        this.third = new Vector();
        int i = 0;
        // Fill every slot, since a new Plane[6] holds only nulls and updatePlanes calls set and
        // normalize on each element.
        while (i < 6) {
            ((Plane[])this.first)[i] = new Plane();
            i++;
        }
    }

    // Derives six planes from sums and differences of the matrix rows, then normalizes them
    public final void updatePlanes(Matrix2 matrix) {
        // Each plane combines the entries at 3, 7, 11 and 15 with an offset 0, 1 or 2 entry of the
        // same group; for example, plane 0 gets values[3] - values[0] as its first coefficient and
        // values[15] - values[12] as its last.
        final float[] values = matrix.getValues();
        ((Plane[])this.first)[0].set(values[3] - values[0], values[7] - values[4], values[11] - values[8], values[15] - values[12]);
        ((Plane[])this.first)[1].set(values[3] + values[0], values[7] + values[4], values[11] + values[8], values[15] + values[12]);
        ((Plane[])this.first)[2].set(values[3] + values[1], values[7] + values[5], values[11] + values[9], values[15] + values[13]);
        ((Plane[])this.first)[3].set(values[3] - values[1], values[7] - values[5], values[11] - values[9], values[15] - values[13]);
        ((Plane[])this.first)[4].set(values[3] - values[2], values[7] - values[6], values[11] - values[10], values[15] - values[14]);
        ((Plane[])this.first)[5].set(values[3] + values[2], values[7] + values[6], values[11] + values[10], values[15] + values[14]);
        ((Plane[])this.first)[0].normalize();
        ((Plane[])this.first)[1].normalize();
        ((Plane[])this.first)[2].normalize();
        ((Plane[])this.first)[3].normalize();
        ((Plane[])this.first)[4].normalize();
        ((Plane[])this.first)[5].normalize();
    }

    @Override
    public final String toString() {
        switch (tag) {
            case 1:
                return StringFormats.startStringBuilder("CampaignData(campaignId=").append((String) first).append(", campaignName=").append((String) second)
                        .append(", campaignContext=").append((CampaignContext) third).append(')').toString();
            default:
                return super.toString();
        }
    }
}
