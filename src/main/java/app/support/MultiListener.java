/*
 * One class fills several callback interfaces, and each callback casts the single stored target to
 * the type its interface needs. The billing, player-completion, future, error, cast-player and
 * breadcrumb callbacks ignore type. Only processEvent switches on it. The creator must pair the
 * target with the interface that will be called; any other pairing fails at the cast.
 */
package app.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import com.aliyun.player.IPlayer;
import com.brightcove.player.ads.ExoAdPlayer;
import com.brightcove.player.analytics.Analytics;
import com.brightcove.player.concurrency.ConcurrencyClient;
import com.brightcove.player.controller.FullScreenController;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.buttons.CaptionsButtonController;
import com.brightcove.player.mediacontroller.buttons.PlayerOptionsButtonController;
import com.brightcove.player.view.BaseVideoView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;
import com.telvazo.android.billing.BillingClientLifecycle;
import com.telvazo.android.data.models.home.UniverseTabItem;
import com.telvazo.android.presentation.home.adapter.viewholder.l2.ItemVideoCardViewHolder;
import com.telvazo.android.presentation.vod.activity.GoPlayVodActivity;
import com.telvazo.android.presentation.vod.viewmodel.MediaPlayerState;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.giftlist2.GiftListAsphaltDialogView2;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment;

import java.util.List;

public final class MultiListener implements EventListener, ListenerSet.IterationFinishedEvent, BreadcrumbSource, IPlayer.OnCompletionListener, FutureCallback, ErrorCallback, PurchaseHistoryResponseListener
{
  public final int type;
  /**
   * Its runtime class must match whichever callback is used.
   */
  public final Object target;

  @Override
  public final void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> records)
  {
    // The history records and the result are ignored; a history response only starts an async
    // query of "subs" purchases, with the lifecycle's retryTask as the listener.
    BillingClientLifecycle this$0 = (BillingClientLifecycle) this.target;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(result, "<anonymous parameter 0>");
    BillingClient billingClient = this$0.billingClient;
    if (billingClient == null)
    {
      // An unset billingClient ends in an uninitialized-property error instead of a query.
      Intrinsics.throwUninitializedPropertyAccessException("billingClient");
      throw null;
    }
    QueryPurchasesParams obj = QueryPurchasesParams.newBuilder().setProductType("subs").build();
    billingClient.queryPurchasesAsync(obj, this$0.retryTask);
  }

  @Override
  public final void onCompletion()
  {
    GoPlayVodActivity this$0 = (GoPlayVodActivity) this.target;
    int i = GoPlayVodActivity.ZERO_VALUE;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // Player completion moves the activity's view model to COMPLETED.
    this$0.getViewModel().updateMediaPlayerState(MediaPlayerState.COMPLETED);
  }

  /**
   * `type` fixes which class `target` is cast to, so a mismatched pairing throws
   * ClassCastException. Every value not listed does nothing (10 and the Brightcove fragment's
   * default stand in MultiListenerCopies).
   */
  @Override
  public final void processEvent(Event event)
  {
    // Cases 0 to 6 each pass the cast target and the event to a static method of that target's
    // class, then return.
    switch(this.type)
    {
      case 0:
        ExoAdPlayer.f((ExoAdPlayer) this.target, event);
        return;
      case 1:
        Analytics.e((Analytics) this.target, event);
        return;
      case 2:
        ConcurrencyClient.b((ConcurrencyClient) this.target, event);
        return;
      case 3:
        FullScreenController.b((FullScreenController) this.target, event);
        return;
      case 4:
        CaptionsButtonController.b((CaptionsButtonController) this.target, event);
        return;
      case 5:
        PlayerOptionsButtonController.b((PlayerOptionsButtonController) this.target, event);
        return;
      case 6:
        BaseVideoView.j((BaseVideoView) this.target, event);
        return;
    }
  }

  /**
   * The target comes first and the type second, so a call site that swaps them does not compile.
   */
  public MultiListener(Object obj, int i)
  {
    this.type = i;
    this.target = obj;
  }

  /**
   * The exception and the value go on to the target FutureCallback.
   */
  @Override
  public final void onCompleted(Exception exc, Object obj)
  {
    FutureCallback loadCallback = (FutureCallback) this.target;
    loadCallback.onCompleted(exc, obj);
  }

  /**
   * Completes the future with the error and the host.
   */
  @Override
  public final void onError(Exception exc, ServerHost host)
  {
    ((SimpleFuture) this.target).setComplete(exc, host);
  }

  @Override
  public final void invoke(Object obj, ExoFlags exoFlags)
  {
    // obj is the listener being iterated and is cast to Player.EventListener; it is forwarded with
    // the flags to CastPlayer.o.
    CastPlayer.o((CastPlayer) this.target, (Player.EventListener) obj, exoFlags);
  }

  /**
   * The deferred breadcrumb source is fetched again on every registration rather than cached here.
   */
  @Override
  public final void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler)
  {
    ((AnalyticsDeferredProxy) this.target).getDeferredBreadcrumbSource().registerBreadcrumbHandler(breadcrumbHandler);
  }
}
