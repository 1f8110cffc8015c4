/*
 * An abstract lock-free list node that also acts as a function taking a Throwable; subclasses say
 * what happens through invokeThrowable.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public abstract class ThrowableNodeHandler extends LockFreeLinkedListNode implements Function1<Throwable, UnitValue> {
    public abstract void invokeThrowable(Throwable th);
}
