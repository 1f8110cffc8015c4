/*
 * Routes a view click to one of many screen actions, picked by the kind fixed at construction.
 * target is cast to the class that branch needs, so a mismatched pair fails with
 * ClassCastException only when clicked. Each branch first checks the target for null and then
 * calls into that screen: retrying a load, forwarding to an anchor listener, opening purchases,
 * going back, or scrolling a chat to a pinned item. Kinds without a case, including 0, 6, 8 and 10
 * as well as values above 13, reach the default swipe-guide branch.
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
import com.telvazo.android.presentation.inAppPurchase.activity.InAppPurchaseActivity;
import com.telvazo.android.presentation.manageSubscription.activity.ManageSubscriptionActivity;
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
 * One click listener shared by many screens. kind selects the action, and target must have the
 * type that kind expects. Any kind above 13 takes the SwipeHostActivity branch. The kinds nothing
 * in the app creates are in ClickHandler4Copies.
 */
public final class ClickHandler4 implements View.OnClickListener {
    public final int kind;
    /**
     * Screen object the chosen branch acts on. It is held as a plain field, so the listener keeps
     * that screen reachable for as long as it stays attached to a view.
     */
    public final Object target;

    public ClickHandler4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                RetryView.onRetryClicked((RetryView) this.target);
                return;
            // Forwards to the view's anchor listener, passing anchorButton rather than the clicked
            // view. Throws if that listener was never assigned.
            case 2: {
                LandscapeThemeEpoxyView landscapeThemeEpoxyView = (LandscapeThemeEpoxyView) this.target;
                int i = LandscapeThemeEpoxyView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(landscapeThemeEpoxyView, "this$0");
                View.OnClickListener onClickListener = landscapeThemeEpoxyView.anchorClickListener;
                if (onClickListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("anchorClickListener");
                    throw null;
                }
                onClickListener.onClick(landscapeThemeEpoxyView.anchorButton);
                return;
            }
            // Gets the view model through viewModelLazy, then toggles the floating button's
            // visibility.
            case 3: {
                ExploreFragment exploreFragment = (ExploreFragment) this.target;
                int i2 = ExploreFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(exploreFragment, "this$0");
                exploreFragment.viewModelLazy.getValue().toggleFloatingButtonVisibility();
                return;
            }
            // Starts InAppPurchaseActivity before touching dialogComponent. If that field is
            // unset, the purchase screen has already been launched when the uninitialized-property
            // exception is thrown; otherwise the dialog component is removed.
            case 4: {
                HomeProfileFragment2 homeProfileFragment = (HomeProfileFragment2) this.target;
                Intrinsics.checkNotNullParameter(homeProfileFragment, "this$0");
                homeProfileFragment.startActivity(new Intent(homeProfileFragment.getContext(), InAppPurchaseActivity.class));
                DialogComponent dialogComponent = homeProfileFragment.dialogComponent;
                if (dialogComponent != null) {
                    dialogComponent.removeComponent();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dialogComponent");
                throw null;
            }
            // Closes the subscription screen by finishing its activity.
            case 5: {
                ManageSubscriptionActivity manageSubscriptionActivity = (ManageSubscriptionActivity) this.target;
                int i4 = ManageSubscriptionActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(manageSubscriptionActivity, "this$0");
                manageSubscriptionActivity.finish();
                return;
            }
            // getActivity() returns null when the fragment is not attached to an activity, and
            // then the click does nothing instead of going back.
            case 7: {
                GoVideoPlayerFragment goVideoPlayerFragment = (GoVideoPlayerFragment) this.target;
                int i6 = GoVideoPlayerFragment.initialIndex;
                Intrinsics.checkNotNullParameter(goVideoPlayerFragment, "this$0");
                ComponentActivity activity = goVideoPlayerFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            }
            case 9:
                EventDetailsAndWaitingRoomFragment.onRemindClicked((EventDetailsAndWaitingRoomFragment) this.target);
                return;
            // Passes the view's current model to its gift-click callback.
            case 11: {
                GiftListPortraitEpoxyView giftListPortraitEpoxyView = (GiftListPortraitEpoxyView) this.target;
                Intrinsics.checkNotNullParameter(giftListPortraitEpoxyView, "this$0");
                giftListPortraitEpoxyView.getOnGiftClicked().invoke(giftListPortraitEpoxyView.getModel());
                return;
            }
            // Scrolls the chat so the pinned merchandise view sits 24 dp below the top, returning
            // early when there is no pinned view or the map does not hold it. Example at density
            // 2: 24 dp is 48 px, so a pinned view with top 300 gives a target of 252, and a view
            // with top 30 gives max(0, -18) = 0.
            case 12: {
                LiveStreamPrivateChat liveStreamPrivateChat = (LiveStreamPrivateChat) this.target;
                int i10 = LiveStreamPrivateChat.defaultType;
                Intrinsics.checkNotNullParameter(liveStreamPrivateChat, "this$0");
                if (liveStreamPrivateChat.pinnedView == null) {
                    return;
                }
                AbstractMap pinnedMerchMap = liveStreamPrivateChat.getPinnedMerchMap();
                View view2 = liveStreamPrivateChat.pinnedView;
                Intrinsics.checkNotNull(view2);
                if (!pinnedMerchMap.containsKey(view2)) {
                    return;
                }
                // Pinning to the bottom and auto-scrolling are both switched off before the manual
                // scroll starts.
                liveStreamPrivateChat.setPinnedToBottom(false);
                liveStreamPrivateChat.stopAutoScroll();
                int x = (int) FragmentExtFns.dpToPx(liveStreamPrivateChat, 24);
                View view3 = liveStreamPrivateChat.pinnedView;
                Intrinsics.checkNotNull(view3);
                int max = Math.max(0, view3.getTop() - x);
                ChatListBinding chatListBinding = liveStreamPrivateChat.binding;
                if (chatListBinding != null) {
                    MyNestedScrollView myNestedScrollView = chatListBinding.chatList.scrollView;
                    // smoothScrollBy takes deltas, so subtracting the current offsets turns the
                    // absolute target (0, max) into a move. Going from scrollY 400 to a target of
                    // 252 gives dy = -148.
                    myNestedScrollView.smoothScrollBy(0 - myNestedScrollView.getScrollX(), max - myNestedScrollView.getScrollY());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Goes back through the activity's OnBackPressedDispatcher, so registered back
            // callbacks run. requireActivity throws if the fragment is detached.
            case 13: {
                RecordedEventPlayerFragment2 recordedEventPlayerFragment2 = (RecordedEventPlayerFragment2) this.target;
                int i11 = RecordedEventPlayerFragment2.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(recordedEventPlayerFragment2, "this$0");
                recordedEventPlayerFragment2.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            // Dismisses the swipe-up first-use guide: it records in preferences that the guide was
            // seen, clears the deeplink-handled flag, then fades the guide out and removes it.
            default: {
                SwipeHostActivity swipeHostActivity = (SwipeHostActivity) this.target;
                Intrinsics.checkNotNullParameter(swipeHostActivity, "this$0");
                swipeHostActivity.getPreferences().putBoolean("has_viewed_swipeup_ftue_key", true);
                swipeHostActivity.getSwipeupViewModel().setDeeplinkHandled(false);
                // If the content root is missing, nothing happens. The guide view itself must be
                // present under it, because it is cast and used without a null check.
                ViewGroup viewGroup = (ViewGroup) swipeHostActivity.findViewById(android.R.id.content);
                if (viewGroup != null) {
                    View guideView = viewGroup.findViewById(R.id.view_swipe_guideup_parent);
                    ViewGroup swipeGuideParent = (ViewGroup) guideView;
                    // The guide's click listener is cleared before the fade starts, so the guide
                    // takes no further clicks through it while fading.
                    swipeGuideParent.setOnClickListener(null);
                    // Fades from the current alpha to 0 over 300 ms at a constant rate, so a guide
                    // already at alpha 0.5 still takes the full 300 ms.
                    ValueAnimator animator = ValueAnimator.ofFloat(swipeGuideParent.getAlpha(), 0.0f);
                    animator.setDuration(300L);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addUpdateListener(new SplashAnimatorUpdater(swipeGuideParent, 2));
                    animator.addListener(new android.animation.AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(android.animation.Animator animation) {
                            // Removal waits for the end of the fade, so the guide stays attached
                            // for those 300 ms.
                            viewGroup.removeView(swipeGuideParent);
                        }
                    });
                    animator.start();
                    return;
                }
                return;
            }
        }
    }
}
