/*
 * Lets one Kotlin single-argument function act as a LiveData Observer. The four switch arms,
 * default included, run identical steps, so the selector value never changes what happens to a
 * value. The function's return value is dropped.
 */
package app.support;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

// Forwards each observed value to the wrapped callback; the selector tells which screen owns it.
public final class SwitchObserver implements Observer {
    /**
     * Only picks a switch arm; any int is accepted, and unmatched values take the default arm.
     */
    public final int selector;
    /**
     * Not checked in the constructor, so a null shows up only when the first value arrives.
     */
    public final Function1 callback;

    public SwitchObserver(Function1 callback, int selector) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object first) {
        // Each branch null-checks the callback and gives it the value unchanged.
        switch (this.selector) {
        default:
            Function1 recordedEventCallback = this.callback;
            NullChecks.checkParameter(recordedEventCallback, "$tmp0");
            recordedEventCallback.invoke(first);
            return;
        case 2:
            Function1 liveStreamCallback = this.callback;
            NullChecks.checkParameter(liveStreamCallback, "$tmp0");
            liveStreamCallback.invoke(first);
            return;
        case 1:
            Function1 errorDetailCallback = this.callback;
            NullChecks.checkParameter(errorDetailCallback, "$tmp0");
            errorDetailCallback.invoke(first);
            return;
        case 0:
            Function1 tippingCallback = this.callback;
            NullChecks.checkParameter(tippingCallback, "$tmp0");
            tippingCallback.invoke(first);
        }
    }
}
