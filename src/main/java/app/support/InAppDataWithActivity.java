/*
 * In-app payload that also carries the Activity it belongs to. Its string form names the
 * activity's class next to the campaign data and account metadata.
 */
package app.support;

import android.app.Activity;

public final class InAppDataWithActivity extends InAppPayload {

    public final Activity activity;

    public InAppDataWithActivity(Activity activity, InAppPayload payload) {
        super(payload);
        this.activity = activity;
    }

    @Override
    public String toString() {
        StringBuilder start = AppUtils2.startStringBuilder("InAppData(activity='");

        // The activity's class name is printed, not the instance, and a null activity would throw
        // at getClass.
        StringBuilder builder = start.append(this.activity.getClass().getName()).append("', campaignData=");
        builder.append(campaignData);
        builder.append(",accountMeta=");
        
        builder.append(((AccountMeta) this.accountMeta));
        builder.append(')');
        return builder.toString();
    }
}
