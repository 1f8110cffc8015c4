/*
 * Hosts the token top-up navigation graph and keeps token info fresh through a
 * VirtualGiftNavHostViewModel scoped to this fragment. onCreate creates the view model and starts
 * a token fetch. onViewCreated then installs the token_navigation graph with no token selected.
 * Each later onUpdate call repeats the fetch, which relies on onCreate having run first because
 * the view model field is only assigned there.
 */
package com.telvazo.live.legacy.features.livestream.topuptoken;

import app.support.CommonUtils2;
import app.support.Intrinsics;
import app.support.UpdateListener;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.giftlist.fragments.vglist.VirtualGiftNavHostViewModel;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.agent.android.tracing.TraceMachine;

import kotlin.Pair;

@Instrumented
public final class TopUpTokenNavHostFragment extends NavHostFragment implements UpdateListener, TraceFieldInterface {
    /**
     * Assigned in onCreate and null until then; onUpdate reports a null value as an
     * uninitialized-property error.
     */
    public VirtualGiftNavHostViewModel virtualGiftNavHostViewModel;

    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        this._nr_trace = trace;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the superclass work and the view model setup
        // are both inside the trace, which exitMethod closes at the end.
        TraceMachine.startTracing("TopUpTokenNavHostFragment");
        try {
            TraceMachine.enterMethod(null, "TopUpTokenNavHostFragment#onCreate", null);
        } catch (NoSuchFieldError unused) {
            // Retry the same trace entry
            TraceMachine.enterMethod(null, "TopUpTokenNavHostFragment#onCreate", null);
        }
        super.onCreate(savedInstanceState);

        // Get reference to host view model
        this.virtualGiftNavHostViewModel = new ViewModelProvider(this).get(VirtualGiftNavHostViewModel.class);
        // Always fetch latest token info on host view model creation
        this.virtualGiftNavHostViewModel.fetchTokenInfo();
        TraceMachine.exitMethod();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Setting the graph on every view creation resets navigation to the graph's start
        // destination, with the selected-token argument cleared.
        NavGraph navGraph = getNavController().getNavInflater().inflate(R.navigation.token_navigation);
        // Default on create will always pass no id selected
        getNavController().setGraph(navGraph, CommonUtils2.bundleOf(new Pair("ARGS_SELECTED_ID_TOKEN", null)));
    }

    @Override
    public final void onUpdate() {
        VirtualGiftNavHostViewModel virtualGiftNavHostViewModel = this.virtualGiftNavHostViewModel;
        // If onUpdate runs before onCreate has assigned the view model, this throws instead of
        // dereferencing null.
        if (virtualGiftNavHostViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("virtualGiftNavHostViewModel");
            throw null;
        } else {
            virtualGiftNavHostViewModel.fetchTokenInfo();
        }
    }

}
