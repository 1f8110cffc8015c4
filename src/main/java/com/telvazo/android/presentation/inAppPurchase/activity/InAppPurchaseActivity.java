/*
 * Screen that hosts the in-app purchase flow. On creation it inflates its layout, logs whether the
 * access level is "PLAY", and gets InAppPurchaseViewModel through the injected factory. When it is
 * launched with a data URI and the "accessToken" value is null or blank, it starts
 * AuthenticationActivity and finishes its task affinity.
 */
package com.telvazo.android.presentation.inAppPurchase.activity;

import app.support.Intrinsics;

import app.support.AnalyticsEvent14;
import app.support.AppUtils2;
import app.support.InAppPurchaseViewModel;
import app.support.LogHub;
import app.support.StringUtils;
import app.support.TextHelper;
import app.support.ViewModelFactory2;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.telvazo.android.GoPlay;
import com.telvazo.android.R;
import com.telvazo.android.auth.ui.AuthenticationActivity;
import com.telvazo.android.auth.ui.DialogComponent;
import com.telvazo.android.billing.BillingClientLifecycle;
import com.telvazo.android.common.base.GoPlayBaseActivity;

import javax.inject.Inject;

public final class InAppPurchaseActivity extends GoPlayBaseActivity {
    public InAppPurchaseViewModel viewModel;

    @Inject
    public ViewModelFactory2<InAppPurchaseViewModel> viewModelProvider;

    public DialogComponent dialogComponent;
    public BillingClientLifecycle billingClientLifecycle;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_purchase);

        // The event carries true only for an exact, case-sensitive "PLAY" match.
        if (Intrinsics.areEqual(GoPlay.subscriptionAccessLevel, "PLAY")) {
            logEvent(new AnalyticsEvent14(true));
        } else {
            logEvent(new AnalyticsEvent14(false));
        }

        ViewModelFactory2<InAppPurchaseViewModel> viewModelProvider = this.viewModelProvider;

        // The injected factory must already be set here; ViewModelProvider keeps one instance per
        // activity store, so a configuration change returns the same view model.
        this.viewModel = new ViewModelProvider(this, viewModelProvider).get(InAppPurchaseViewModel.class);

        Intent launchIntent = getIntent();
        // Only launches that carry a data URI get the login check; a plain launch skips it.
        if ((launchIntent != null ? launchIntent.getData() : null) != null) {
            String accessToken = TextHelper.translate("accessToken");

            LogHub.verbose(AppUtils2.startStringBuilder("accessToke isNull or blank: ").append((accessToken == null || StringUtils.isBlank(accessToken)) ? true : false).toString());
            // without a stored token the user has to log in first
            if (accessToken == null || StringUtils.isBlank(accessToken)) {
                LogHub.verbose("No user login, redirect for login with relaunch intent");
                Intent intent = new Intent(this, AuthenticationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                LogHub.verbose("starting authentication activity");
                // finishAffinity closes this activity and those below it with the same affinity,
                // so back does not return to the purchase screen.
                finishAffinity();
            }
        }
    }
}
