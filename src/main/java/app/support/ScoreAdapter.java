/*
 * RecyclerView adapter that shows a list of Score items as leaderboard rows. onCreateViewHolder
 * inflates a data-bound row layout and wraps its binding in a ScoreViewHolder. onBindViewHolder
 * gives that binding the score at the position and the adapter's current displayMode, so every row
 * shows the same mode.
 */
package app.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.data.model.socket.Score;

import java.util.List;

import kotlin.collections.EmptyList;

public final class ScoreAdapter extends RecyclerView.Adapter {

    /**
     * Starts as the empty list, so getItemCount is 0 until a list is assigned. The list is read
     * directly, not copied.
     */
    public List<Score> scores = EmptyList.INSTANCE;

    /**
     * Passed unchanged to every row on bind.
     */
    public int displayMode;

    @Override
    public final int getItemCount() {
        return this.scores.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ScoreViewHolder scoreViewHolder = (ScoreViewHolder) viewHolder;
        Checks.checkParameterNotNull(scoreViewHolder, "holder");
        // The position comes from RecyclerView and must be below scores.size(), or get throws.
        Score score = this.scores.get(i);
        int i2 = this.displayMode;
        Checks.checkParameterNotNull(score, "scoreData");
        scoreViewHolder.binding.setScore(score);
        scoreViewHolder.binding.setDisplayMode(i2);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Checks.checkParameterNotNull(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Checks.checkNotNullExpressionValue(context, "parent.context");
        LayoutInflater inflater = LayoutInflater.from(context);
        int i2 = LeaderboardItemBinding.layoutVersion;
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        LeaderboardItemBinding leaderboardItemBinding = (LeaderboardItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_live_leaderboard, viewGroup, false);
        Checks.checkNotNullExpressionValue(leaderboardItemBinding, "inflate(parent.context.l\u2026tInflater, parent, false)");
        return new ScoreViewHolder(leaderboardItemBinding);
    }

    /** A leaderboard row: its data binding, which the adapter hands each score and the display mode. */
    public static final class ScoreViewHolder extends RecyclerView.ViewHolder {
        public final LeaderboardItemBinding binding;

        public ScoreViewHolder(LeaderboardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
