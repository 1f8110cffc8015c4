package com.telvazo.android.presentation.listfollowing.activity;

import app.support.CommonUtils2;

import android.os.Bundle;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.telvazo.android.R;
import com.telvazo.android.common.base.GoPlayBaseActivity;

@DeepLink("goplay://list-following")
public final class ListFollowingActivity extends GoPlayBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_streamer);
        CommonUtils2.initAnalytics(this);
    }
}
