/*
 * Builds an episode row's view binding by finding each required child view in itemView, in a fixed
 * order, while the holder is constructed. If any lookup returns null, construction fails with a
 * NullPointerException naming the first missing view, so the layout and this chain of lookups must
 * stay in step.
 */
package app.support;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.obvaria.app.util.PosterWithBadgeView;
import com.telvazo.android.R;
import com.telvazo.android.presentation.views.DownloadStatusView;

public final class EpisodeViewHolder extends BindableViewHolder {
  public View itemView;

  public final EpisodeItemBinding binding;

  public EpisodeViewHolder(View itemView) {
    super(itemView, itemView);
    this.itemView = itemView;
    // id always holds the view currently being sought, so the final error names the one that was
    // not found. For example, if ivEpisodePoster is missing, the message ends with that id's full
    // resource name.
    int id = R.id.clickContainer;
    EpisodeItemBinding rmo;
    RelativeLayout clickContainer = ViewFinder2.findChild(R.id.clickContainer, itemView);
    if (clickContainer != null) {
      id = R.id.guide2;
      // guide2, posterContainer and titleContainer must exist, but they are not passed to
      // EpisodeItemBinding.
      Guideline guideline2 = ViewFinder2.findChild(R.id.guide2, itemView);
      if (guideline2 != null) {
        id = R.id.ivDownloadState;
        DownloadStatusView ivDownloadState = ViewFinder2.findChild(R.id.ivDownloadState, itemView);
        if (ivDownloadState != null) {
          id = R.id.ivEpisodePoster;
          PosterWithBadgeView ivEpisodePoster = ViewFinder2.findChild(R.id.ivEpisodePoster, itemView);
          if (ivEpisodePoster != null) {
            id = R.id.playProgress;
            ProgressBar playProgress = ViewFinder2.findChild(R.id.playProgress, itemView);
            if (playProgress != null) {
              id = R.id.posterContainer;
              RelativeLayout posterContainer = ViewFinder2.findChild(R.id.posterContainer, itemView);
              if (posterContainer != null) {
                id = R.id.titleContainer;
                RelativeLayout titleContainer = ViewFinder2.findChild(R.id.titleContainer, itemView);
                if (titleContainer != null) {
                  id = R.id.tvEpisodeDesc;
                  TextView tvEpisodeDesc = ViewFinder2.findChild(R.id.tvEpisodeDesc, itemView);
                  if (tvEpisodeDesc != null) {
                    id = R.id.tvEpisodeDur;
                    TextView tvEpisodeDur = ViewFinder2.findChild(R.id.tvEpisodeDur, itemView);
                    if (tvEpisodeDur != null) {
                      id = R.id.tvEpisodeTitle;
                      TextView tvEpisodeTitle = ViewFinder2.findChild(R.id.tvEpisodeTitle, itemView);
                      if (tvEpisodeTitle != null) {
                        // itemView must be a ConstraintLayout; any other root type throws
                        // ClassCastException here.
                        rmo = new EpisodeItemBinding((ConstraintLayout) itemView,
                                clickContainer,
                                ivDownloadState, ivEpisodePoster,
                                playProgress, tvEpisodeDesc,
                                tvEpisodeDur, tvEpisodeTitle);
                        binding = rmo;
                        return;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup fails; getResourceName gives the package, type and entry of that
    // id.
    String name = itemView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
