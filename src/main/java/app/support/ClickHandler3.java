/*
 * One click listener shared by many screens. The constructor stores a target object and a switch
 * id, and each click casts the target to the type that id expects and runs that screen's action.
 * Ids 2 to 6 and 8 to 12 have their own branches. Id 0 leaves the switch and runs the search-bar
 * code after it. Every other id restarts auto-scroll on a recorded chat. Several branches invoke
 * an optional callback held by the target and do nothing when that callback is null.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvaria.app.util.SearchBarView;
import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.presentation.home.fragment.HomeSearchHostFragment;
import com.telvazo.android.presentation.token.activity.TokenActivity;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;
import com.telvazo.android.presentation.vod.mediacontroller.VideoControlView;
import com.telvazo.common.alohacustom.AlohaCustomAlert;
import com.telvazo.live.legacy.custom.view.FloatingMissionButtonView;
import com.telvazo.live.legacy.features.home.messaging.MessageActionsFragment;
import com.telvazo.live.legacy.features.livecontainer.recommendationbox.RecommendationBoxItemEpoxyView;
import com.telvazo.live.legacy.features.livestream.customview.VirtualGiftWidget;
import com.telvazo.live.legacy.features.livestream.giftlist2.GiftListAsphaltDialogView2;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;
import com.telvazo.live.legacy.features.profile.StreamerProfileFragment;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedPublicChat;
import com.telvazo.live.legacy.item.PortraitItem;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;

public final class ClickHandler3 implements View.OnClickListener {
    /**
     * Picks the branch in onClick and must match the runtime type of target.
     */
    public final int switchId;
    /**
     * Cast on every click to the type that the branch for switchId expects.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int n2;
        switch (this.switchId) {
            default: {
                // Reached for ids 1 and 7 and for any id outside 0 to 12.
                RecordedPublicChat chat = (RecordedPublicChat)this.target;
                n2 = RecordedPublicChat.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(chat, "this$0");
                chat.restartAutoScroll();
                return;
            }
            case 12: {
                // A shown popup is dismissed first and then the room is shared; a null popup just
                // skips the dismiss.
                LiveStreamPrivateChat chat = (LiveStreamPrivateChat)this.target;
                n2 = LiveStreamPrivateChat.defaultType;
                Intrinsics.checkNotNullParameter(chat, "this$0");
                PopupWindow popupWindow = chat.getPopupWindow();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                chat.shareRoom();
                return;
            }
            case 11: {
                Fragment fragment = (LiveStreamMessageActionsFragment)this.target;
                n2 = LiveStreamMessageActionsFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Reports the LiveStream.Actions event with a single extra_action pair whose value
                // is 4.
                Pair[] pairs = new Pair[]{new Pair<>("extra_action", 4)};
                EventTracker.trackEvent(context, "LiveStream.Actions", pairs);
                return;
            }
            case 10: {
                View dialogView = (GiftListAsphaltDialogView2)this.target;
                Intrinsics.checkNotNullParameter(dialogView, "this$0");
                Context context = dialogView.getContext();
                n2 = TokenActivity.DEFAULT_VALUE;
                // The activity is started through the context of the dialog view, not of a
                // fragment or activity reference.
                Intent intent = new Intent(context, TokenActivity.class);
                dialogView.getContext().startActivity(intent);
                return;
            }
            case 9: {
                ((VirtualGiftWidget)this.target).toggleLockedLeaderboardTooltip();
                return;
            }
            case 8: {
                RecommendationBoxItemEpoxyView itemView = (RecommendationBoxItemEpoxyView)this.target;
                n2 = RecommendationBoxItemEpoxyView.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(itemView, "this$0");
                // A click does nothing until a listener is assigned to the item view.
                RecommendationBoxItemEpoxyView.RecommendationItemClickListener clickListener = itemView.clickListener;
                if (clickListener != null) {
                    clickListener.onItemClicked(itemView.getSwipeupEvent());
                    return;
                }
                return;
            }
            case 6: {
                FloatingMissionButtonView buttonView = (FloatingMissionButtonView)this.target;
                n2 = FloatingMissionButtonView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(buttonView, "this$0");
                // The view is hidden first, then the countdown is cancelled and dropped; clearing
                // the field lets a later click skip the cancel.
                buttonView.hide();
                CountDownTimer missionTimer = buttonView.missionTimer;
                if (missionTimer != null) {
                    missionTimer.cancel();
                }
                buttonView.missionTimer = null;
                return;
            }
            case 5: {
                AlohaCustomAlert alert = (AlohaCustomAlert)this.target;
                n2 = AlohaCustomAlert.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(alert, "this$0");
                // A null callback makes the click a no-op.
                Function0<Unit> ctaClickListener = alert.ctaClickListener;
                if (ctaClickListener != null) {
                    ctaClickListener.invoke();
                    return;
                }
                return;
            }
            case 4: {
                VideoControlView controlView = (VideoControlView)this.target;
                Intrinsics.checkNotNullParameter(controlView, "this$0");
                // The callback returned by getOnCCButtonPressed is invoked directly, with no null
                // check.
                controlView.getOnCCButtonPressed().invoke();
                return;
            }
            case 3: {
                GoVideoPlayerFragment fragment = (GoVideoPlayerFragment)this.target;
                n2 = GoVideoPlayerFragment.initialIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Subtitle options are built from the fragment's current subtitles, and this one
                // list feeds both the renderer factories and the adapter items below.
                ArrayList list = fragment.buildSubtitleOptions((ArrayList)fragment.getSubtitles());
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                View dialogView = fragment.getLayoutInflater().inflate(R.layout.layout_dialog_cc, null);
                Intrinsics.checkNotNullExpressionValue(dialogView, "view");
                // The dialog is stored on the fragment before the list is wired and is read back
                // from that field at the show step.
                fragment.optionDialog = new PlayerOptionsDialog(activity, dialogView);
                BookshelfUtils utils = new BookshelfUtils(fragment);
                BookshelfAdapter2 adapter = new BookshelfAdapter2(utils);
                RecyclerView recyclerView = (RecyclerView)dialogView.findViewById(R.id.list_subs);
                // The recycler gets a vertical linear layout and the adapter before any factories
                // or items are supplied.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                adapter.registerFactories(ListUtils.createRenderers(list));
                adapter.setItems(list);
                // The player's media controller is hidden before the options dialog is shown.
                fragment.videoView.getBrightcoveMediaController().hide();
                PlayerOptionsDialog optionDialog = fragment.optionDialog;
                if (optionDialog != null) {
                    PlayerOptionsDialog.show(optionDialog);
                    return;
                }
                // Reached only if optionDialog is null at this point, which ends the click with an
                // exception.
                Intrinsics.throwUninitializedPropertyAccessException("optionDialog");
                throw null;
            }
            case 2: {
                PurchaseCloseItem owner = (PurchaseCloseItem)this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Same optional-callback pattern, so a null callback leaves the click without
                // effect.
                Function0<Unit> callback = owner.callback;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
            case 0: 
        }
        // Reached only for id 0, whose case label falls out of the switch.
        SearchBarView searchBar = (SearchBarView)this.target;
        Intrinsics.checkNotNullParameter(searchBar, "this$0");
        Context context = searchBar.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // getSystemService can return null, and then the keyboard is left as it is.
        InputMethodManager inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager.class);
        if (inputMethodManager != null) {
            // Flags of 0 hide the soft keyboard of the search bar's window, whether it was shown
            // implicitly or explicitly.
            inputMethodManager.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
        }
        // The cleared callback runs after the keyboard is hidden and is skipped when no listener
        // is set.
        SearchBarView.OnQueryChangeListener clearListener = searchBar.getQueryChangeListener();
        if (clearListener != null) {
            clearListener.onQueryTextCleared();
        }
    }

    /**
     * The target comes first and the id second; a target whose type does not match the id fails
     * with ClassCastException on click, not here.
     */
    public ClickHandler3(Object object, int n2) {
        this.switchId = n2;
        this.target = object;
    }
}
