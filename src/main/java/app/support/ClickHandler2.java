/*
 * A single click listener shared by many screens: the int id chosen at construction selects which
 * action runs, and the stored target is cast to the type that action needs. Ids 0 to 13 each map
 * to one screen, widget or callback, and any other id falls to the recorded-event header. The id
 * and target must be paired correctly when the listener is built, because a mismatched target
 * throws ClassCastException on the first click. Each branch returns at once, so exactly one action
 * runs per click.
 */
package app.support;

import kotlin.jvm.functions.Function0;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.telvazo.android.auth.ui.AuthenticationSignInFragment;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.home.adapter.epoxy.l2.PortraitBigEpoxyView;
import com.telvazo.android.presentation.home.adapter.viewholder.l2.ItemVideoCardViewHolder;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;
import com.telvazo.android.presentation.vod.mediacontroller.VideoControlView;
import com.telvazo.common.utils.InAppUpdateManager;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.errordetail.ErrorDetailFragment;
import com.telvazo.live.legacy.features.livestream.customview.HeaderTimerReminderView;
import com.telvazo.live.legacy.features.livestream.messaging.ChatRunnable;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;
import com.telvazo.live.legacy.features.livestream.messaging.tipmeter.TipMeterWidget;
import com.telvazo.live.legacy.features.profile.StreamerProfileFragment;
import com.telvazo.live.legacy.features.recordedevent.header.RecordedEventHeaderFragment;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value outside 0 to 13 reaches the default case.
     */
    public final int clickId;
    /**
     * The type depends on clickId, for example a Function0 for id 5 or a VideoControlView for id
     * 8.
     */
    public final Object target;

    public ClickHandler2(Object target, int clickId) {
        this.clickId = clickId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0:
                AuthenticationSignInFragment.dispatchBackClick((AuthenticationSignInFragment) this.target, view);
                return;
            case 1: {
                GoPlayDetailsFragment2 fragment = (GoPlayDetailsFragment2) this.target;
                // The header's play button starts playback as the floating play-now button does.
                fragment.checkCastAndPlay();
                return;
            }
            case 2: {
                HomeActivity2 activity = (HomeActivity2) this.target;
                InAppUpdateManager updateManager = activity.inAppUpdateManager;
                // With no manager the click does nothing. Otherwise completeUpdate asks Play's
                // AppUpdateManager to install an update that has already been downloaded.
                if (updateManager != null) {
                    updateManager.getAppUpdateManager().completeUpdate();
                }
                return;
            }
            case 3: {
                PortraitBigEpoxyView epoxyView = (PortraitBigEpoxyView) this.target;
                // The click is forwarded to the anchor listener with the anchor button as the
                // view, so that listener sees the same view no matter which element was tapped.
                View.OnClickListener anchorClickListener = epoxyView.anchorClickListener;
                anchorClickListener.onClick(epoxyView.anchorButton);
                return;
            }
            case 4: {
                ItemVideoCardViewHolder viewHolder = (ItemVideoCardViewHolder) this.target;
                viewHolder.toggleMute();
                return;
            }
            case 5: {
                // Id 5 wraps a plain callback rather than a screen, so any Kotlin lambda can serve
                // as the click action.
                Function0 onOkClick = (Function0) this.target;
                onOkClick.invoke();
                return;
            }
            case 6: {
                Fragment fragment = (GoVideoPlayerFragment) this.target;
                // getActivity is null once the fragment is detached, and then the back press is
                // skipped.
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 7: {
                PlayerOptionsDialog dialog = (PlayerOptionsDialog) this.target;
                dialog.dismiss(null);
                return;
            }
            case 8: {
                VideoControlView controlView = (VideoControlView) this.target;
                // isPlaying is read twice: once to choose the flipped icon, and again for the
                // value passed to onPlayPause.
                controlView.setPlayPauseIcon(!controlView.isPlaying());
                controlView.getOnPlayPause().invoke(controlView.isPlaying());
                return;
            }
            case 9: {
                Fragment fragment = (ErrorDetailFragment) this.target;
                Uri uri = Uri.parse("goplay://explore");
                Intent intent = new Intent();
                intent.setData(uri);
                // NEW_TASK together with CLEAR_TASK starts the target in a fresh task and removes
                // every activity already in it. The current activity is also finished, so the
                // error screen cannot be returned to.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(intent);
                fragment.requireActivity().finish();
                return;
            }
            case 10: {
                HeaderTimerReminderView reminderView = (HeaderTimerReminderView) this.target;
                // Haptics are enabled on the button first, because performHapticFeedback does
                // nothing on a view that has them disabled unless a flag overrides that.
                reminderView.binding.btnReminder.setHapticFeedbackEnabled(true);
                reminderView.binding.btnReminder.performHapticFeedback(0);
                ReminderClickCallback listener = reminderView.reminderClickListener;
                // The reminder listener is optional, and with none set only the haptic feedback
                // happens.
                if (listener != null) {
                    listener.onReminderClick();
                }
                return;
            }
            case 11: {
                LiveStreamPrivateChat chat = (LiveStreamPrivateChat) this.target;
                // Resets the shared create/join dialog into join mode. The title and OK button
                // both take the join_room text, the name field and error are cleared, the spinner
                // is hidden and OK is re-enabled, so no state from an earlier attempt remains
                // visible.
                chat.setJoinMode(true);
                chat.setPendingState(1);
                chat.getViewModel().setCreatingRoom(false);
                TextView titleText = chat.binding.createJoinDialog.tvTitle;
                int joinRoom = R.string.join_room;
                titleText.setText(joinRoom);
                chat.binding.createJoinDialog.btnOk.setText(joinRoom);
                chat.binding.createJoinDialog.etRoomName.setText("");
                chat.binding.createJoinDialog.tvError.setText(null);
                View progressBar = chat.binding.createJoinDialog.progressBar;
                progressBar.setVisibility(View.GONE);
                chat.binding.createJoinDialog.btnOk.setEnabled(true);
                chat.binding.createJoinDialog.etRoomName.requestFocus();
                // The runnable is posted to the chat view's message queue, so it runs only after
                // this click handler has returned.
                chat.requireView().post(new ChatRunnable(chat, 1));
                FullStreamData data = chat.getViewModel().getStreamData().getValue();
                // Analytics is sent only once stream data has loaded. A missing user id is sent as
                // an empty string, and nothing is tracked while EventSink.tracker is null.
                if (data != null) {
                    String userId;
                    AnalyticsEvent9 event = new AnalyticsEvent9(data.getPerformer().getName(), data.getEventId(), data.barcodeId, chat.getViewModel().getStreamSessionIdValue(), (userId = AuthSession.getUserId()) == null ? "" : userId, 8);
                    EventSink tracker = EventSink.getTracker();
                    if (tracker != null) {
                        tracker.track(event);
                    }
                }
                return;
            }
            case 12:
                ((TipMeterWidget) this.target).onTipMeterClicked();
                return;
            case 13:
                ((StreamerProfileFragment) this.target).onDisplayClicked();
                return;
            // Catches every id other than 0 to 13, including 14 and negative values.
            default:
                ((RecordedEventHeaderFragment) this.target).onHeaderButtonClicked();
                return;
        }
    }
}
