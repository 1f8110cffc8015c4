/*
 * Routes an incoming deep-link intent and then closes itself. In onCreate, an intent relaunched
 * from the recents list starts the app's launch activity instead of being dispatched again. Any
 * other intent is tagged with whether this activity is the task root and handed to a
 * SingleDeepLinkDelegate built over DeepLinkRegistry. Both paths end with finish(), and onCreate
 * runs between TraceMachine enter and exit calls. onStart and onStop report to
 * ApplicationStateMonitor.
 */
package com.telvazo.live.legacy.deeplinkdispatch;

import app.support.Intrinsics;
import app.support.SingleDeepLinkDelegate;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.agent.android.tracing.TraceMachine;

@Instrumented
public final class DeeplinkDispatcherActivity extends AppCompatActivity implements TraceFieldInterface
{
    @Override
    public void _nr_setTrace(Trace trace) {
        // onCreate enters its trace without a stored trace
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        TraceMachine.startTracing("DeeplinkDispatcherActivity");
        try {
            TraceMachine.enterMethod(null, "DeeplinkDispatcherActivity#onCreate", null);
        } catch (NoSuchFieldError unused) {
            TraceMachine.enterMethod(null, "DeeplinkDispatcherActivity#onCreate", null);
        }
        // The superclass must be created before getIntent and the dispatch path use the activity.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // Opened from the recents list: start the launcher activity instead of dispatching again
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            Context context = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            PackageManager pm  = context.getPackageManager();
            Intrinsics.checkNotNullExpressionValue(pm, "context.packageManager");
            Intent launchIntent = pm.getLaunchIntentForPackage(context.getPackageName());
            context.startActivity(launchIntent);
        } else {
            // A new delegate and registry are built on every onCreate; no dispatch state is kept
            // between launches.
            BaseDeepLinkDelegate deeplinkDispatch = new SingleDeepLinkDelegate(new DeepLinkRegistry());
            Intent dispatchIntent = getIntent();
            // Records isTaskRoot() at dispatch time, before finish(), so the dispatched target can
            // tell whether this activity began the task.
            dispatchIntent.putExtra("WAS_DEEPLINK_DISPATCH_THE_ROOT", isTaskRoot());
            Unit unit = Unit.INSTANCE;
            deeplinkDispatch.dispatchFrom(this, dispatchIntent);
        }
        // Runs after either branch, so this activity never stays on the back stack once it has
        // started something else.
        finish();
        // Pairs with the enterMethod call above, closing the onCreate trace after finish() has
        // been requested.
        TraceMachine.exitMethod();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with activityStopped in onStop, so the monitor sees a start and stop for this
        // activity's visible period.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public final void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
