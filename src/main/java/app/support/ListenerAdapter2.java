package app.support;

import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.airbnb.epoxy.EpoxyModel;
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
import com.telvazo.agora.ui.recyclerview.RemoteViewEpoxyController;
import com.telvazo.android.R;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.MarketingBannerItemEpoxyView;
import com.telvazo.android.presentation.home.view.FilterCarouselView;
import com.telvazo.android.presentation.tipping.TippingActivity;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerFragment;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerSeekBar2;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment;
import com.midtrans.sdk.corekit.callback.TransactionFinishedCallback;
import com.midtrans.sdk.corekit.models.snap.TransactionResult;

/**
 * One adapter for many listener interfaces. Each callback casts target to its own type, so an
 * instance must only be registered for the interface that matches its target.
 */
public final class ListenerAdapter2 implements EventListener, RequirementsWatcher.Listener,
        VideoFrameReleaseHelper.DisplayHelper.Listener, EpoxyModel.SpanSizeOverrideCallback, AsyncInflater.OnInflatedListener, CarouselItemListener,
        TransactionFinishedCallback, IPlayer.OnVideoRenderedListener {

   public final int index;
   public final Object target;

   /**
    * index selects the processEvent branch; the other callbacks ignore it.
    */
   public ListenerAdapter2(Object object, int i) {
       this.index = i;
       this.target = object;
   }

   @Override
   public final void onCarouselItemBound(GroupItem item, View view) {
      FilterCarouselView.onClearItemClick((FilterCarouselView) this.target, item, view);
   }

   @Override
   public final void onDefaultDisplayChanged(Display display) {
      VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
   }

   @Override
   public final void onVideoRendered(long firstFrameRealTime, long systemTime) {
       ApsaraMediaPlayerFragment fragment = (ApsaraMediaPlayerFragment) this.target;
       int DEFAULT_INDEX = ApsaraMediaPlayerFragment.DEFAULT_INDEX;
       Intrinsics.checkNotNullParameter(fragment, "this$0");
       // Set before the binding check, so it stays set even when that check throws.
       fragment.cleanModeEnabled = true;
       ApsaraMediaPlayerBinding binding = fragment.binding;
       Intrinsics.checkNotNull(binding);
       ApsaraMediaPlayerSeekBar2 seekBarView = binding.seekBarView;
       // While seeking is set, progress is left alone, so the bar isn't moved under an active
       // seek.
       if (!seekBarView.seeking) {
           // systemTime is divided by 1,000,000, e.g. 5,000,000,000 becomes 5000.
           long progress = systemTime / 1000000;
           // Narrowing to int wraps once the quotient passes Integer.MAX_VALUE.
           seekBarView.seekBar.setProgress((int) progress);
       }
   }

   @Override
   public final int getSpanSize(int position, int spanCount, int totalSpanSize) {
      return RemoteViewEpoxyController.spanSize((RemoteViewEpoxyController) this.target, position, spanCount, totalSpanSize);
   }

   @Override
   public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
       DownloadManager.a((DownloadManager) this.target, requirementsWatcher, i);
   }

   @Override
   public final void onTransactionFinished(TransactionResult result) {
       TippingActivity.onTransactionResult((TippingActivity) this.target, result);
   }

   @Override
   public final void onViewInflated(View view, ViewGroup viewGroup) {
       MarketingBannerItemEpoxyView bannerView = (MarketingBannerItemEpoxyView) this.target;
       int DEFAULT_VALUE = MarketingBannerItemEpoxyView.DEFAULT_VALUE;
       Intrinsics.checkNotNullParameter(bannerView, "this$0");
       Intrinsics.checkNotNullParameter(view, "view");
       // With no parent the view isn't attached, but its children are still bound below.
       if (viewGroup != null) {
           viewGroup.addView(view);
       }

       View child = view.findViewById(R.id.marketing_banner_root);
       Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.marketing_banner_root)");
       bannerView.cardView = (CardView) child;
       child = view.findViewById(R.id.marketing_banner_bg_image);
       Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.marketing_banner_bg_image)");
       bannerView.posterView = (PosterWithBadgeView) child;
       // Emitted only after both views are assigned, so subscribers can use them.
       bannerView.visibilitySubject.emit(Boolean.TRUE);
   }

   @Override
   public final void processEvent(Event event) {
      // Cases 0-3 forward to library handlers; any other index treats target as a
      // BrightcoveMediaPlayerFragment.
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
            BrightcoveMediaPlayerFragment fragment = (BrightcoveMediaPlayerFragment) this.target;
            int TAG_UNUSED = BrightcoveMediaPlayerFragment.TAG_UNUSED;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Callback2 notifyVideoComplete = fragment.notifyVideoComplete;
            // Throws while the callback is unassigned; nothing after it runs.
            if (notifyVideoComplete == null) {
               Intrinsics.throwUninitializedPropertyAccessException("notifyVideoComplete");
               throw null;
            }

            // The same FALSE goes to both callbacks.
            Boolean hidden = Boolean.FALSE;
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
