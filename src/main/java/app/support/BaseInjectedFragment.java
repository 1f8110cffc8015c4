/*
 * Base fragment that runs member injection through ViewFinder2 on attach and hands the injected
 * DispatchingAndroidInjector to child components through InjectorProvider; it also stores a trace
 * object passed to _nr_setTrace.
 */
package app.support;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Inject;

@Instrumented
public abstract class BaseInjectedFragment extends Fragment implements InjectorProvider, TraceFieldInterface {

    public Trace _nr_trace;

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Returns the field as injected, so it is still null if asked before onAttach has run the
        // injection.
        return this.androidInjector;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected members are in place before the base
        // Fragment's attach work.
        ViewFinder2.inject(this);
        super.onAttach(context);
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this._nr_trace = trace;
        } catch (Exception unused) {
        }
    }
}
