package app.support;

import android.view.View;

import com.telvazo.android.presentation.foryou.FollowPerformersRecommendationFragment;
import com.telvazo.android.presentation.home.fragment.ExploreFragment;
import com.telvazo.live.legacy.features.home.messaging.MessageActionsFragment;
import com.telvazo.live.legacy.features.livestream.giftlist.views.GiftDetailsAsphaltDialogView;
import com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.dialog.GiftListPortraitEpoxyView;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerSeekBar;

/**
 * The types of ClickHandler that nothing in the app creates, moved out of it: another version's
 * jobs on members this version's classes don't have (their own lambdas do that work): the For You
 * performers' and message actions' handleClick, a ClickableItem, the gift details'
 * defaultValue, the seek bar's more-detail click; and the portrait gift view of the recorded-event
 * gift list, a copy that stays out for good (only GiftListPortraitEpoxyModel, also out, creates it).
 * Also type 3, which ExploreFragment's toolbar still hands its third action: it calls
 * ExploreFragment.handleClick, which this version's ExploreFragment lacks; no member of it does a
 * third toolbar action (its toolbar's jobs are search, the token screen, the inbox and the token
 * card, each on its own listener), so in ClickHandler that action does nothing.
 * This file stays out of the build (README).
 */
public final class ClickHandlerCopies implements View.OnClickListener {
    public final int type;

    public final Object target;

    public ClickHandlerCopies(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 1:
                FollowPerformersRecommendationFragment.handleClick((FollowPerformersRecommendationFragment) this.target);
                return;
            case 3:
                ExploreFragment.handleClick((ExploreFragment) this.target);
                return;
            case 7:
                ClickableItem item = (ClickableItem) this.target;
                Intrinsics.checkNotNullParameter(item, "$item");
                // clicked is set only after onItemClick returns. If the handler throws, the flag
                // is left unchanged.
                item.onItemClick.invoke(item.source, item.value);
                item.clicked = true;
                return;
            case 8:
                MessageActionsFragment.handleClick((MessageActionsFragment) this.target);
                return;
            case 11:
                GiftDetailsAsphaltDialogView giftDetailsAsphaltDialogView = (GiftDetailsAsphaltDialogView) this.target;
                int giftDetailsDefault = GiftDetailsAsphaltDialogView.defaultValue;
                Intrinsics.checkNotNullParameter(giftDetailsAsphaltDialogView, "this$0");
                // The back callback is optional, and a click with none set does nothing.
                Callback0<UnitValue> onBackClicked = giftDetailsAsphaltDialogView.onBackClicked;
                if (onBackClicked != null) {
                    onBackClicked.invoke();
                    return;
                }
                return;
            case 13:
                GiftListPortraitEpoxyView giftListPortraitEpoxyView = (GiftListPortraitEpoxyView) this.target;
                int giftListDefault = GiftListPortraitEpoxyView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(giftListPortraitEpoxyView, "this$0");
                // The gift callback receives the model this view currently holds.
                giftListPortraitEpoxyView.getOnGiftClicked().invoke(giftListPortraitEpoxyView.getModel());
                return;
            default:
                ApsaraMediaPlayerSeekBar apsaraMediaPlayerSeekBar = (ApsaraMediaPlayerSeekBar) this.target;
                int seekBarDefault = ApsaraMediaPlayerSeekBar.DEFAULT_PROGRESS;
                Intrinsics.checkNotNullParameter(apsaraMediaPlayerSeekBar, "this$0");
                // onMoreDetailClick must be set, since it is invoked without a null check.
                apsaraMediaPlayerSeekBar.onMoreDetailClick.invoke();
                return;
        }
    }
}
