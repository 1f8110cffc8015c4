/*
 * Holds the latest value of some tracked condition and pushes each change to registered listeners
 * on an executor. Subclasses supply the initial value and the start and stop logic, and report new
 * values through setState, which guards the state field and the listener set with lock.
 */
package app.support;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class ConstraintTracker2<T> {
    static {
        WorkLogger.createTag("ConstraintTracker");
    }

    public final Context appContext;
    public T state;
    public final LinkedHashSet listeners;

    public final Object lock;

    public final AppMarker taskExecutor;

    public ConstraintTracker2(Context context, AppMarker appMarker) {
        lock = new Object();

        listeners = new LinkedHashSet();

        // Keeping the application context rather than the one passed in means the tracker does not
        // hold a shorter-lived context such as an Activity.
        appContext = context.getApplicationContext();
        taskExecutor =  appMarker;
    }

    public abstract T getInitialState();

    public abstract void startTracking();

    public abstract void stopTracking();

    public final void setState(final T newState) {
        final Object monitor = lock;
        synchronized (monitor) {
            T current = state;
            // Checks identity first, then equals: null to null is skipped, while null to a value
            // or a value to null updates and notifies.
            if (current != newState && (current == null || !current.equals(newState))) {
                state = newState;
                // The snapshot is taken under the lock, so listeners added or removed later do not
                // change this delivery.
                final List listenersCopy = new ArrayList(listeners);
                // Listeners are notified on the executor with the state current at that time.
                ((TaskRunnerImpl) taskExecutor).executor.execute(new Runnable() {

                    @Override
                    public final void run() {
                        Iterator<ConstraintListener> it = listenersCopy.iterator();
                        while (it.hasNext()) {
                            it.next().accept(state);

                        }
                    }
                });
            }
        }
    }

    public static final int STATE_UNSET = 0 ;
}
