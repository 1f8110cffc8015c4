package app.support;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Typed views of a season row. The season header (seasonDivider, tvEpisodeCount, tvSeasonTitle)
 * and the season selector (multiSeasonSelector, tvSeasonNum, tvSingleSeason) share this type;
 * each constructor fills its own views and leaves the others null.
 */
public final class SeasonBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final View seasonDivider;
    public final TextView tvEpisodeCount;
    public final TextView tvSeasonTitle;

    public final RelativeLayout multiSeasonSelector;
    public final TextView tvSeasonNum;
    public final TextView tvSingleSeason;

    public SeasonBinding(ConstraintLayout rootView, View seasonDivider, TextView tvEpisodeCount,
            TextView tvSeasonTitle) {
        this.rootView = rootView;
        this.seasonDivider = seasonDivider;
        this.tvEpisodeCount = tvEpisodeCount;
        this.tvSeasonTitle = tvSeasonTitle;
        this.multiSeasonSelector = null;
        this.tvSeasonNum = null;
        this.tvSingleSeason = null;
    }

    public SeasonBinding(ConstraintLayout rootView, RelativeLayout multiSeasonSelector, TextView tvSeasonNum,
            TextView tvSingleSeason) {
        this.rootView = rootView;
        this.multiSeasonSelector = multiSeasonSelector;
        this.tvSeasonNum = tvSeasonNum;
        this.tvSingleSeason = tvSingleSeason;
        this.seasonDivider = null;
        this.tvEpisodeCount = null;
        this.tvSeasonTitle = null;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
