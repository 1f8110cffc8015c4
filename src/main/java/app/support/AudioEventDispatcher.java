/*
 * Static hooks for audio renderer events, one per event type, each taking an
 * AudioRendererEventListener and that event's data. Every method returns without acting on the
 * listener or its other arguments. Calls therefore have no side effects, and null arguments raise
 * no exception.
 */
package app.support;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public final class AudioEventDispatcher {
    public static void onAudioBufferSizeChanged(AudioRendererEventListener listener, long value) {
    }

    public static void onAudioCodecError(AudioRendererEventListener listener, Exception exception) {
    }

    public static void onAudioDecoderCreated(AudioRendererEventListener listener, String decoderName) {
    }

    /**
     * Takes both the time the decoder finished initializing and how long initialization took, as
     * separate long values.
     */
    public static void onAudioDecoderInitialized(AudioRendererEventListener listener, String decoderName, long initializedTimestamp, long initializationDuration) {
    }

    public static void onAudioDisabled(AudioRendererEventListener listener, DecoderCounters counters) {
    }

    public static void onAudioEnabled(AudioRendererEventListener listener, DecoderCounters counters) {
    }

    public static void onAudioInputFormatChanged(AudioRendererEventListener listener, Format format, DecoderReuseEvaluation evaluation) {
    }

    /**
     * Deprecated variant that takes only the new Format, without the DecoderReuseEvaluation passed
     * to onAudioInputFormatChanged.
     */
    @Deprecated
    public static void onAudioInputFormatChangedDeprecated(AudioRendererEventListener listener, Format format) {
    }

    public static void onAudioSinkError(AudioRendererEventListener listener, Exception exception) {
    }

    public static void onAudioUnderrun(AudioRendererEventListener listener, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    public static void onSkipSilenceEnabledChanged(AudioRendererEventListener listener, boolean enabled) {
    }
}
