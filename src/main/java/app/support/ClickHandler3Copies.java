/*
 * Routes a click to one of three actions chosen by switchId, each run on target cast to the type
 * that id expects: 13 a StreamerProfileFragment, 7 a MessageActionsFragment and 1 a
 * HomeSearchHostFragment. Any other id falls through the switch and the click does nothing.
 * Because the cast happens inside onClick, a target of the wrong type for its id throws
 * ClassCastException only when the view is clicked, not when the listener is built.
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

/**
 * The switch ids of ClickHandler3 that nothing in the app creates, moved out of it: another
 * version's jobs on members this version's classes don't have (their own lambdas do that work):
 * the streamer profile's portraitItem/bindPortrait, the message actions' onLikeClicked and the
 * search host's private back navigation. This file stays out of the build (README).
 */
public final class ClickHandler3Copies implements View.OnClickListener {
    /**
     * Picks the branch in onClick; only 13, 7 and 1 have one, and each branch returns right after
     * its work.
     */
    public final int switchId;
    public final Object target;

    /**
     * Nothing is checked here, so any object and any id are accepted until the first click.
     */
    public ClickHandler3Copies(Object target, int switchId) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int n2;
        switch (this.switchId) {
            case 13: {
                // The fragment's own stored portraitItem is handed back to its bindPortrait.
                StreamerProfileFragment fragment = (StreamerProfileFragment)this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PortraitItem portraitItem = fragment.portraitItem;
                // Without a loaded portrait the click does nothing.
                if (portraitItem != null) {
                    fragment.bindPortrait(portraitItem);
                    return;
                }
                return;
            }
            case 7: {
                // The fragment is passed to the static onLikeClicked; unlike the other two
                // branches, no null check on target is made here before the call.
                MessageActionsFragment.onLikeClicked((MessageActionsFragment)this.target);
                return;
            }
            case 1: {
                HomeSearchHostFragment fragment = (HomeSearchHostFragment)this.target;
                n2 = HomeSearchHostFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The clicked view is ignored by every branch; only target and switchId decide
                // what runs.
                fragment.handleBackNavigation();
                return;
            }
        }
    }
}
