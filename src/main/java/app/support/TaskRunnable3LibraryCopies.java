package app.support;

import android.graphics.Typeface;
import android.os.Bundle;

import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;

/**
 * The kinds of TaskRunnable3 that copy library-private lambdas (a font retrieval callback, a
 * queued executor's enqueue, the Facebook SDK's codeless logging, ExoPlayer's DRM event dispatch),
 * moved out of it: the served libraries hold them and nothing in the app creates these kinds, so
 * this file stays out of the build (README).
 */
public final class TaskRunnable3LibraryCopies implements Runnable {
    public final int kind;
    public final Object first, second;

    public TaskRunnable3LibraryCopies(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                FontLoader.TypefaceCallback.notifyRetrieved((FontLoader.TypefaceCallback) this.first, (Typeface) this.second);
                return;
            case 1: {
                QueuedExecutor executor = (QueuedExecutor) this.first;
                Runnable runnable = (Runnable) this.second;
                RuntimeChecks.requireParameter(executor, "this$0");
                RuntimeChecks.requireParameter(runnable, "$runnable");
                // A rejected offer throws instead of silently dropping the runnable. drain runs
                // only after the runnable has been queued.
                if (!executor.queue.offer(runnable)) {
                    throw new IllegalStateException("cannot enqueue any more runnables".toString());
                }
                executor.drain();
                return;
            }
            case 2: {
                String str = (String) this.first;
                CodelessLoggingEventListener.a((Bundle) this.second, str);
                return;
            }
            case 3:
                DrmSessionEventListener.EventDispatcher.a((DrmSessionEventListener.EventDispatcher) this.first, (DrmSessionEventListener) this.second);
                return;
        }
    }
}
