/*
 * Adapts the platform's audio focus callback to a Kotlin one-argument function, passing each focus
 * change code on unchanged as a boxed Integer.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final Function1 listener;

    public AudioFocusListener(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void onAudioFocusChange(int audioFocusChange) {
        Function1 listener = this.listener;
        // Throws at once if no function was supplied.
        Intrinsics.checkNotNullParameter(listener, "$tmp0");
        listener.invoke(Integer.valueOf(audioFocusChange));
    }
}
