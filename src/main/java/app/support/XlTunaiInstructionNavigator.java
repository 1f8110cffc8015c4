/*
 * Click handler on the status screen that opens the instruction screen, but only while the status
 * activity's i flag is true; otherwise the click does nothing.
 */
package app.support;

import android.content.Intent;
import android.view.View;

import com.midtrans.sdk.uikit.views.xl_tunai.XlTunaiInstructionActivity;
import com.midtrans.sdk.uikit.views.xl_tunai.status.XlTunaiStatusActivity;

public final class XlTunaiInstructionNavigator implements View.OnClickListener {
    public final XlTunaiStatusActivity statusActivity;

    public XlTunaiInstructionNavigator(XlTunaiStatusActivity xlTunaiStatusActivity) {
        this.statusActivity = xlTunaiStatusActivity;
    }

    @Override
    public final void onClick(View view) {
        XlTunaiStatusActivity xlTunaiStatusActivity = this.statusActivity;
        if (xlTunaiStatusActivity.i) {
            // Explicit intent with no extras, launched from the status activity's own context.
            Intent intent = new Intent(xlTunaiStatusActivity, XlTunaiInstructionActivity.class);
            xlTunaiStatusActivity.startActivity(intent);
        }
    }
}
