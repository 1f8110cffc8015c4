/*
 * Holds the root ConstraintLayout and seven views of one episode row: a click container, a
 * DownloadStatusView, a poster, a progress bar and three text views. The constructor stores them
 * without checks and getRoot returns the root.
 */
package app.support;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.app.util.PosterWithBadgeView;
import com.telvazo.android.R;
import com.telvazo.android.presentation.views.DownloadStatusView;

/** Typed views of the item_episode layout. */
public final class EpisodeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout clickContainer;

    /**
     * Its tap handler type is the one DownloadClickListener implements.
     */
    @NonNull
    public final DownloadStatusView ivDownloadState;

    @NonNull
    public final PosterWithBadgeView ivEpisodePoster;

    @NonNull
    public final ProgressBar playProgress;

    @NonNull
    public final TextView tvEpisodeDesc;

    @NonNull
    public final TextView tvEpisodeDur;

    @NonNull
    public final TextView tvEpisodeTitle;

    /**
     * The three TextView parameters come last, in desc, duration, title order; they share a type,
     * so a swap still compiles and fills the wrong field.
     */
    public EpisodeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout clickContainer, @NonNull DownloadStatusView ivDownloadState,
            @NonNull PosterWithBadgeView ivEpisodePoster, @NonNull ProgressBar playProgress,
            @NonNull TextView tvEpisodeDesc, @NonNull TextView tvEpisodeDur,
            @NonNull TextView tvEpisodeTitle) {
        this.rootView = rootView;
        this.clickContainer = clickContainer;
        this.ivDownloadState = ivDownloadState;
        this.ivEpisodePoster = ivEpisodePoster;
        this.playProgress = playProgress;
        this.tvEpisodeDesc = tvEpisodeDesc;
        this.tvEpisodeDur = tvEpisodeDur;
        this.tvEpisodeTitle = tvEpisodeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
