package app.support;

import app.support.y91;

/**
 * kind may take any value, but every case forwards the changed value to the same callback.
 */
public final class ObserverCallback implements Observer2 {

    public final y91 callback;
    public final int kind;

    public ObserverCallback(y91 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                y91 function1 = this.callback;
                function1.invoke(obj);
                return;
            case 1:
                y91 handler = this.callback;
                handler.invoke(obj);
                return;
            default:
                y91 function = this.callback;
                function.invoke(obj);
                return;
        }
    }
}
