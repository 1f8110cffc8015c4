package app.support;

import app.support.y91;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

/**
 * A linked-list node whose subclasses handle a Throwable through invokeThrowable.
 */
public abstract class ThrowableNodeHandler extends LockFreeLinkedListNode implements y91<Throwable, UnitValue> {
    public abstract void invokeThrowable(Throwable th);
}
