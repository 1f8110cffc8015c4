/*
 * Hosts profile editing: after the base activity setup it inflates the edit-profile layout and
 * adds no logic of its own.
 */
package com.telvazo.android.presentation.editprofile;

import android.os.Bundle;

import com.telvazo.android.R;
import com.telvazo.android.common.base.GoPlayBaseActivity;

public final class EditProfileActivity extends GoPlayBaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_profile);
    }
}
