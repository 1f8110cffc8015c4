/*
 * Stores a suspending block that takes an item sink and a continuation. The coroutine context,
 * capacity and overflow policy pass straight to the superclass.
 */
package app.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public class ChannelFlowBlock<T> extends kotlinx.coroutines.flow.internal.a_2<T> {

    public final Function2<ObservableItems<? super T>, Continuation<? super UnitValue>, Object> block;

    public ChannelFlowBlock(final Function2<? super ObservableItems<? super T>, ? super Continuation<? super UnitValue>, ?> function2, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        super(coroutineContext, i, bufferOverflow);
        // Unchecked cast that narrows the wildcard function type to the stored field's type.
        this.block = (Function2<ObservableItems<? super T>, Continuation<? super UnitValue>, Object>) (Function2) function2;
    }

    @Override
    public String toString() {
        // Puts the block before the superclass's own description, so debug output shows both.
        return "block[" + this.block + "] -> " + super.toString();
    }
}
