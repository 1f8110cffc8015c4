// Stand-in for the Midtrans payment SDK (not served): its KlikBCA status screen.
package com.midtrans.sdk.uikit.views.bca_klikbca.status;

import android.view.View;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;
import com.midtrans.sdk.uikit.widgets.DefaultTextView;

public class KlikBcaStatusActivity extends BasePaymentActivity {
    /** Tint of the instruction toggle, the screen name for logs, the instructions and their toggle. */
    public int c;
    public String u;
    public View y;
    public DefaultTextView z;
}
