/*
 * On click, passes the "Done KlikBCA" and "KlikBCA" strings to the activity's B.e call, then
 * finishes the status activity.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.views.bca_klikbca.status.KlikBcaStatusActivity;

public final class KlikBcaDoneClickListener implements View.OnClickListener {
    public final KlikBcaStatusActivity activity;

    public KlikBcaDoneClickListener(KlikBcaStatusActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.B.e("Done KlikBCA", "KlikBCA");
        this.activity.finish();
    }
}
