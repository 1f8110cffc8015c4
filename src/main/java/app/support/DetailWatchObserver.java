/*
 * Observer that turns a WatchDetail update into the details screen's watch section. With progress
 * under the threshold it shows a progress bar, the time left and the continue label; otherwise it
 * shows the plain watch label. The total duration is fixed at construction and used as the bar
 * maximum. Each step reads the fragment's binding again and checkNotNull throws if it is null, so
 * updates must only arrive while the binding is set.
 */
package app.support;

import android.view.View;
import androidx.lifecycle.Observer;
import com.telvazo.android.R;
import kotlin.jvm.internal.Intrinsics;
import com.telvazo.android.data.models.video.WatchDetail;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;

public final class DetailWatchObserver implements Observer {
  public final GoPlayDetailsFragment2 fragment;
  public final long contentDuration;

  public DetailWatchObserver(GoPlayDetailsFragment2 fragment, long contentDuration) {
    this.fragment = fragment;
    this.contentDuration = contentDuration;
  }

  @Override
  public final void onChanged(Object o) {
    GoPlayDetailsFragment2 fragment = this.fragment;
    long contentDuration = this.contentDuration;
    int index=GoPlayDetailsFragment2.DEFAULT_INDEX;
    WatchDetail watchDetail = (WatchDetail) o;
    if (watchDetail != null) {
      // watchedTill arrives as a string; Integer.parseInt throws NumberFormatException unless it
      // is a plain integer.
      int watchedTill = Integer.parseInt(watchDetail.getWatchedTill());
      long duration = contentDuration;
      // Integer percentage, truncated. With duration 3600, watched 1800 gives 50 and watched 3430
      // gives 95.
      long percentComplete = ((watchedTill * 100) / duration);
      LogHub.verbose("contentDuration = " + duration + ", watched till : " + watchedTill + ",  perComplete : " + percentComplete);
      DetailsBinding binding = fragment.binding;
      Intrinsics.checkNotNull(binding);
      binding.detailsInfo.placeholderView.setVisibility(View.GONE);

      // Below 95 percent counts as in progress. At 95 or above the content is treated as finished
      // and the progress group is hidden.
      if (percentComplete < 95) {
        int watched = watchedTill;
        DetailsBinding binding2 = fragment.binding;
        Intrinsics.checkNotNull(binding2);
        binding2.detailsInfo.progressGroup.setVisibility(View.VISIBLE);
        DetailsBinding binding3 = fragment.binding;
        Intrinsics.checkNotNull(binding3);
        binding3.detailsInfo.watchProgress.setMax((int) duration);
        DetailsBinding binding4 = fragment.binding;
        Intrinsics.checkNotNull(binding4);
        binding4.detailsInfo.watchProgress.setProgress(watched);
        String string = fragment.getResources().getString(R.string.left);
        // The remaining amount fills the R.string.left format. With duration 3600 and watched
        // 1800, the value 1800 is formatted.
        Object[] formatArgs = {DurationFormats.formatDuration((int) (duration - watched))};
        String text = StringFormats.format(formatArgs, 1, string, "format(format, *args)");
        DetailsBinding binding5 = fragment.binding;
        Intrinsics.checkNotNull(binding5);
        binding5.detailsInfo.timeLeftText.setText(text);
        DetailsBinding binding6 = fragment.binding;
        Intrinsics.checkNotNull(binding6);
        binding6.detailsInfo.watchButton.setText(fragment.getString(R.string.continue_watching));
      } else {
        DetailsBinding binding7 = fragment.binding;
        Intrinsics.checkNotNull(binding7);
        binding7.detailsInfo.progressGroup.setVisibility(View.GONE);
        DetailsBinding binding8 = fragment.binding;
        Intrinsics.checkNotNull(binding8);
        binding8.detailsInfo.watchButton.setText(fragment.getString(R.string.watch_movie));
      }
    }

    // A null update means no watch record. The placeholder is hidden and the button gets the plain
    // watch label, but the progress group is left as it was.
    if (watchDetail == null) {
      DetailsBinding binding9 = fragment.binding;
      Intrinsics.checkNotNull(binding9);
      binding9.detailsInfo.placeholderView.setVisibility(View.GONE);
      DetailsBinding binding10 = fragment.binding;
      Intrinsics.checkNotNull(binding10);
      binding10.detailsInfo.watchButton.setText(fragment.getString(R.string.watch_movie));
    }
  }
}
