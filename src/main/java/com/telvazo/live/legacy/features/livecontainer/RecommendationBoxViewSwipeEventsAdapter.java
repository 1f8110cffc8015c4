/*
 * Builds an Epoxy model list from a list of swipe-up events: one item model per event, then one
 * "see more" footer. Each item model gets a listener that routes performer taps to
 * onProfileClicked and item taps to onItemClickListener. Those two callbacks are looked up only
 * when a tap happens. The footer's callback is copied into its model during buildModels, so
 * changing it takes effect only after the next build.
 */
package com.telvazo.live.legacy.features.livecontainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import app.support.RecommendationBoxSeeMoreItemEpoxyModel;
import app.support.Intrinsics;
import com.airbnb.epoxy.TypedEpoxyController;
import com.telvazo.android.data.models.swipeup.SwipeupEvents;
import com.telvazo.live.legacy.features.livecontainer.recommendationbox.RecommendationBoxItemEpoxyView;
import com.telvazo.live.legacy.features.livecontainer.recommendationbox.RecommendationBoxItemEpoxyViewModel;

import java.util.List;

public final class RecommendationBoxViewSwipeEventsAdapter extends TypedEpoxyController<List<SwipeupEvents>> {

    /**
     * Both ids give Epoxy a stable key for diffing between builds: one fixed id for the footer,
     * and a prefix plus the event id for each item.
     */
    public static final String ID_FOOTER = "footer";
    public static final String ID_ITEM = "swipeup_item_";
    public static final Companion Companion = new Companion();

    /**
     * Called when the body of an event card is tapped; may be null.
     */
    private Function1<? super SwipeupEvents, Unit> onItemClickListener;

    /**
     * Called when the performer area of an event card is tapped; may be null.
     */
    private Function1<? super SwipeupEvents, Unit> onProfileClicked;

    /**
     * Given to the footer model at build time; may be null.
     */
    private Function0<Unit> onSeeMoreClickListener;

    @Override
    public void buildModels(List<SwipeupEvents> data) {
        List<SwipeupEvents> list = data;
        // With null data no item models are built, but the footer is still added below.
        if (list != null) {
            for (SwipeupEvents it : list) {
                RecommendationBoxItemEpoxyViewModel itemModel = new RecommendationBoxItemEpoxyViewModel();
                // An event with id 42 gets the model id "swipeup_item_42". Two events with the
                // same id would produce two models with the same id.
                itemModel.id(ID_ITEM + it.getId());
                // Sets bit 0 of the model's assigned-flags set before the event is stored in the
                // model.
                itemModel.assignedFlags.set(0);
                itemModel.swipeupEvent = it;
                // The listener reads the adapter's getters at tap time. Replacing a callback with
                // a setter therefore affects models that were already built, and a null callback
                // simply drops the tap.
                RecommendationBoxItemEpoxyView.RecommendationItemClickListener recommendationItemClickListener = new RecommendationBoxItemEpoxyView.RecommendationItemClickListener() {
                    @Override
                    public final void onPerformerClicked(SwipeupEvents item) {
                        Intrinsics.checkNotNullParameter(item, "item");
                        Function1<SwipeupEvents, Unit> onProfileClicked2 = RecommendationBoxViewSwipeEventsAdapter.this.getOnProfileClicked();
                        if (onProfileClicked2 != null) {
                            onProfileClicked2.invoke(item);
                        }
                    }

                    @Override
                    public final void onItemClicked(SwipeupEvents item2) {
                        Intrinsics.checkNotNullParameter(item2, "item");
                        Function1<SwipeupEvents, Unit> onItemClickListener2 = RecommendationBoxViewSwipeEventsAdapter.this.getOnItemClickListener();
                        if (onItemClickListener2 != null) {
                            onItemClickListener2.invoke(item2);
                        }
                    }
                };
                itemModel.clickListener = recommendationItemClickListener;
                itemModel.addTo(this);
            }
        }
        // The footer is added after the loop, so it always comes last, and it is present even when
        // the list is empty.
        RecommendationBoxSeeMoreItemEpoxyModel seeMoreModel = new RecommendationBoxSeeMoreItemEpoxyModel();
        seeMoreModel.id(ID_FOOTER);
        // Unlike the item listeners, this value is captured now. A later setOnSeeMoreClickListener
        // needs a rebuild to reach the footer.
        Function0<Unit> function0 = this.onSeeMoreClickListener;
        seeMoreModel.clickListener = function0;
        seeMoreModel.addTo(this);
    }

    public final Function1<SwipeupEvents, Unit> getOnItemClickListener() {
        return (Function1<SwipeupEvents, Unit>) this.onItemClickListener;
    }

    public final Function1<SwipeupEvents, Unit> getOnProfileClicked() {
        return (Function1<SwipeupEvents, Unit>) this.onProfileClicked;
    }

    public final Function0<Unit> getOnSeeMoreClickListener() {
        return this.onSeeMoreClickListener;
    }

    public final void setOnItemClickListener(Function1<? super SwipeupEvents, Unit> function1) {
        this.onItemClickListener = function1;
    }

    public final void setOnProfileClicked(Function1<? super SwipeupEvents, Unit> function1) {
        this.onProfileClicked = function1;
    }

    public final void setOnSeeMoreClickListener(Function0<Unit> function0) {
        this.onSeeMoreClickListener = function0;
    }

    public static final class Companion {
    }
}
