/*
 * Exposes a coroutine context both as a scope and as a Closeable, so try-with-resources can end
 * it; close passes the context with a null cause to closeFinally.
 */
package app.support;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class ScopeCloseable implements Closeable, CoroutineScope {

    public final CoroutineContext context;

    public ScopeCloseable(@NotNull CoroutineContext coroutineContext) {
        this.context = coroutineContext;
    }

    @Override
    public void close() {
        ResultKt.closeFinally(this.context, null);
    }

    @NotNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

}
