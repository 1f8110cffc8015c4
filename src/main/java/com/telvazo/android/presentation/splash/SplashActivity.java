/*
 * Launch screen that shows activity_splash and, on resume, sends the user on to sign-in or to the
 * home screen, then finishes itself. The route depends only on
 * AuthViewModel.AccessTokenChecker.hasAccessToken(). Without a token it starts
 * AuthenticationActivity; with one it starts HomeActivity2 with action intent_action_app_start.
 * onCreate is wrapped in a New Relic trace, and onStart and onStop report to
 * ApplicationStateMonitor so the agent sees this activity's foreground state.
 */
package com.telvazo.android.presentation.splash;

import app.support.LogHub;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telvazo.android.R;
import com.telvazo.android.auth.ui.AuthenticationActivity;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.presentation.auth.AuthViewModel;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.agent.android.tracing.TraceMachine;

@Instrumented
public final class SplashActivity extends AppCompatActivity implements TraceFieldInterface {
    @Override
    public void _nr_setTrace(Trace trace) {
        // onCreate enters its trace without a stored trace
    }

    @Override // androidx.activity.ComponentActivity, androidx.fragment.app.FragmentActivity
    public final void onCreate(Bundle savedInstanceState) {
        // startTracing comes before enterMethod, and exitMethod is called only after the layout is
        // set, so the trace spans super.onCreate and setContentView.
        TraceMachine.startTracing("SplashActivity");
        // The loop runs once. A NoSuchFieldError from enterMethod is caught and not retried.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "SplashActivity#onCreate", null);
                break;
            } catch (NoSuchFieldError unused) {
                // the trace is skipped when it cannot be entered
                break;
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        TraceMachine.exitMethod();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onResume() {
        super.onResume();
        StringBuilder sb = new StringBuilder();
        sb.append("Check fo use login ");
        // This call feeds only the log line; the branch below calls hasAccessToken again.
        sb.append(AuthViewModel.AccessTokenChecker.hasAccessToken());
        LogHub.verbose(sb.toString());
        if (!AuthViewModel.AccessTokenChecker.hasAccessToken()) {
            LogHub.verbose("No user login, redirect for login with relaunch intent");
            Intent intent = new Intent(this, AuthenticationActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the current task first, so Back from
            // sign-in cannot return to the splash screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            LogHub.verbose("starting authentication activity");
            // finish followed by return keeps onResume from falling through to the home launch
            // below.
            finish();
            return;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("User is logged in as custId = ");
        // customerId is read statically from ProfileRepo and only logged; the home intent does not
        // carry it.
        sb2.append(ProfileRepo.customerId);
        LogHub.verbose(sb2.toString());
        Intent intent2 = new Intent(this, HomeActivity2.class);
        intent2.setAction("intent_action_app_start");
        // These are the same flags as the sign-in path, so the home screen also starts in a fresh
        // task with the splash screen removed.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent2);
        finish();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with activityStopped in onStop, so starts and stops of this activity are reported
        // in balance.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public final void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
