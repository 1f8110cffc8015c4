/*
 * Click listener tied to an XlTunaiStatusActivity; each click calls the activity's Z with a fixed
 * label and the text of its w view, then shows the copied or failed toast depending on the boolean
 * result.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.xl_tunai.status.XlTunaiStatusActivity;

public final class OrderIdCopyListener implements View.OnClickListener {
    public final XlTunaiStatusActivity activity;

    public OrderIdCopyListener(XlTunaiStatusActivity xlTunaiStatusActivity) {
        this.activity = xlTunaiStatusActivity;
    }

    @Override
    public final void onClick(View view) {
        // Copies the shown order id to the clipboard and reports whether that worked.
        boolean copied = this.activity.Z("Order ID", this.activity.w.getText().toString());
        ToastHelper.show(this.activity, this.activity.getString(copied ? R.string.copied_to_clipboard : R.string.failed_to_copy));
    }
}
