package app.support;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.telvazo.android.presentation.vod.activity.GoPlayVodActivity;

/**
 * One listener for two callbacks: the canvas player's progress (kind 6) and the VOD player's errors
 * (kind 11); target must be the matching type, or the cast throws. The callbacks nothing in the app
 * creates are in ForwardingListener2Copies.
 */
public final class ForwardingListener2 implements PlayerControlView.ProgressUpdateListener, IPlayer.OnErrorListener {
    public final int kind;
    public final Object target;

    public ForwardingListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onError(ErrorInfo info) {
        GoPlayVodActivity activity = (GoPlayVodActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LogHub.verbose("VideoPlayer -- Error " + info.getMsg());
        // Only an expired-token error acts: the view model fetches the play credentials again, and
        // the activity plays the new source. Other errors are just logged.
        if (info.getCode() == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED) {
            activity.getViewModel().restartPlayback();
        }
    }

    @Override
    public void onProgressUpdate(long position, long bufferedPosition) {
        PausableController screen = (PausableController) this.target;
        Intrinsics.checkNotNullParameter(screen, "this$0");
        Player player = screen.getPlayerView().getPlayer();
        // Percent of content duration, e.g. position 30000 of 120000 gives 25.
        int progress = (int) (position / (player != null ? player.getContentDuration() : 0.0F) * 100);
        // API 24 and up animate from the current value to progress * 100 (2500 for 25) over 333
        // ms; older versions set progress * 100 directly.
        if (Build.VERSION.SDK_INT >= 24) {
            ProgressBar bar = screen.getPlayProgress();
            Intrinsics.checkNotNullParameter(bar, "<this>");
            ObjectAnimator animator = ObjectAnimator.ofInt(bar, "progress", new int[]{bar.getProgress(), progress * 100});
            Intrinsics.checkNotNullExpressionValue(animator, "ofInt(this, \"progress\", \u2026progress, progress * 100)");
            animator.setDuration(333L);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        } else {
            (screen.getPlayProgress()).setProgress(progress * 100);
        }
    }
}
