/*
 * Mutable holder of activity details and the last shown in-app campaign. Orientation starts at -1
 * until it is set, and toString leaves out activityTitle.
 */
package app.support;

public final class ConfigChangeMeta {
    public InAppCampaign lastShownCampaign;
    public String activityName;
    public String activityTitle;
    public int activityOrientation = -1;

    @Override
    public final String toString() {
        return "ConfigChangeMeta(" +
                "lastShownCampaign=" + lastShownCampaign +
                ", activityName=" + activityName +
                ", activityOrientation=" + activityOrientation +
                ')';
    }
}
