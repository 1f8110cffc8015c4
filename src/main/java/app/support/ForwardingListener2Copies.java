/*
 * Each instance pairs a target object with a kind number and acts as one callback for that target:
 * whichever listener method the caller invokes casts target to the type that method expects and
 * runs its handler. The kind matters only where one interface method serves several targets,
 * inflating and player events, and picks the branch. The other methods ignore kind and rely on
 * target alone. A caller must create each instance with a kind and target that match the interface
 * it is registered for, or the cast in the invoked method fails.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.brightcove.player.ads.ExoAdPlayer;
import com.brightcove.player.analytics.Analytics;
import com.brightcove.player.controller.VideoPlaybackController;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.view.BaseVideoView;
import com.obvaria.app.util.PosterWithBadgeView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LandscapeSmallItemEpoxyView;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.PortraitBigItemEpoxyView;
import com.telvazo.android.presentation.home.adapter.viewholder.l2.ItemVideoCardViewHolder;
import com.telvazo.android.presentation.listfollowing.adapter.ListFollowingAdapter;
import com.telvazo.android.presentation.vod.activity.GoPlayVodActivity;
import com.telvazo.common.R;
import com.telvazo.common.tokentopup.TokenBillingClientLifecycle;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment;

import java.util.List;

/**
 * The callbacks of ForwardingListener2 that nothing in the app creates, moved out of it: copies of
 * library-private lambdas (Brightcove's player handlers, Crashlytics' deferred analytics logger,
 * Play Billing's token-top-up listener) and another version's jobs on members this version's classes
 * don't have (their own lambdas do that work): the landscape small and portrait big items' inflate
 * callbacks, the list-following refresh, the home bottom bar's account tracking, the video card's
 * buffering end. This file stays out of the build (README).
 */
public final class ForwardingListener2Copies implements EventListener, AnalyticsEventLogger, BottomNavigationView.OnNavigationItemSelectedListener, AsyncInflater.InflateCallback, SwipeRefreshLayout.OnRefreshListener, CoroutineCallback, OnSuccessListener  {
    /**
     * Read only by onInflated and processEvent to choose a branch. The value has no meaning for
     * the other callbacks.
     */
    public final int kind;
    /**
     * Untyped on purpose: each method casts it to its own type. A target of the wrong type fails
     * with a ClassCastException at the first cast, before any work is done.
     */
    public final Object target;

    public ForwardingListener2Copies(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        TokenBillingClientLifecycle lifecycle = (TokenBillingClientLifecycle) this.target;
        Intrinsics.checkNotNullParameter(lifecycle, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        LogHub.debug("purchases updated queries " + purchases);
        // The raw list is cast to List<Purchase> without a check. An element of another type fails
        // only when the loop reaches it, after the earlier purchases were already processed.
        for (Purchase purchase : (List<Purchase>) purchases) {
            // isAcknowledged defaults to true, so a purchase with no "acknowledged" flag is still
            // processed.
            if (purchase.isAcknowledged()) {
                String token = purchase.getPurchaseToken();
                Intrinsics.checkNotNullExpressionValue(token, "it.purchaseToken");
                // Tokens go to the lifecycle in list order. Nothing here skips a repeated
                // purchase, so one token listed twice is processed twice.
                lifecycle.processPurchaseToken(token);
            }
        }
    }
    @Override
    public void onRefresh() {
        androidx.paging.PagingDataAdapter pagingAdapter = (ListFollowingAdapter) this.target;
        Intrinsics.checkNotNullParameter(pagingAdapter, "$pagingAdapter");
        // The retry handle is reached through the adapter's nested fields. When it is null, the
        // swipe does nothing: no retry happens, and this method does not stop the refresh spinner
        // either.
        RetryHandle receiver = pagingAdapter.b.c_3.b;
        if (receiver != null) {
            receiver.retry();
        }
    }
    @Override
    public void onInflated(View view, ViewGroup group) {
        // Kind 7 builds the landscape small item. Every other kind, not only the portrait one,
        // takes the default branch and casts target to the portrait big item.
        switch (this.kind) {
            case 7: {
                LandscapeSmallItemEpoxyView itemView = (LandscapeSmallItemEpoxyView) this.target;
                Intrinsics.checkNotNullParameter(itemView, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                // With a null group the inflated view is not attached anywhere, but its children
                // are still looked up inside the view itself, so the fields below are set either
                // way.
                if (group != null) {
                    group.addView(view);
                }
                // The landscape layout uses the poster id from the common resources. The portrait
                // branch uses a differently named id from the app resources, so the two branches
                // are not interchangeable.
                View posterView = view.findViewById(R.id.feed_poster_with_badge);
                Intrinsics.checkNotNullExpressionValue(posterView, "view.findViewById(R.id.feed_poster_with_badge)");
                // The assignment inside the expression stores the poster on the item first, then
                // searches for the image within that poster rather than within the whole row.
                View imageView = (itemView.posterWithBadgeView = (PosterWithBadgeView) posterView)
                        .findViewById(com.telvazo.android.R.id.feed_item_image);
                Intrinsics.checkNotNullExpressionValue(imageView, "posterWithBadgeView.find\u2026yId(R.id.feed_item_image)");
                itemView.feedImageView = (ImageView) imageView;
                // Flagged as inflated only after both view fields are set, so anything watching
                // this state can use the poster and image views at once.
                itemView.inflatedState.update(Boolean.TRUE);
                return;
            }
            default: {
                PortraitBigItemEpoxyView itemView = (PortraitBigItemEpoxyView) this.target;
                Intrinsics.checkNotNullParameter(itemView, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                if (group != null) {
                    group.addView(view);
                }
                View posterView = view.findViewById(com.telvazo.android.R.id.feed_poster_with_badge_view);
                Intrinsics.checkNotNullExpressionValue(posterView, "view.findViewById(R.id.f\u2026d_poster_with_badge_view)");
                View imageView = (itemView.posterWithBadgeView = (PosterWithBadgeView) posterView)
                        .findViewById(com.telvazo.android.R.id.feed_item_image);
                Intrinsics.checkNotNullExpressionValue(imageView, "posterWithBadgeView.find\u2026yId(R.id.feed_item_image)");
                itemView.feedImageView = (ImageView) imageView;
                itemView.inflatedState.update(Boolean.TRUE);
                return;
            }
        }
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        HomeActivity2 activity = (HomeActivity2) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(item, "it");
        // The match is on the displayed title against the account string resource. Both come from
        // the same resources, so it holds in every language, but renaming either one breaks the
        // tracking.
        if (Intrinsics.areEqual(item.getTitle(), activity.getString(com.telvazo.android.R.string.fragment_account))) {
            activity.logEvent(new TrackingEvent(11));
        }
        // Every selection is pushed to the view model, tracked or not. Returning true lets the
        // bottom bar show the item as selected.
        activity.getHomeViewModel().selectedTab.update(item);
        return true;
    }
    @Override
    public void onSuccess(Object result) {
        Function1 function = (Function1) this.target;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        // The success result is passed through unchanged, including a null one.
        function.invoke(result);
    }
    @Override
    public void processEvent(Event event) {
       // Kinds 0 to 3 hand the event to a static helper of the matching player class. Kind 9 ends
       // the video card's buffering. Every other kind reaches the fragment branch, which does
       // nothing after its check.
       switch (this.kind) {
           case 0:
               ExoAdPlayer.b((ExoAdPlayer)this.target, event);
               return;
           case 1:
               Analytics.d((Analytics) this.target, event);
               return;
           case 2:
               VideoPlaybackController.a((VideoPlaybackController) this.target, event);
               return;
           case 3:
               BaseVideoView.i((BaseVideoView) this.target, event);
               return;
           case 9: {
               ItemVideoCardViewHolder itemVideoCardViewHolder = (ItemVideoCardViewHolder) this.target;
               Intrinsics.checkNotNullParameter(itemVideoCardViewHolder, "this$0");
               LogHub.verbose("buffering completed");
               View loaderView = itemVideoCardViewHolder.loaderView;
               // A loader view that was never set throws with the property name lottieLoader
               // instead of returning quietly.
               if (loaderView == null) {
                   Intrinsics.throwUninitializedPropertyAccessException("lottieLoader");
                   throw null;
               }
               // 8 is View.GONE, so the loader disappears and stops taking layout space once
               // buffering completes.
               loaderView.setVisibility(8);
               if (itemVideoCardViewHolder.hostRef.get() instanceof ActiveState2 && itemVideoCardViewHolder.hostRef.get() instanceof ActiveState2) {
                   ItemVideoCardViewHolder.notImplemented();
                   throw null;
               }
               return;
           }
           default: {
               BrightcoveMediaPlayerFragment brightcoveMediaPlayerFragment = (BrightcoveMediaPlayerFragment) this.target;
               Intrinsics.checkNotNullParameter(brightcoveMediaPlayerFragment, "this$0");
               return;
           }
       }
    }
    @Override
    public void logEvent(String name, Bundle params) {
        // The event name and its parameter bundle are forwarded unchanged to the proxy's static
        // helper.
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) this.target, name, params);
    }
}
