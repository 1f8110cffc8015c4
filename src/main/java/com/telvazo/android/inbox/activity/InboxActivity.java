/*
 * Hosts the inbox screen from activity_inbox, and can be opened through the deep link declared on
 * the class.
 */
package com.telvazo.android.inbox.activity;

import android.os.Bundle;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.telvazo.android.R;
import com.telvazo.android.common.base.GoPlayBaseActivity;

@DeepLink({"goplay://inbox"})
public final class InboxActivity extends GoPlayBaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_inbox);
    }
}
