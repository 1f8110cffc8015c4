package app.support;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adapts an Observer change notification into one call of its handler.
 */
public final class ChangeCallback<T> implements Observer<T> {
    // Selects which call site created this callback; every kind forwards the same way
    public final int kind;
    public final Function1<T, Unit> handler;

    public ChangeCallback(Function1<T, Unit> handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onChanged(T changedData) {
        handler.invoke(changedData);
    }
}
