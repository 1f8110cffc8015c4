/*
 * Supplies a per-activity observable of window layout data. Each call to a wraps a new
 * WindowInfoTrackerImpl$windowLayoutInfo$1, built from this tracker and the activity, in a
 * FlowObservable. The metrics calculator is null-checked but not stored; only the layout provider
 * is kept.
 */
package androidx.window.layout;

import app.support.FlowObservable;
import app.support.Intrinsics;
import app.support.LayoutInfoTracker;
import app.support.MetricsCalculator;
import app.support.WindowLayoutProvider;

import android.app.Activity;

public final class c implements LayoutInfoTracker {
    public final WindowLayoutProvider b;

    public c(MetricsCalculator windowMetricsCalculator, WindowLayoutProvider windowLayoutProvider) {
        Intrinsics.checkParameterNotNull(windowMetricsCalculator, "windowMetricsCalculator");
        this.b = windowLayoutProvider;
    }

    @Override
    public final FlowObservable a(Activity activity) {
        Intrinsics.checkParameterNotNull(activity, "activity");
        WindowInfoTrackerImpl$windowLayoutInfo$1 flow = new WindowInfoTrackerImpl$windowLayoutInfo$1(this, activity, null);
        return new FlowObservable<>(flow);
    }
}
