/*
 * Turns the callback-based video lookup into a coroutine result. onVideo resumes the waiting
 * continuation with the video. onError resumes it with null instead of an exception, so callers
 * must check for null.
 */
package app.support;

import kotlin.coroutines.Continuation;
import app.support.Intrinsics;

import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.model.Video;

import kotlin.Result;

public final class VideoResultListener extends VideoListener {
    public VideoResultListener(CancellableCallback continuation) {
        this.continuation = continuation;
    }
    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        super.onError(error);
        // The error string is passed to the superclass, and the awaiting code only sees a null
        // result.
        continuation.resumeWith(Result.constructor_impl((Object) null));
    }
    @Override
    public void onVideo(Video video) {
        Intrinsics.checkNotNullParameter(video, "video");
        // A continuation may be resumed only once, so only one of onVideo and onError should fire
        // per request.
        continuation.resumeWith(Result.constructor_impl(video));
    }

    public final Continuation<Video> continuation;

}
