/*
 * Click handler for IndomaretStatusActivity. It calls D.e with two fixed labels and then finishes
 * the activity.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.views.indomaret.status.IndomaretStatusActivity;

public final class IndomaretStatusClickListener implements View.OnClickListener {
    public final IndomaretStatusActivity activity;

    public IndomaretStatusClickListener(IndomaretStatusActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Runs before finish() so the call happens while the activity is still open.
        this.activity.D.e("Done Indomaret", "Indomaret Payment Code");
        this.activity.finish();
    }
}
