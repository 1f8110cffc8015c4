// Stand-in for the Midtrans payment SDK (not served): an external card scanner.
package com.midtrans.sdk.corekit.core;

import android.app.Activity;

public interface IScanner {
    void startScan(Activity activity, int requestCode);
}
