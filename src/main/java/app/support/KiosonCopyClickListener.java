/*
 * Handles a tap by passing the label Payment Code and the text of the activity's x view to Z. The
 * boolean result picks between a copied message and a failed message, which is then shown through
 * CardFormatter.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.kioson.status.KiosonStatusActivity;

public final class KiosonCopyClickListener
implements View.OnClickListener {
    public final KiosonStatusActivity activity;

    @Override
    public final void onClick(View view) {
        KiosonStatusActivity statusActivity = this.activity;
        boolean copied = statusActivity.Z("Payment Code", statusActivity.x.getText().toString());
        KiosonStatusActivity targetActivity = this.activity;
        String message = copied ? targetActivity.getString(R.string.copied_to_clipboard) : targetActivity.getString(R.string.failed_to_copy);
        CardFormatter.showMessage(targetActivity, message);
    }

    public KiosonCopyClickListener(KiosonStatusActivity kiosonStatusActivity) {
        this.activity = kiosonStatusActivity;
    }
}
