/*
 * Extends Activity, so the pair can pass wherever an Activity is expected, and alohaLayoutInflater
 * unwraps it. The wrapper reports its own start and stop to the New Relic application state
 * monitor, each after the superclass call.
 */
package com.obvaria.asphalt.aloha.utils

import android.app.Activity

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

// Carries an activity together with the theme that Aloha views inflated for it should use.
@Instrumented
class ActivityThemeWrapper(val activity: Activity, val themeRes: Int) : Activity(), TraceFieldInterface {
    /**
     * Holds the trace given to _nr_setTrace and stays null until that call.
     */
    @JvmField
    var _nr_trace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
