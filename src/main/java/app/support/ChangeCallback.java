package app.support;

/**
 * Adapts an Observer2 change notification into one Callback2 invocation.
 */
public final class ChangeCallback implements Observer2 {
    // Selects which call site created this callback; every kind forwards the same way
    public final int kind;
    public final Callback2 handler;

    public ChangeCallback(Callback2 handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onChanged(Object changedData) {
        handler.invoke(changedData);
    }
}
