/*
 * Routes a click to one of several screens or widgets. The constructor stores a target object and
 * an integer kind. When the view is clicked, onClick casts target to the class that kind expects
 * and runs that class's action. Several branches only run an optional callback or listener held by
 * the target, and do nothing when it is null. The other branches open a subscription page, record
 * a manual pause, start search, go back, or hand off to a static method. A target whose class does
 * not match its kind is only caught at click time, as a ClassCastException.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telvazo.android.GoPlay;
import com.telvazo.android.common.utils.CustomLayoutRenewSubscription;
import com.telvazo.android.inbox.view.InboxView;
import com.telvazo.android.presentation.home.fragment.HomeFragment2;
import com.telvazo.android.presentation.search.activity.SearchActivity;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;
import com.telvazo.live.legacy.features.livecontainer.recommendationbox.RecommendationBoxItemEpoxyView;
import com.telvazo.live.legacy.features.livestream.customview.VirtualGiftWidget;
import com.telvazo.live.legacy.features.livestream.header.EventInfoDialogView;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;
import com.telvazo.live.legacy.features.livestream.topuptoken.TopUpTokenListDialogView;
import com.telvazo.live.legacy.features.profile.StreamerProfileFragment;
import com.telvazo.live.legacy.features.livestream.giftlist.views.GiftDetailsAsphaltDialogView;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared click listener; "kind" selects which target handles the click.
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 12 each have their own case, and every other
     * value, negatives included, falls to the gift details branch; the values nothing in the app
     * creates (1, 4, 5, 9, 12) are in DispatchingClickListenerCopies.
     */
    public final int kind;
    /**
     * Its runtime class must match the cast in the case chosen by kind. Nothing checks this when
     * the object is built, so a wrong pairing fails only when the user clicks.
     */
    public final Object target;

    /**
     * The clicked view argument is never read; each branch acts only on target. In this switch,
     * any kind without its own case label, such as 1, 4, 5, 9 or 12, reaches the default branch.
     * Each branch first null-checks the cast target, so a null target throws NullPointerException.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Opens the subscription plans page in an external viewer through ACTION_VIEW. The URL
            // is the built-in default unless remote config supplies another one.
            case 0: {
                View subscriptionView = (CustomLayoutRenewSubscription) target;
                int layoutId = CustomLayoutRenewSubscription.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(subscriptionView, "this$0");
                GoPlay goPlay = GoPlay.instance;
                SettingsStore configStore = GoPlay.Companion.getAppInstance().getRemoteConfig();
                String url = "https://api.streaming.example/static-page/subscribe.html";
                // A null config store, or a null value for the key, leaves the default URL in
                // place. Any non-null string from config replaces it, even an empty one.
                if (configStore != null) {
                    String configuredUrl = configStore.getString("subscription_plans_webview",
                            "https://api.streaming.example/static-page/subscribe.html");
                    if (configuredUrl != null) {
                        url = configuredUrl;
                    }
                }
                Context context = subscriptionView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The context's language is added to the URL before it is parsed into the intent's
                // data Uri.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(LanguageUrls.appendLanguage(context, url)));
                subscriptionView.getContext().startActivity(intent);
                return;
            }
            case 2: {
                // Sets the first flag of the current index's state pair to TRUE and keeps the
                // second flag. If there is no entry yet, the second flag starts as FALSE. For
                // example, an entry (false, true) becomes (true, true), and a missing entry
                // becomes (true, false). After that the controller is paused.
                PausableController canvasPlayerControl = (PausableController) target;
                Intrinsics.checkNotNullParameter(canvasPlayerControl, "this$0");
                LogHub.verbose("manually paused");
                if (canvasPlayerControl.getPlayStates().get(canvasPlayerControl.getCurrentIndex()) == null) {
                    Map map = canvasPlayerControl.getPlayStates();
                    Integer num = canvasPlayerControl.getCurrentIndex();
                    Boolean bool = Boolean.TRUE;
                    map.put(num, new Pair<>(bool, Boolean.FALSE));
                } else {
                    Map map2 = canvasPlayerControl.getPlayStates();
                    Integer num2 = canvasPlayerControl.getCurrentIndex();
                    Boolean bool2 = Boolean.TRUE;
                    Object obj = canvasPlayerControl.getPlayStates().get(canvasPlayerControl.getCurrentIndex());
                    // The entry was found non-null just above, so this check only throws if the
                    // map changed between the two lookups.
                    Intrinsics.checkNotNull(obj);
                    map2.put(num2, new Pair<>(bool2, ((Pair) obj).getSecond()));
                }
                canvasPlayerControl.pause();
                return;
            }
            case 3: {
                // Sends one analytics event if the fragment has a listener, then opens
                // SearchActivity either way.
                HomeFragment2 homeFragment2 = (HomeFragment2) target;
                int layoutId = HomeFragment2.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
                AnalyticsEvent7 event = new AnalyticsEvent7();
                EventSink analyticsTracker = homeFragment2.getListener();
                if (analyticsTracker != null) {
                    analyticsTracker.track(event);
                }
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // search is only started from an attached fragment.
                FragmentActivity requireActivity = homeFragment2.requireActivity();
                homeFragment2.startActivity(new Intent(requireActivity, (Class<?>) SearchActivity.class));
                return;
            }
            case 6: {
                // Forwards the click as a back press to the hosting activity. A detached fragment
                // has no activity, so the click is ignored.
                Fragment goVideoPlayerFragment = (GoVideoPlayerFragment) target;
                int initialIndex = GoVideoPlayerFragment.initialIndex;
                Intrinsics.checkNotNullParameter(goVideoPlayerFragment, "this$0");
                ComponentActivity activity = goVideoPlayerFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            }
            case 7: {
                // Passes the view's swipe-up event to its performer click listener. Without a
                // listener set, the click does nothing.
                RecommendationBoxItemEpoxyView recommendationBoxItemEpoxyView = (RecommendationBoxItemEpoxyView) target;
                int defaultStyle = RecommendationBoxItemEpoxyView.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(recommendationBoxItemEpoxyView, "this$0");
                RecommendationBoxItemEpoxyView.RecommendationItemClickListener recommendationItemClickListener = recommendationBoxItemEpoxyView.clickListener;
                if (recommendationItemClickListener != null) {
                    recommendationItemClickListener.onPerformerClicked(recommendationBoxItemEpoxyView.getSwipeupEvent());
                    return;
                }
                return;
            }
            case 8: {
                VirtualGiftWidget virtualGiftWidget = (VirtualGiftWidget) target;
                Intrinsics.checkNotNullParameter(virtualGiftWidget, "this$0");
                Function0<Unit> callback3 = virtualGiftWidget.mainIconAction;
                if (callback3 != null) {
                    callback3.invoke();
                    return;
                }
                return;
            }
            case 10:
                // All handling for this kind lives in the fragment's static helper, which receives
                // the fragment as its only argument.
                LiveStreamMessageActionsFragment.initLayout$lambda0((LiveStreamMessageActionsFragment) target);
                return;
            case 11: {
                TopUpTokenListDialogView topUpTokenListDialogView = (TopUpTokenListDialogView) target;
                int defaultSelectedIndex = TopUpTokenListDialogView.DEFAULT_SELECTED_INDEX;
                Intrinsics.checkNotNullParameter(topUpTokenListDialogView, "this$0");
                Function0<Unit> callback4 = topUpTokenListDialogView.onDismissClickDelegate;
                if (callback4 != null) {
                    callback4.invoke();
                    return;
                }
                return;
            }
            default: {
                // Any kind without its own case lands here, so its target must be a
                // GiftDetailsAsphaltDialogView or the cast throws.
                GiftDetailsAsphaltDialogView giftDetailsAsphaltDialogView = (GiftDetailsAsphaltDialogView) target;
                Intrinsics.checkNotNullParameter(giftDetailsAsphaltDialogView, "this$0");
                Function0<Unit> callback5 = giftDetailsAsphaltDialogView.getOnBackClicked();
                if (callback5 != null) {
                    callback5.invoke();
                    return;
                }
                return;
            }
        }
    }

    /**
     * The target comes first and kind second, the reverse of the field order. Neither value is
     * checked here.
     */
    public DispatchingClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
