package app.support;

import com.telvazo.android.presentation.tipping.TippingActivity;
import com.telvazo.live.legacy.features.errordetail.ErrorDetailFragment;
import com.telvazo.live.legacy.features.livestream.header.LiveStreamHeaderFragment;
import com.telvazo.live.legacy.features.recordedevent.header.RecordedEventHeaderFragment;

// Forwards each observed value to the wrapped callback; the selector tells which screen owns it.
public final class SwitchObserver implements Observer2 {
    public final int selector;
    public final Callback2 callback;

    public SwitchObserver(Callback2 callback, int selector) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object first) {
        // Each branch reads a static field of a different class, which forces that class to
        // initialize first; the callback is then null-checked and given the value unchanged.
        switch (this.selector) {
        // Any selector other than 0, 1 or 2 lands here, so an unknown selector still reaches the
        // callback.
        default:
            Callback2 recordedEventCallback = this.callback;
            int recordedEventHeaderFlag = RecordedEventHeaderFragment.classFlag;
            NullChecks.checkParameter(recordedEventCallback, "$tmp0");
            recordedEventCallback.invoke(first);
            return;
        case 2:
            Callback2 liveStreamCallback = this.callback;
            int liveStreamHeaderFlag = LiveStreamHeaderFragment.classFlag;
            NullChecks.checkParameter(liveStreamCallback, "$tmp0");
            liveStreamCallback.invoke(first);
            return;
        case 1:
            Callback2 errorDetailCallback = this.callback;
            String errorDetailTag = ErrorDetailFragment.classTag;
            NullChecks.checkParameter(errorDetailCallback, "$tmp0");
            errorDetailCallback.invoke(first);
            return;
        case 0:
            Callback2 tippingCallback = this.callback;
            int tippingFlag = TippingActivity.classFlag;
            NullChecks.checkParameter(tippingCallback, "$tmp0");
            tippingCallback.invoke(first);
        }
    }
}
