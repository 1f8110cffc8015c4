/*
 * Adapts Android's audio focus callback to a Kotlin Function1: each focus change code is passed,
 * boxed as an Integer, to the function given at construction.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import app.support.Intrinsics;
import android.media.AudioManager;

import com.telvazo.live.legacy.features.livestream.video.LiveStreamVideoFragment;

public final class AudioFocusCallbackListener implements AudioManager.OnAudioFocusChangeListener {

    public final Function1 callback;

    public AudioFocusCallbackListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        Function1 callback = this.callback;
        int defaultValue = LiveStreamVideoFragment.DEFAULT_VALUE;
        // The callback is null-checked on each call, right before it is invoked.
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(focusChange);
    }
}
