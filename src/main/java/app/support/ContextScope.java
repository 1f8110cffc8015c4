/*
 * Wraps one fixed coroutine context as a CoroutineScope that holds no other state, and prints it
 * as CoroutineScope(coroutineContext=...) for debugging.
 */
package app.support;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ContextScope implements CoroutineScope {
    public final CoroutineContext context;

    public ContextScope(CoroutineContext coroutineContext) {
        this.context = coroutineContext;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder startStringBuilder = StringFormats.startStringBuilder("CoroutineScope(coroutineContext=");
        startStringBuilder.append(this.context);
        startStringBuilder.append(')');
        return startStringBuilder.toString();
    }
}
