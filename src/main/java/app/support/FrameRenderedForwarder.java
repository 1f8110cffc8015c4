/*
 * Adapts the platform MediaCodec frame-rendered callback to ExoPlayer's adapter listener. Each
 * callback, with the captured adapter and listener, goes to the static
 * SynchronousMediaCodecAdapter.a together with the codec, the presentation time and the render
 * time.
 */
package app.support;

import android.media.MediaCodec;

import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.SynchronousMediaCodecAdapter;

public final class FrameRenderedForwarder implements
        MediaCodec.OnFrameRenderedListener
        {

    public final SynchronousMediaCodecAdapter adapter;

    public final MediaCodecAdapter.OnFrameRenderedListener listener;

    public FrameRenderedForwarder(SynchronousMediaCodecAdapter adapter,
            MediaCodecAdapter.OnFrameRenderedListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    public final void onFrameRendered(MediaCodec codec, long presentationTimeUs,
            long nanoTime) {
        SynchronousMediaCodecAdapter.a(this.adapter, this.listener, codec, presentationTimeUs,
                nanoTime);
    }
}
