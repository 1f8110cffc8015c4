// Stand-in for the Midtrans payment SDK (not served): base of its list screens.
package com.midtrans.sdk.uikit.activities;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    /** Leaves the screen. */
    public void N() {
        onBackPressed();
    }
}
