/*
 * Sharing strategy that ignores the subscription count, returns EmitAdapter(SharingCommand.START)
 * and reports itself as SharingStarted.Eagerly.
 */
package app.support;

import kotlinx.coroutines.flow.SharingCommand;

public final class StartedEagerly implements kotlinx.coroutines.flow.h {
    @Override
    public final FlowSource<SharingCommand> a(StateSource<Integer> subscriptionCount) {
        return new EmitAdapter(SharingCommand.START);
    }

    @Override
    public final String toString() {
        return "SharingStarted.Eagerly";
    }
}
