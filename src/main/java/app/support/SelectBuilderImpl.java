/*
 * Keeps its state in one volatile field that is written only by compare-and-set through
 * STATE_UPDATER, each time inside a retry loop. registerWaiter appends waiters to an immutable
 * list held as that state, starting from the SelectKt.a marker. cancelSelect moves the state to
 * SelectKt.c unless it is already SelectKt.b, and invoke routes a cancellation cause into it.
 */
package app.support;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.selects.SelectKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectBuilderImpl<R> extends BaseViewModel implements ContextAware, SelectClause {

    public final static AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SelectBuilderImpl.class, Object.class, "state");
    private volatile Object state;

    public void disposeOnSelect(@NotNull SegmentBase<?> segmentBase, int index) {
    }

    public void cancelSelect(@NotNull Throwable cause) {
        Object currentState;
        do {
            currentState = this.state;
            if (currentState == SelectKt.b) {
                return;
            }
        } while (!STATE_UPDATER.compareAndSet(this, currentState, SelectKt.c));
    }

    /**
     * Returns 3 for SelectKt.b or a DisposedMarker, 2 for SelectKt.c, and 1 once the waiter is
     * added. It spins while the state is a ResumableTask and throws on any other non-list state.
     */
    public final int registerWaiter(Object waiter) {
        Object currentState;
        List newState;
        while (true) {
            currentState = this.state;
            if (currentState instanceof ResumableTask) {
                continue;
            }
            if (Intrinsics.areEqual(currentState, SelectKt.b) ? true : currentState instanceof SelectBuilderImpl.DisposedMarker) {
                return 3;
            }
            if (Intrinsics.areEqual(currentState, SelectKt.c)) {
                return 2;
            }
            if (Intrinsics.areEqual(currentState, SelectKt.a)) {
                newState = ObjectUtils.singletonListOf(waiter);
            } else {
                if (!(currentState instanceof List)) {
                    throw new IllegalStateException(("Unexpected state: " + currentState).toString());
                }
                // plus builds a new list instead of changing the current one, so the
                // compare-and-set still detects a concurrent change; on failure the loop retries
                // with the fresh state.
                newState = kotlin.collections.CollectionsKt.plus((Collection) currentState, waiter);
            }
            if (STATE_UPDATER.compareAndSet(this, currentState, newState)) {
                return 1;
            }
        }
    }

    @Override
    public CoroutineContext getContext() {
        return null;
    }

    public Object invoke(Object cause) {
        cancelSelect((Throwable) cause);
        return UnitValue.instance;
    }

    public boolean matches(@NotNull Object waiter, @Nullable Object param) {
        return registerWaiter(waiter) == 0;
    }


    public final class DisposedMarker {
    }
}
