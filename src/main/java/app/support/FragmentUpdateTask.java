/*
 * Deferred task that applies new video dimensions. When run, it checks for a non-empty stream
 * source and that the video id still matches the view model's liveCastId. It then stores width and
 * height on the callback and starts playback unless the outer fragment is stopped.
 */
package app.support;

import com.telvazo.live.legacy.features.livestream.video.LiveStreamVideoFragment;

public final class FragmentUpdateTask implements Runnable {
    public final LiveStreamVideoFragment.StreamCallback callback;
    public final int videoId;
    public final LiveStreamVideoFragment fragment;
    public final int width;
    public final int height;

    public FragmentUpdateTask(LiveStreamVideoFragment.StreamCallback callback, int videoId, LiveStreamVideoFragment fragment, int width, int height) {
        this.callback = callback;
        this.videoId = videoId;
        this.fragment = fragment;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        LiveStreamVideoFragment.StreamCallback callback = this.callback;
        int videoId = this.videoId;
        LiveStreamVideoFragment fragment = this.fragment;
        int width = this.width;
        int height = this.height;
        // The 1/0 comparison is just streamSource.length() > 0; an empty source makes the task do
        // nothing.
        if ((callback.streamSource.length() > 0 ? 1 : 0) != 0) {
            int requestCode = LiveStreamVideoFragment.REQUEST_CODE;
            // A task queued for an earlier cast id is ignored once the view model has moved to
            // another one.
            if (videoId == fragment.getViewModel().liveCastId) {
                // Dimensions are stored before the stopped check, so they remain on the callback
                // even when playback is skipped.
                callback.streamWidth = width;
                callback.streamHeight = height;
                if (!callback.outer.isStopped) {
                    // Playback reads from callback.outer and its view model, not from the fragment
                    // field used in the id check.
                    LiveStreamVideoFragment.startPlayback(callback.outer, callback.streamSource, callback.outer.getViewModel().liveCastId, callback.streamWidth, callback.streamHeight);
                }
            }
        }
    }
}
