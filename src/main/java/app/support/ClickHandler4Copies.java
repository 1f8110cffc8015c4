/*
 * A click listener that holds an int kind and an untyped target and, on each click, casts the
 * target to the class that kind selects and runs its click work. There are branches for kinds 0,
 * 6, 8 and 10. The switch has no default, so any other kind makes the click do nothing. The target
 * must be of the class its kind expects, or the cast throws ClassCastException.
 */
package app.support;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.activity.ComponentActivity;

import com.obvaria.asphalt.aloha.onboarding.tooltip.AlohaTooltip;
import com.telvazo.android.auth.ui.DialogComponent;
import com.telvazo.android.auth.ui.VerifyOtpPopupFragment;
import com.telvazo.android.common.customview.RetryView;
import com.telvazo.android.presentation.home.adapter.epoxy.l2.LandscapeThemeEpoxyView;
import com.telvazo.android.presentation.home.fragment.ExploreFragment;
import com.telvazo.android.presentation.home.fragment.HomeProfileFragment2;
import com.telvazo.android.presentation.home.viewmodel.ExploreFragmentViewModel;
import com.telvazo.android.presentation.inAppPurchase.activity.InAppPurchaseActivity;
import com.telvazo.android.presentation.manageSubscription.activity.ManageSubscriptionActivity;
import com.telvazo.android.presentation.mission.item.MissionActionItemDelegate;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;
import com.telvazo.android.presentation.vod.mediacontroller.AdsControlView;
import com.telvazo.common.utils.ShareUtils;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.custom.view.MyNestedScrollView;
import com.telvazo.live.legacy.features.home.details.EventDetailsAndWaitingRoomFragment;
import com.telvazo.live.legacy.features.livecontainer.LiveHostActivity;
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.dialog.GiftListPortraitEpoxyView;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;
import com.telvazo.live.legacy.features.recordedevent.player.RecordedEventPlayerFragment2;
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity;

import java.util.AbstractMap;

/**
 * The kinds of ClickHandler4 that nothing in the app creates, moved out of it: another version's
 * jobs on members this version's classes don't have (their own lambdas do that work): the OTP
 * popup's dismissAlohaCard, a mission action delegate that
 * exists nowhere, the ads control's private playing flag and the live host's private tooltip. This
 * file stays out of the build (README).
 */
public final class ClickHandler4Copies implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Both values are stored as given; the pairing of kind and target is only checked by the cast
     * at click time.
     */
    public ClickHandler4Copies(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each branch returns, so exactly one branch runs for a given kind.
        switch (this.kind) {
            case 0:
                // The click view is passed on to the fragment's static helper along with the
                // fragment.
                VerifyOtpPopupFragment.dismissAlohaCard((VerifyOtpPopupFragment) this.target, view);
                return;
            case 6: {
                // For this kind the target is a view binding, not a fragment or view, and a null
                // binding throws under the name "$binding".
                MissionItemBinding binding = (MissionItemBinding) this.target;
                int i5 = MissionActionItemDelegate.viewType;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                ShareUtils shareUtils = ShareUtils.INSTANCE;
                // The context comes from the binding's root view, so the row must be attached to a
                // context when clicked.
                Context context = binding.root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                String packageName = context.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
                shareUtils.getClass();
                // openApp is given the app's own package name, taken from that context.
                ShareUtils.openApp(context, packageName);
                return;
            }
            case 8: {
                AdsControlView adsControlView = (AdsControlView) this.target;
                int i7 = AdsControlView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(adsControlView, "this$0");
                // Both calls use the negation of playing as read before the click, and this
                // handler does not write playing itself; with playing true, onPlayPause receives
                // false and the icon is set for false.
                adsControlView.getOnPlayPause().invoke(Boolean.valueOf(!adsControlView.playing));
                adsControlView.setPlayPauseIcon(!adsControlView.playing);
                return;
            }
            case 10: {
                LiveHostActivity liveHostActivity = (LiveHostActivity) this.target;
                int i8 = LiveHostActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(liveHostActivity, "this$0");
                // The swipe guide is hidden first; then the tooltip, if one is shown, is
                // dismissed.
                liveHostActivity.hideSwipeGuide();
                AlohaTooltip alohaTooltip = liveHostActivity.alohaTooltip;
                if (alohaTooltip != null) {
                    alohaTooltip.dismiss();
                }
                // The field is cleared even when it was already null, so a dismissed tooltip is
                // never dismissed again by a later click.
                liveHostActivity.alohaTooltip = null;
                return;
            }
        }
    }
}
