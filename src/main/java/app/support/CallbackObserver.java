/*
 * Adapts a one-argument Kotlin function to a LiveData Observer, so each change notification passes
 * the new value straight to that function. The kind tag picks a branch in onChanged, but all three
 * branches do the same null check and call, so kind does not change what happens.
 */
package app.support;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

public final class CallbackObserver implements Observer {
    /**
     * Selects the branch: 0 and 1 have their own cases, and any other value reaches the default
     * one.
     */
    public final int kind;
    public final Function1 callback;

    public CallbackObserver(Function1 function1, int kind) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                Function1 function1 = this.callback;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 1: {
                Function1 function1 = this.callback;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            default: {
                Function1 function1 = this.callback;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
        }
    }
}
