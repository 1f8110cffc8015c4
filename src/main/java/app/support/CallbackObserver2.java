/*
 * Adapts a Callback to a LiveData Observer: each value passed to onChanged goes unchanged to the
 * callback's invoke. The callback is checked on every delivery rather than in the constructor, so
 * a null callback fails only when the first value arrives.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.live.legacy.features.livestream.header.LiveStreamHeaderFragment;
import com.telvazo.live.legacy.features.swipe.SwipeLiveFragment;

public final class CallbackObserver2 implements Observer {
    /**
     * Selects a switch branch: 0, 1, or anything else for the default; every branch checks and
     * invokes the callback the same way, so kind does not change what is delivered.
     */
    public final int kind;
    public final Callback callback;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                Callback callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            case 1: {
                Callback callback = this.callback;
                int i = LiveStreamHeaderFragment.flags;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            default: {
                Callback callback = this.callback;
                int i2 = SwipeLiveFragment.flags;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
        }
    }

    public CallbackObserver2(Callback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
