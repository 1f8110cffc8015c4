package com.telvazo.android.presentation.detail.activity;

import android.content.Intent;
import android.os.Bundle;

import com.telvazo.android.R;
import com.telvazo.android.common.base.GoPlayBaseActivity;
import com.telvazo.android.presentation.home.activity.HomeActivity;

public final class GoPlayDetailsActivity extends GoPlayBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_play_details);
    }

    @Override
    public void onBackPressed() {
        // When this activity is the task root, the default back action would close the task, so
        // HomeActivity is started instead and this activity finishes, so back from home does not
        // return to it.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
