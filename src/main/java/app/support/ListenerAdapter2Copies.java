/*
 * One object serves as several different callbacks, each working on the same stored target. The
 * constructor keeps the target and an index. Each interface method casts the target to the type
 * that callback expects, so an instance only works for the callback its target matches; any other
 * callback fails with ClassCastException. Only processEvent reads the index. The other callbacks
 * either forward to the target or change its views and state directly.
 */
package app.support;

import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.cardview.widget.CardView;

import com.aliyun.player.IPlayer;
import com.brightcove.player.ads.ExoAdPlayer;
import com.brightcove.player.concurrency.ConcurrencyClient;
import com.brightcove.player.controller.BrightcoveClosedCaptioningController;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.obvaria.app.util.PosterWithBadgeView;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.telvazo.android.R;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.MarketingBannerItemEpoxyView;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerFragment;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerSeekBar2;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment;

/**
 * The callbacks of ListenerAdapter2 that nothing in this version hands out: library-private ones
 * (ExoPlayer's display helper and download manager, the Brightcove SDK's event handlers) and copies
 * of lambdas that ApsaraMediaPlayerFragment, MarketingBannerItemEpoxyView and
 * BrightcoveMediaPlayerFragment now hold inline. Stays out of the build (README).
 */
public final class ListenerAdapter2Copies implements EventListener, RequirementsWatcher.Listener,
        VideoFrameReleaseHelper.DisplayHelper.Listener, AsyncLayoutInflater.OnInflateFinishedListener,
        IPlayer.OnVideoRenderedListener {

   /**
    * Chooses the processEvent branch: 0 to 3 pick a library handler, and any other value picks the
    * player fragment.
    */
   public final int index;
   public final Object target;

   public ListenerAdapter2Copies(Object object, int i) {
       this.index = i;
       this.target = object;
   }

   @Override
   public final void onDefaultDisplayChanged(Display display) {
      // Forwards this target and the display to VideoFrameReleaseHelper's static handler.
      VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
   }

   @Override
   public final void onVideoRendered(long firstFrameRealTime, long systemTime) {
       // Each rendered frame turns on the fragment's cleanModeEnabled and may move its seek bar.
       ApsaraMediaPlayerFragment fragment = (ApsaraMediaPlayerFragment) this.target;
       int DEFAULT_INDEX = ApsaraMediaPlayerFragment.DEFAULT_INDEX;
       Intrinsics.checkNotNullParameter(fragment, "this$0");
       fragment.cleanModeEnabled = true;
       ApsaraMediaPlayerBinding binding = fragment.binding;
       Intrinsics.checkNotNull(binding);
       ApsaraMediaPlayerSeekBar2 seekBarView = binding.seekBarView;
       // The bar is left alone while seeking is true, so a drag in progress is not overwritten by
       // playback.
       if (!seekBarView.seeking) {
           // systemTime is divided by 1,000,000 before use as progress, so 4,500,000,000 gives
           // 4500. The int cast keeps that value only while it fits in an int.
           long progress = systemTime / 1000000;
           seekBarView.seekBar.setProgress((int) progress);
       }
   }

   @Override
   public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
       DownloadManager.a((DownloadManager) this.target, requirementsWatcher, i);
   }

   @Override
   public final void onInflateFinished(View view, int i, ViewGroup viewGroup) {
       // The inflate callback's resource id is dropped; only the view and its parent are used.
       onViewInflated(view, viewGroup);
   }

   public final void onViewInflated(View view, ViewGroup viewGroup) {
       MarketingBannerItemEpoxyView bannerView = (MarketingBannerItemEpoxyView) this.target;
       int DEFAULT_VALUE = MarketingBannerItemEpoxyView.DEFAULT_VALUE;
       Intrinsics.checkNotNullParameter(bannerView, "this$0");
       Intrinsics.checkNotNullParameter(view, "view");
       // With a null parent the view is not attached, but its children are still looked up.
       if (viewGroup != null) {
           viewGroup.addView(view);
       }

       // Both lookups must find their ids, because a missing view fails the not-null check before
       // the field is assigned.
       View child = view.findViewById(R.id.marketing_banner_root);
       Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.marketing_banner_root)");
       bannerView.cardView = (CardView) child;
       child = view.findViewById(R.id.marketing_banner_bg_image);
       Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.marketing_banner_bg_image)");
       bannerView.posterView = (PosterWithBadgeView) child;
       // Emits true once cardView and posterView have both been assigned.
       bannerView.visibilitySubject.emit(Boolean.TRUE);
   }

   @Override
   public final void processEvent(Event event) {
      // Branches 0 to 3 hand the event to the static handler of the Brightcove SDK type that the
      // index names. The cast fails if the target is of another type.
      switch (index) {
         case 0:
            ExoAdPlayer.g((ExoAdPlayer) this.target, event);
            break;
         case 1:
            ConcurrencyClient.e((ConcurrencyClient) this.target, event);
            break;
         case 2:
            BrightcoveClosedCaptioningController.e((BrightcoveClosedCaptioningController) this.target, event);
            break;
         case 3:
            BrightcoveMediaController.c((BrightcoveMediaController) this.target, event);
            break;
         default:
            // Any index outside 0 to 3 treats the target as BrightcoveMediaPlayerFragment. Each
            // callback is checked just before its use, and an unset one throws an
            // uninitialized-property exception.
            BrightcoveMediaPlayerFragment fragment = (BrightcoveMediaPlayerFragment) this.target;
            int TAG_UNUSED = BrightcoveMediaPlayerFragment.TAG_UNUSED;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Callback2 notifyVideoComplete = fragment.notifyVideoComplete;
            if (notifyVideoComplete == null) {
               Intrinsics.throwUninitializedPropertyAccessException("notifyVideoComplete");
               throw null;
            }

            Boolean hidden = Boolean.FALSE;
            // The same false value goes to notifyVideoComplete and then, after the control bar's
            // background is cleared, to setShowLoader.
            notifyVideoComplete.invoke(hidden);
            fragment.baseVideoView.findViewById(com.telvazo.live.legacy.R.id.brightcove_control_bar).setBackground(null);
            Callback2 setShowLoader = fragment.setShowLoader;
            if (setShowLoader == null) {
               Intrinsics.throwUninitializedPropertyAccessException("setShowLoader");
               throw null;
            }

            setShowLoader.invoke(hidden);
      }
   }
}
