/*
 * Routes clicks from many screens through one View.OnClickListener: each instance holds a target
 * object and an int type, and onClick switches on type, casts the target and runs that screen's
 * action. The actions clear and refocus a search field, forward to a card's anchor listener, open
 * profile editing, go back or up, share a chat room, scroll to a pinned chat item and open the
 * live-stream actions. Every click reads the target's fields as they are at that moment, so the
 * listener can be created before the target is fully set up.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.databinding.ObservableField;

import com.obvaria.app.util.SearchBarView;
import com.telvazo.android.presentation.editprofile.EditProfileActivity;
import com.telvazo.android.presentation.home.adapter.epoxy.l2.GenericLiveCardEpoxyView;
import com.telvazo.android.presentation.home.fragment.HomeProfileFragment2;
import com.telvazo.android.presentation.mission.activity.UserMissionListActivity;
import com.telvazo.android.presentation.seeAll.fragment.SeeAllFragment;
import com.telvazo.live.legacy.custom.view.MyNestedScrollView;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPublicChat;
import com.telvazo.live.legacy.features.livestream.header.LiveStreamHeaderFragment;

import java.util.AbstractMap;

import kotlin.Pair;

/**
 * One listener serves many click targets. type picks the branch, and target must be of the class
 * that branch casts to, or a ClassCastException is thrown. A type with no branch does nothing; the
 * types nothing in the app creates, and the explore toolbar's third action (type 3, whose body this
 * version's ExploreFragment lacks), are in ClickHandlerCopies.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Picks the branch in onClick; it is final, so one instance performs the same action on every
     * click.
     */
    public final int type;

    /**
     * Stored untyped and cast only when a click arrives, so a wrong class surfaces at click time,
     * not at construction.
     */
    public final Object target;

    /**
     * Takes the target first and the type second, the reverse of the field order.
     */
    public ClickHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Each handled case ends in a return or a throw, so no case falls through into the next.
        switch (this.type) {
            case 0:
                SearchBarView searchBarView = (SearchBarView) this.target;
                int searchBarDefault = SearchBarView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchBarView, "this$0");
                // Clears the text before focusing, then asks the input method service to show the
                // keyboard for that field; if the service is unavailable the field is still
                // cleared and focused.
                searchBarView.getSearchInput().setText("");
                searchBarView.getSearchInput().requestFocus();
                EditText editText = searchBarView.getSearchInput();
                Context context = searchBarView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                InputMethodManager inputMethodManager = androidx.core.content.ContextCompat.getSystemService(context, InputMethodManager.class);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText, 0);
                    return;
                }
                return;
            case 2:
                GenericLiveCardEpoxyView genericLiveCardEpoxyView = (GenericLiveCardEpoxyView) this.target;
                Intrinsics.checkNotNullParameter(genericLiveCardEpoxyView, "this$0");
                // Forwards the click with anchorButton as the view, not the view that was clicked;
                // the listener must have been assigned first, or an uninitialized property error
                // is thrown.
                View.OnClickListener onClickListener = genericLiveCardEpoxyView.anchorClickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(genericLiveCardEpoxyView.anchorButton);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("anchorClickListener");
                    throw null;
                }
            case 4:
                HomeProfileFragment2 homeProfileFragment2 = (HomeProfileFragment2) this.target;
                Intrinsics.checkNotNullParameter(homeProfileFragment2, "this$0");
                AccountViewModel accountViewModel = homeProfileFragment2.profileViewModel;
                // Falls back to an empty string when the view model, its endDate field or the
                // field's value is null, so the logged event never receives null.
                String str = null;
                if (accountViewModel != null) {
                    ObservableField<String> observableField = accountViewModel.endDate;
                    if (observableField != null) {
                        str = observableField.get();
                    }
                }
                if (str == null) {
                    str = "";
                }
                // The event is logged before the edit profile screen is started for a result with
                // request code 913.
                homeProfileFragment2.logEvent(new TrackedEvent2(str, 2));
                homeProfileFragment2.startActivityForResult(new Intent(homeProfileFragment2.requireContext(), EditProfileActivity.class), 913);
                return;
            case 5:
                UserMissionListActivity userMissionListActivity = (UserMissionListActivity) this.target;
                Intrinsics.checkNotNullParameter(userMissionListActivity, "this$0");
                userMissionListActivity.onBackPressed();
                return;
            case 6:
                SeeAllFragment seeAllFragment = (SeeAllFragment) this.target;
                int seeAllDefault = SeeAllFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(seeAllFragment, "this$0");
                // Moves up one level using the NavController that ViewFinder2 returns for this
                // fragment.
                ViewFinder2.findNavController(seeAllFragment).navigateUp();
                return;
            case 9:
                LiveStreamPrivateChat privateChat = (LiveStreamPrivateChat) this.target;
                Intrinsics.checkNotNullParameter(privateChat, "this$0");
                privateChat.shareRoom();
                return;
            case 10:
                LiveStreamPublicChat publicChat = (LiveStreamPublicChat) this.target;
                Intrinsics.checkNotNullParameter(publicChat, "this$0");
                View pinned = publicChat.getCurrentPinnedView();
                // Acts only when a pinned view exists and is a key in the pinned merch map;
                // otherwise the click does nothing.
                if (pinned != null && publicChat.getPinnedMerchMap().containsKey(pinned)) {
                    // Auto-scroll is switched off and any running scroll cancelled before the
                    // manual scroll starts, so they do not compete.
                    publicChat.setAutoScrollAllowed(false);
                    publicChat.cancelScroll();
                    int offset = (int) FragmentExtFns.dpToPx(publicChat, 24);
                    // The target y is the pinned view's top minus the offset, clamped at 0.
                    // Example: top 200px with a 48px offset gives 152; a top of 30px gives 0, the
                    // top of the content.
                    int max = Math.max(0, pinned.getTop() - offset);
                    MyNestedScrollView myNestedScrollView = publicChat.binding.scrollView;
                    // smoothScrollBy takes deltas, so the current position is subtracted: from
                    // scroll (10, 300) to target y 152 the call is smoothScrollBy(-10, -148),
                    // which also returns x to 0.
                    myNestedScrollView.smoothScrollBy(0 - myNestedScrollView.getScrollX(), max - myNestedScrollView.getScrollY());
                }
                return;
            case 12:
                LiveStreamHeaderFragment liveStreamHeaderFragment = (LiveStreamHeaderFragment) this.target;
                Intrinsics.checkNotNullParameter(liveStreamHeaderFragment, "this$0");
                StreamEventDispatcher streamEventDispatcher = StreamEventDispatcher.INSTANCE;
                FullStreamData fullStreamData = liveStreamHeaderFragment.getViewModel().getStreamData().getValue();
                String barcodeId = null;
                if (fullStreamData != null) {
                    barcodeId = fullStreamData.barcodeId;
                }
                // String.valueOf turns a missing stream or barcode id into the text "null", so
                // trackActions always gets a non-null string.
                streamEventDispatcher.trackActions(String.valueOf(barcodeId));
                Context requireContext = liveStreamHeaderFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Pair[] pairs = new Pair[1];
                pairs[0] = new Pair("extra_action", 2);
                EventTracker.openAction(requireContext, "LiveStream.Actions", pairs);
                return;
        }
    }
}
