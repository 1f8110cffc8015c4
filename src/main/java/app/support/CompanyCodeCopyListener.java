/*
 * Click handler for the Mandiri bill status screen: it passes the label "Company Code Number" and
 * the current text of the activity's A view to the activity's Z method, then shows a message
 * chosen by Z's boolean result.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.banktransfer.status.MandiriBillStatusActivity;

public final class CompanyCodeCopyListener implements View.OnClickListener {
    public final MandiriBillStatusActivity activity;

    public CompanyCodeCopyListener(MandiriBillStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean success = this.activity.Z("Company Code Number", this.activity.A.getText().toString());
        // True selects the copied-company-code string and false selects the generic failure
        // string.
        ContextUtils.showMessage(this.activity, this.activity.getString(success ? R.string.copied_company_code : R.string.failed_to_copy));
    }
}
