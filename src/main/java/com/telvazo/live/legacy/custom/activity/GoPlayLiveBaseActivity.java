/*
 * Base activity that wraps the incoming context with the saved language before the superclass
 * attaches it. It also reports each start and stop to ApplicationStateMonitor. _nr_setTrace keeps
 * nothing.
 */
package com.telvazo.live.legacy.custom.activity;

import app.support.LocaleHelper;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public class GoPlayLiveBaseActivity extends AppCompatActivity implements TraceFieldInterface {

    @Override
    public void _nr_setTrace(Trace trace) {
        // no stored trace
    }

    @Override
    public final void attachBaseContext(Context context) {
        Context pinkarEnCtx;
        // A null context skips LocaleHelper and is passed on to the superclass as null.
        if(context != null) {
            pinkarEnCtx = LocaleHelper.applySavedLanguage(context);
        } else {
            pinkarEnCtx = null;
        }
        super.attachBaseContext(pinkarEnCtx);
    }


    @Override
    public final void onStart() {
        super.onStart();

        // Each onStart report is paired with the activityStopped report in onStop; both methods
        // are final, so a subclass cannot skip either call.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public final void onStop() {
        super.onStop();

        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
