/*
 * Holds three untyped arguments and an integer selector, and on run() casts the arguments and
 * forwards them to one of six static library methods picked by the selector. Kinds 0 to 4 each map
 * to a fixed target, and every other value goes to the ReportsManager call. Callers must pass
 * objects whose runtime types match the casts for their kind, or run() throws ClassCastException.
 */
package app.support;

import android.content.Context;
import android.content.Intent;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.moengage.core.internal.ComplianceHelper;
import com.moengage.core.internal.data.reports.ReportsManager;
import com.moengage.core.internal.model.ComplianceType;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class DelegatingRunnable implements Runnable {
    public final Object ob1;
    public final Object ob2;
    public final Object ob3;
    /**
     * Selector read by run(): 0 is the bolts Task, 1 the media event dispatch, 2
     * EnhancedIntentService, 3 GaugeManager, 4 ComplianceHelper, and anything else ReportsManager.
     */
    public final int kind;

    /**
     * The argument order differs from the field order, with kind second, so callers must follow
     * the constructor signature.
     */
    public DelegatingRunnable(Object ob1, int kind, Object ob2, Object ob3) {
        this.kind = kind;
        this.ob1 = ob1;
        this.ob2 = ob2;
        this.ob3 = ob3;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> Task.Companion
                    .f((CancellationToken) ob1, (TaskCompletionSource) ob2, (Callable) ob3);
            case 1 -> MediaSourceEventListener.EventDispatcher
                    .d((MediaSourceEventListener.EventDispatcher) ob1,(MediaSourceEventListener) ob2,(MediaLoadData) ob3);
            case 2 -> EnhancedIntentService.b((EnhancedIntentService) ob1, (Intent) ob2,
                    (com.google.android.gms.tasks.TaskCompletionSource) ob3);
            case 3 -> GaugeManager.c((GaugeManager) ob1,(String) ob2,(ApplicationProcessState) ob3);
            case 4 -> ComplianceHelper.a((ComplianceHelper) this.ob1,(Context)this.ob2,(ComplianceType)ob3);
            // Every kind outside 0 to 4, negatives included, reaches this branch.
            default -> ReportsManager.c((NotificationPayload) ob1,(Context)ob2,(CountDownLatch)ob3);
        }
    }
}
