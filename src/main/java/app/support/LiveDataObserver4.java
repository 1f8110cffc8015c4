/*
 * Adapts a Kotlin function to a LiveData Observer: each emitted value, null included, is passed to
 * the function, and the Unit it returns is discarded.
 */
package app.support;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveDataObserver4<T> implements Observer<T> {
    public final int kind;
    public final Function1<T, Unit> callback;

    @Override
    public final void onChanged(T it) {
        // Every kind reaches the same callback with the same value.
        switch (kind) {
            case 0:
                {
                    callback.invoke(it);
                    return;
                }
            case 1:
                {
                    callback.invoke(it);
                    return;
                }
            case 2:
                {
                    callback.invoke(it);
                    return;
                }
            default:
                {
                    callback.invoke(it);
                    return;
                }
        }
    }

    /**
     * The callback comes first and kind second. Kind only selects a branch, so any int, including
     * values outside 0 to 2, gives the same behaviour.
     */
    public LiveDataObserver4(Function1<T, Unit> callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
