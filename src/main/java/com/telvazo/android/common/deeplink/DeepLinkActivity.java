/*
 * Acts as a short-lived entry screen for deep links. It first records an analytics event when the
 * launching intent came from a notification, then hands the intent to DeepLinkDelegate for
 * routing. If routing fails, it opens HomeActivity2 instead, and in every case it finishes itself
 * so it never stays on the back stack.
 */
package com.telvazo.android.common.deeplink;

import app.support.CommonUtils2;
import app.support.AuthSession;
import app.support.EventSink;
import app.support.AnalyticsEvent9;
import app.support.LogHub;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.airbnb.deeplinkdispatch.DeepLinkResult;
import com.telvazo.android.common.base.GoPlayBaseActivity;
import com.telvazo.android.presentation.home.activity.HomeActivity2;

/**
 * Dispatches an incoming deep link and opens the home screen when it cannot be handled.
 */
public final class DeepLinkActivity extends GoPlayBaseActivity {
    public DeepLinkActivity() {
    }

    /**
     * Runs only when the launch intent carries the "Uri From Notification" extra. A missing user
     * id or notification key becomes an empty string. The "username" and "eid" query parameters of
     * that URI may be null, and they are passed to the event as they are.
     */
    private final void sendTrackEventFromNotification() {
        if (getIntent().hasExtra("Uri From Notification")) {
            String uriString = getIntent().getStringExtra("Uri From Notification");
            Uri uri = Uri.parse(uriString);
            String authId = AuthSession.getUserId();
            String senderId = authId == null ? "" : authId;
            String key = getIntent().getStringExtra("Key From Notification");
            String notifKey;
            if (key == null) {
                notifKey = "";
            } else {
                notifKey = key;
            }

            String recipientId = uri.getQueryParameter("username");
            String assetId = uri.getQueryParameter("eid");

            AnalyticsEvent9 appsFlyerEvent = new AnalyticsEvent9(senderId, recipientId, assetId, null, notifKey, 5);

            LogHub.debug("tracking event " + appsFlyerEvent);

            // The shared analytics sink can be unset; in that case the event is logged but not
            // sent.
            EventSink analytics = CommonUtils2.analytics;
            if (analytics != null) {
                analytics.track(appsFlyerEvent);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracking happens before dispatch so the event is recorded even when routing fails or
        // throws.
        sendTrackEventFromNotification();
        BaseDeepLinkDelegate delegate = new DeepLinkDelegate(new AppDeepLinkModuleLoader());
        DeepLinkResult deepLinkResult;
        try {
            // Routes the intent that launched this activity through the registry; an unmatched URL
            // yields an unsuccessful result rather than an exception.
            deepLinkResult = delegate.dispatchFrom(this);
            if (!deepLinkResult.isSuccessful()) {
                startActivity(new Intent(this, HomeActivity2.class));
            }
        } catch (ActivityNotFoundException e) {
            LogHub.reportThrowable(e);
        }

        // Reached on every path, including failure, so this activity always closes after one
        // dispatch attempt.
        this.finish();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
