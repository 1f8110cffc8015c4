/*
 * LiveData observer that forwards each new value to a Kotlin function. The kind field selects a
 * switch branch, but every branch, including unknown kinds, calls the same callback with the
 * value.
 */
package app.support;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ObserverCallback implements Observer {

    public final Function1 callback;
    /**
     * Only selects the branch taken: 0, 1 and any other value all lead to the same call.
     */
    public final int kind;

    public ObserverCallback(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            case 1:
                Function1 handler = this.callback;
                handler.invoke(obj);
                return;
            default:
                Function1 function = this.callback;
                function.invoke(obj);
                return;
        }
    }
}
