/*
 * Copies each new integer value into the video fragment's view model as its pending gift id.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.live.legacy.features.livestream.video.LiveStreamVideoFragment;

public final class IntValueObserver<T> implements Observer {
    public final LiveStreamVideoFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        // The value must be a non-null Number; other numeric types are cut down to an int by
        // intValue.
        int intValue = ((Number) obj).intValue();
        LiveStreamVideoFragment liveStreamVideoFragment = this.fragment;
        LiveDataUtils.asMutable(liveStreamVideoFragment.getViewModel().getPendingGiftId()).setValue(intValue);
    }

    public IntValueObserver(LiveStreamVideoFragment liveStreamVideoFragment) {
        this.fragment = liveStreamVideoFragment;
    }
}
