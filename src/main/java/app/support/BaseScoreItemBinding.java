package app.support;

import android.view.View;

/** A leaderboard row that also knows the number of questions (item_live_leaderboard). */
public abstract class BaseScoreItemBinding extends LeaderboardItemBinding {
    protected Integer totalQuestions;

    protected BaseScoreItemBinding(View root, Object component) {
        super(component, root);
    }

    public abstract void setTotalQuestions(Integer totalQuestions);
}
