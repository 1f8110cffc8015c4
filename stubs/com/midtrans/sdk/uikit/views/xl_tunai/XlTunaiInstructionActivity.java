// Stand-in for the Midtrans payment SDK (not served): its XL Tunai instructions screen.
package com.midtrans.sdk.uikit.views.xl_tunai;

import com.midtrans.sdk.uikit.abstracts.BaseActivity;

public class XlTunaiInstructionActivity extends BaseActivity {
}
