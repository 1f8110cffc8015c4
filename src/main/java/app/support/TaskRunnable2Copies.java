package app.support;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.telvazo.live.legacy.features.home.messaging.MessageActionsFragment;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;

/**
 * The kinds of TaskRunnable2 that nothing in the app creates, moved out of it: copies of
 * ExoPlayer's private lambdas (DASH manifest refresh, spherical surface release) and another
 * version's message-actions jobs (a FragmentUtils.handle and INITIAL_INDEX that exist nowhere). This
 * file stays out of the build (README).
 */
public final class TaskRunnable2Copies implements Runnable {
    public final int kind;
    public final Object args;

    public TaskRunnable2Copies(Object target, int kind) {
        this.kind = kind;
        this.args = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DashMediaSource.b((DashMediaSource)this.args);
                return;
            case 1:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView)this.args);
                return;
            case 3: {
                MessageActionsFragment messageActionsFragment = (MessageActionsFragment)this.args;
                int i3 = MessageActionsFragment.INITIAL_INDEX;
                // Throws NullPointerException if args is null.
                Intrinsics.checkNotNullParameter(messageActionsFragment, "this$0");
                FragmentUtils.handle(messageActionsFragment, null);
                return;
            }
            case 6: {
                RecordedMessageActionsFragment fragment = (RecordedMessageActionsFragment)this.args;
                int i11 = RecordedMessageActionsFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentUtils.handle(fragment, null);
                return;
            }
        }
    }
}
