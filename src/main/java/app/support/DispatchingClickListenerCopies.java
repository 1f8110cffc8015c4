/*
 * A single View.OnClickListener whose int kind picks which action a click runs on the Object
 * target given to the constructor. onClick casts target to the type that kind expects. Kind 1
 * resets the inbox view model's page and view and reloads its notifications. Kinds 4 and 5 invoke
 * an optional no-argument callback, and kinds 9 and 12 call a static lambda method with the
 * target. Any other kind does nothing.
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

/**
 * The kinds of DispatchingClickListener that nothing in the app creates, moved out of it: another
 * version's jobs on members this version's classes don't have (their own lambdas do that work): the
 * inbox view's reset/refresh, an ActionDialog and ActionPanel that exist nowhere, the event info
 * dialog's and streamer profile's compiled lambda methods. This file stays out of the build
 * (README).
 */
public final class DispatchingClickListenerCopies implements View.OnClickListener {
    /**
     * Chooses the branch of onClick; it is final, so an instance runs the same action on every
     * click.
     */
    public final int kind;

    /**
     * The object the action runs on; its runtime type must match what kind expects, or the cast in
     * onClick throws ClassCastException.
     */
    public final Object target;

    public DispatchingClickListenerCopies(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Kinds without a case, such as 2 or 3, match nothing in the switch, so the click is
        // ignored.
        switch (kind) {
            case 1: {
                InboxView inboxView = (InboxView) target;
                int layoutId = InboxView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(inboxView, "this$0");
                NotificationInboxViewModel inboxViewModel = inboxView.getInboxVM();
                // The page is set back to 1, then the view is reset and refreshed, and only then
                // is loadNotifications called, so that call sees the page already at 1.
                inboxViewModel.page = 1;
                inboxViewModel.getView().reset();
                inboxViewModel.getView().refresh();
                inboxViewModel.loadNotifications();
                return;
            }
            case 4: {
                ActionDialog actionDialog = (ActionDialog) target;
                int layoutId = ActionDialog.LAYOUT_ID;
                Intrinsics.checkNotNullParameter(actionDialog, "this$0");
                Function0<Unit> callback = actionDialog.onActionClick;
                // A null callback means none was set; the click then does nothing.
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
            case 5: {
                ActionPanel actionPanel = (ActionPanel) target;
                int layoutId = ActionPanel.LAYOUT_ID;
                Intrinsics.checkNotNullParameter(actionPanel, "this$0");
                Function0<Unit> callback2 = actionPanel.onActionClick;
                if (callback2 != null) {
                    callback2.invoke();
                    return;
                }
                return;
            }
            case 9:
                // The static method takes the dialog view as its receiver, so the target itself is
                // passed in.
                EventInfoDialogView.bindFollowButton$lambda$0((EventInfoDialogView) target);
                return;
            case 12:
                StreamerProfileFragment.initExternalEvent$lambda0((StreamerProfileFragment) target);
                return;
        }
    }
}
