package app.support;

import app.support.u2;
import app.support.v2;

public final class NoopCallbacks {
    /**
     * One shared instance serves every caller, since the callback holds no state.
     */
    public static final NoopCallback instance = new NoopCallback<>();

    // Callback that ignores every call.
    public static final class NoopCallback<T0, T1, T2, T3, T4, T5, T6, T7, T8> implements u2, v2<T0> {
        @Override
        public void call() {
        }

        @Override
        public void call(T0 t0) {
        }
    }
}
