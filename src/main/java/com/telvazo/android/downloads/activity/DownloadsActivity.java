/*
 * Hosts the downloads screen, whose whole content comes from activity_downloads.
 */
package com.telvazo.android.downloads.activity;

import android.os.Bundle;

import com.telvazo.android.R;
import com.telvazo.android.common.base.GoPlayBaseActivity;

public final class DownloadsActivity extends GoPlayBaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_downloads);
    }
}
