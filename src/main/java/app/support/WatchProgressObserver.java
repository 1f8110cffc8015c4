/*
 * Observes watch-progress updates for one episode row and refreshes its progress bar and
 * remaining-time label. Each update parses the watched-till value, compares it with the episode's
 * content duration and logs the numbers. The bar is shown only while some of the episode has been
 * watched and no more than 95 percent; otherwise it is hidden. The remaining-time text is set only
 * when a context was supplied.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.content.Context;
import android.view.View;

import com.telvazo.android.R;
import com.telvazo.android.data.models.details.Episodes;
import com.telvazo.android.data.models.video.WatchDetail;

public final class WatchProgressObserver implements Observer {
    public final Context context;
    public final Episodes episode;
    public final EpisodeViewHolder holder;

    public WatchProgressObserver(Episodes episodes, EpisodeViewHolder episodeViewHolder, Context context2) {
        this.episode = episodes;
        this.holder = episodeViewHolder;
        this.context = context2;
    }

    @Override
    public final void onChanged(Object obj) {
        Episodes episodes = this.episode;
        EpisodeViewHolder episodeViewHolder = this.holder;
        Context context2 = this.context;
        WatchDetail watchDetail = (WatchDetail) obj;
        Intrinsics.checkNotNullParameter(episodes, "$episode");
        Intrinsics.checkNotNullParameter(episodeViewHolder, "$holder");
        int watchedDuration;
        if (watchDetail != null && watchDetail.getWatchedTill() != null) {
            // parseInt throws NumberFormatException unless watchedTill is a plain integer string;
            // a null detail or a null value counts as nothing watched.
            watchedDuration = Integer.parseInt(watchDetail.getWatchedTill());
        } else {
            watchedDuration = 0;
        }
        long contentDuration = episodes.getContentDuration();
        long remaining = contentDuration - watchedDuration;
        // The float cast avoids integer division: 540 of 600 gives 90 and shows the bar, while 580
        // of 600 gives 96 and hides it. A zero duration gives NaN or infinity here, not an
        // exception.
        int watchedPercent = (int) ((float) watchedDuration / contentDuration * 100);
        StringBuilder builder = new StringBuilder();
        builder.append("content duration = ");
        builder.append(contentDuration);
        builder.append(" , watchedDuration = ");
        builder.append(watchedDuration);
        builder.append(", remaining = ").append(remaining).append(", watchedPercent : ");
        LogHub.log(builder.append(watchedPercent).toString());
        // Progress is shown only for episodes that are started but not nearly finished
        if (watchedDuration > 0 && watchedPercent <= 95) {
            episodeViewHolder.binding.playProgress.setVisibility(View.VISIBLE);
            // Max and progress are in the same unit, so the filled share of the bar is watched
            // over total.
            episodeViewHolder.binding.playProgress.setMax((int) episodes.getContentDuration());
            episodeViewHolder.binding.playProgress.setProgress(watchedDuration);
            if (context2 != null) {
                String string = context2.getResources().getString(R.string.left);
                Intrinsics.checkNotNullExpressionValue(string, "it.resources.getString(R.string.left)");
                String text = StringFormats.format(new Object[]{DurationFormats.formatDuration((int) remaining)}, 1, string, "format(format, *args)");
                episodeViewHolder.binding.tvEpisodeDur.setText(text);
            }
        } else {
            episodeViewHolder.binding.playProgress.setVisibility(View.GONE);
        }
    }
}
