/*
 * Claims and frees one collector slot of a state flow through a single atomically updated state
 * field: tryAllocate marks the slot ALLOCATED only if the state is null, and release sets it back
 * to null and returns a shared empty array of continuations.
 */
package app.support;

import kotlin.coroutines.Continuation;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class StateFlowSlot extends SharedFlowSlotBase<StateFlowImpl<?>> {
    /**
     * newUpdater needs a volatile field with exactly this name and type, or it throws when the
     * class loads.
     */
    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(StateFlowSlot.class, Object.class, "_state");
    private volatile Object _state;

    @Override // app.support.SharedFlowSlotBase
    public final boolean tryAllocate(SharedFlowBase flow) {
        StateFlowImpl stateFlow = (StateFlowImpl) flow;
        AtomicReferenceFieldUpdater updater = stateUpdater;
        boolean allocated;
        if (updater.get(this) != null) {
            allocated = false;
        } else {
            updater.set(this, FlowSymbols.ALLOCATED);
            allocated = true;
        }
        return allocated;
    }

    @Override // app.support.SharedFlowSlotBase
    public final Continuation[] release(SharedFlowBase flow) {
        StateFlowImpl stateFlow = (StateFlowImpl) flow;
        stateUpdater.set(this, null);
        // Because the returned array is empty, releasing the slot resumes no suspended collector.
        return SlotDefaults.EMPTY_CALLBACKS;
    }
}
