/*
 * Shows a recorded event in a player fragment. On first creation it reads the
 * RecordedEventArgument from the launching intent, passes it to a new RecordedEventPlayerFragment
 * and adds that fragment to its container. On every creation it sizes the header view, sets up the
 * shared analytics state if needed, and attaches the auth session. Leaving through back requests
 * portrait orientation.
 */
package com.telvazo.live.legacy.features.recordedevent;

import app.support.AppPlugins;
import app.support.AuthSession;
import app.support.CommonUtils2;
import app.support.EventTracker;
import app.support.Intrinsics;
import app.support.MoEngageHelper;
import app.support.ObjectProvider;
import app.support.ServiceComponent;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.custom.activity.GoPlayLiveBaseActivity;
import com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument;
import com.telvazo.live.legacy.features.recordedevent.player.RecordedEventPlayerFragment;

import kotlin.Pair;

public final class RecordedEventActivity extends GoPlayLiveBaseActivity {

    public RecordedEventPlayerFragment playerFragment;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Portrait is requested after the normal back handling, whether or not that handling
        // finished the activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recorded_event);

        // Only runs on a fresh start. After recreation the fragment manager restores the player
        // fragment, and adding another would give a second copy. For that reason playerFragment is
        // only assigned in this branch.
        if (savedInstanceState == null) {
            RecordedEventArgument argument = (RecordedEventArgument) getIntent().getParcelableExtra("ARGUMENT");
            // A launch without the ARGUMENT extra has nothing to play, so it fails at once.
            if (argument == null) {
                throw new IllegalStateException();
            }

            RecordedEventPlayerFragment newFragment = new RecordedEventPlayerFragment();
            newFragment.setArguments(CommonUtils2.bundleOf(new Pair("ARGUMENT", argument)));
            playerFragment = newFragment;

            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction ra = AppPlugins.createTransaction(supportFragmentManager, supportFragmentManager);
            ra.add(R.id.recorded_event_player_fragment, playerFragment, "VideoPlayer_Tag");
            ra.commit();
        }

        int height = EventTracker.getScreenSize(this).height;
        // The header height is the screen height minus the inset height; for example, 2400 - 80 =
        // 2320.
        int deviceHeight = height - EventTracker.getInsetHeight(this);

        View fragment = findViewById(R.id.fragment_header);

        if (fragment != null) {
            fragment.getLayoutParams().height = deviceHeight;
            fragment.requestLayout();

        }
        // The state is static, so only the first creation that finds it null sets it. The
        // application must implement ObjectProvider with a ServiceComponent source, or this
        // throws.
        if(MoEngageHelper.sharedState == null){
            Context applicationContext = getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
            boolean isProvider = applicationContext instanceof ObjectProvider;
            if (isProvider) {
                MoEngageHelper.sharedState = ((ServiceComponent) ((ObjectProvider) applicationContext).getSource())
                        .getService();
            } else {
                throw new IllegalStateException("The application context you have passed does not implement AnalyticsComponentProvider");
            }
        }
        AuthSession.attach(this);
    }

}
