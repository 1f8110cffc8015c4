/*
 * LiveData observer that pushes each new leaderboard snapshot into the leaderboard fragment. It
 * binds the data to the layout and logs the scores. It then gives the fragment's ScoreAdapter the
 * question count as its display mode, along with the score list, and finally re-adjusts the root
 * layout.
 */
package app.support;

import androidx.lifecycle.Observer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.live.legacy.data.model.socket.LeaderboardData;
import com.telvazo.live.legacy.data.model.socket.Score;
import com.telvazo.live.legacy.features.livestream.leaderboard.LiveStreamLeaderboardFragment;

import java.util.List;

public final class LeaderboardObserver<T> implements Observer {
    public final LiveStreamLeaderboardFragment fragment;

    public LeaderboardObserver(LiveStreamLeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        // Any value that is not LeaderboardData throws ClassCastException here.
        LeaderboardData newData = (LeaderboardData) it;
        // While the leaderboard is hidden, updates are dropped rather than stored; the next change
        // after it is shown is the first to render.
        if (!this.fragment.getLiveStreamViewModel().isLeaderboardHidden()) {
            this.fragment.binding.setLeaderboardData(newData);
            LogHub.debug("leaderboard data " + newData.getScores());
            ScoreAdapter adapter = this.fragment.adapter;
            List<Score> scores = newData.getScores();
            int questionCount = newData.getQuestionCount();
            // Both adapter fields are set before notifyDataSetChanged, so the rebind reads the new
            // list and mode together.
            adapter.displayMode = questionCount;
            adapter.scores = scores;
            adapter.notifyDataSetChanged();
            LiveStreamLeaderboardFragment liveStreamLeaderboardFragment = this.fragment;
            ConstraintLayout constraintLayout = liveStreamLeaderboardFragment.binding.fragmentRoot;
            liveStreamLeaderboardFragment.adjustLayout(constraintLayout);
        }
    }
}
