package app.support;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.telvazo.live.legacy.data.model.socket.Score;

/** A row of the live leaderboard (item_live_leaderboard). */
public abstract class LeaderboardItemBinding extends ViewDataBinding {
    /** Version of the item_live_leaderboard layout this binding was written for. */
    public static int layoutVersion = 1;

    protected Score score;
    protected int displayMode;

    protected LeaderboardItemBinding(Object component, View root) {
        super(component, root, 0);
    }

    public abstract void setScore(Score score);

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
