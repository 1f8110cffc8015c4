/*
 * Holds a navigation back stack as observable state: a list of back-stack entries and a set of
 * entries, each kept in a mutable state flow and exposed through a read-only view. push appends an
 * entry and pop cuts the list at a given entry. Both take one fair lock, so concurrent list
 * updates run one at a time. Subclasses supply how entries are created.
 */
package app.support;

import android.os.Bundle;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import kotlinx.coroutines.flow.StateFlowImpl;

public abstract class NavigationStateManager {

    /**
     * A fair lock (true) grants access to waiting threads in arrival order. Each list update reads
     * and writes under it, so no update is lost between getValue and setValue.
     */
    public final ReentrantLock lock = new ReentrantLock(true);
    public final StateFlowImpl entryListState;

    public final StateFlowImpl entrySetState;

    public final ReadOnlyStateFlow entryList;

    public final ReadOnlyStateFlow entrySet;

    public boolean active;

    public NavigationStateManager() {
        // Both flows start empty. entryList and entrySet wrap these same flows, so observers see
        // every setValue made here.
        StateFlowImpl listState = Flow.stateOf(EmptyList.INSTANCE);
        this.entryListState = listState;
        StateFlowImpl setState = Flow.stateOf(EmptySet.INSTANCE);
        this.entrySetState = setState;
        this.entryList = Flow.asReadOnly(listState);
        this.entrySet = Flow.asReadOnly(setState);
    }

    public abstract NavBackStackEntry createEntry(NavDestination destination, Bundle bundle);

    /**
     * Removes popUpTo and every entry after it; for example, [A, B, C] popped at B leaves [A]. If
     * popUpTo is absent, the list is replaced by an equal copy.
     */
    public void pop(NavBackStackEntry navBackStackEntry, boolean flag) {
        Intrinsics.checkNotNullParameter(navBackStackEntry, "popUpTo");
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            StateFlowImpl stateFlowImpl = this.entryListState;
            ArrayList arrayList = new ArrayList();
            // Keep the entries that come before popUpTo
            for (Object obj : (Iterable) stateFlowImpl.getValue()) {
                if (Intrinsics.areEqual((NavBackStackEntry) obj, navBackStackEntry)) {
                    break;
                }
                arrayList.add(obj);
            }
            stateFlowImpl.setValue(arrayList);
            UnitValue unit = UnitValue.INSTANCE;
        } finally {
            reentrantLock.unlock();
        }
    }

    public void push(NavBackStackEntry navBackStackEntry) {
        Intrinsics.checkNotNullParameter(navBackStackEntry, "backStackEntry");
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            StateFlowImpl stateFlowImpl = this.entryListState;
            // A new list with the entry appended replaces the old value, so the previous list
            // object is not mutated.
            stateFlowImpl.setValue(kotlin.collections.CollectionsKt.plus((Collection) stateFlowImpl.getValue(), navBackStackEntry));
            UnitValue unit = UnitValue.INSTANCE;
        } finally {
            reentrantLock.unlock();
        }
    }
}
