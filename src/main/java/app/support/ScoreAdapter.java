package app.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.data.model.socket.Score;

import java.util.List;

import kotlin.collections.EmptyList;

/**
 * One leaderboard row per score, and every row uses the same displayMode.
 */
public final class ScoreAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty. Assigning scores or displayMode does not refresh the list by itself.
     */
    public List<Score> scores = EmptyList.INSTANCE;

    public int displayMode;

    @Override
    public final int getItemCount() {
        return this.scores.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ScoreViewHolder scoreViewHolder = (ScoreViewHolder) viewHolder;
        Checks.checkParameterNotNull(scoreViewHolder, "holder");
        Score score = (Score) this.scores.get(i);
        int i2 = this.displayMode;
        Checks.checkParameterNotNull(score, "scoreData");
        scoreViewHolder.binding.setScore(score);
        scoreViewHolder.binding.setDisplayMode(i2);
    }

    /**
     * The row is inflated without attaching it to the parent, because RecyclerView attaches holder
     * views itself.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Checks.checkParameterNotNull(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Checks.checkExpressionNotNull(context, "parent.context");
        LayoutInflater inflater = ContextExtensions.layoutInflater(context);
        int i2 = LeaderboardItemBinding.layoutVersion;
        DataBinderMapperImpl dataBinderMapperImpl = DataBinder.mapper;
        LeaderboardItemBinding leaderboardItemBinding = (LeaderboardItemBinding) ViewDataBinding.f(inflater, R.layout.item_live_leaderboard, viewGroup, false);
        Checks.checkExpressionNotNull(leaderboardItemBinding, "inflate(parent.context.l\u2026tInflater, parent, false)");
        return new ScoreViewHolder(leaderboardItemBinding);
    }
}
