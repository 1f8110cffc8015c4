package app.support;

import com.telvazo.live.legacy.features.livestream.header.LiveStreamHeaderFragment;

public final class LiveDataObserver4 implements Observer {
    public final int kind;
    public final ValueCallback callback;

    @Override
    public final void onChanged(Object it) {
        // Every kind reaches the same callback with the same value. Values 3 and up, and negative
        // values, also read LiveStreamHeaderFragment.STABILITY first.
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
                    int stability = LiveStreamHeaderFragment.STABILITY;
                    callback.invoke(it);
                    return;
                }
        }
    }

    public LiveDataObserver4(ValueCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
