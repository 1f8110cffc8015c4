/*
 * Job completion node that forwards the Throwable it receives, which may be null, to the wrapped
 * function. Its Function1 form does the same and returns UnitValue.instance.
 */
package app.support;

import kotlin.jvm.functions.Function1;
public final class CompletionCallbackHandler extends JobNode {
    public final Function1<Throwable, UnitValue> onCancellation;

    public CompletionCallbackHandler(Function1<? super Throwable, UnitValue> onCancellation) {
        this.onCancellation = (Function1<Throwable, UnitValue>) onCancellation;
    }

    @Override // app.support.JobNode
    public final void i(Throwable th) {
        this.onCancellation.invoke(th);
    }

    @Override
    public final Object invoke(Object obj) {
        // Casts its argument to Throwable, so a non-Throwable argument fails with
        // ClassCastException.
        i((Throwable) obj);
        return UnitValue.instance;
    }
}
