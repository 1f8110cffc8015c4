/*
 * Routes player events and finished async inflations to one of several targets, chosen by id, and
 * casts the target to the class that id selects. For player events, id 9 logs and calls the video
 * card's pausePlayer, and any other id hides the recorded player's loader. For inflations, id 7
 * attaches the landscape theme card's view and keeps its image. Any other id attaches the portrait
 * small card's view, stores its poster, title, image and schedule views, and then sets its visible
 * flag. A target of the wrong class throws ClassCastException at the cast.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.cardview.widget.CardView;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.obvaria.app.util.PosterWithBadgeView;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LandscapeThemeItemEpoxyView;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.PortraitSmallItemEpoxyView;
import com.telvazo.android.presentation.home.adapter.viewholder.l2.ItemVideoCardViewHolder;
import com.telvazo.common.R;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment;

import kotlin.jvm.functions.Function1;

/**
 * The cases of MultiListener2 that nothing in the app hands out, moved out of it: another
 * version's video card pause and recorded player loader callbacks, and its inflation callbacks of
 * the landscape theme and portrait small cards (this version's cards bind their views in their own
 * inflation lambdas). This file stays out of the build (README).
 */
public final class MultiListener2Copies implements EventListener, AsyncLayoutInflater.OnInflateFinishedListener {
    /**
     * Receiver of both callbacks; its class must match the case that id picks, or the cast fails.
     */
    public final Object target;
    /**
     * Only 9 and 7 have their own cases; any other value takes the default branch of whichever
     * callback runs.
     */
    public final int id;

    public MultiListener2Copies(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void processEvent(Event event) {
        // Only id 9 selects the video card. Every other id, 7 included, treats the target as the
        // recorded player fragment.
        switch (id) {
            case 9:
                ItemVideoCardViewHolder holder = (ItemVideoCardViewHolder) target;
                int flag = ItemVideoCardViewHolder.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                LogHub.verbose("pause");
                ItemVideoCardViewHolder.pausePlayer();
                throw null;
            default:
                // A target that is not that fragment throws ClassCastException here, before the
                // loader is touched.
                BrightcoveMediaPlayerFragment fragment = (BrightcoveMediaPlayerFragment) target;
                int i5 = BrightcoveMediaPlayerFragment.TAG_UNUSED;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // If setShowLoader was never assigned, Kotlin's uninitialized-property exception
                // is thrown and the loader is left as it was.
                Function1 setShowLoader = fragment.setShowLoader;
                if (setShowLoader == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("setShowLoader");
                    throw null;
                }
                // Any event that reaches this branch hides the loader.
                setShowLoader.invoke(Boolean.FALSE);
                break;
        }
    }

    @Override
    public final void onInflateFinished(View view, int resid, ViewGroup parent) {
        // Only id 7 selects the landscape theme card; any other id, 9 included, treats the target
        // as the portrait small card.
        switch (id) {
            case 7:
                LandscapeThemeItemEpoxyView portraView = (LandscapeThemeItemEpoxyView) target;
                int i9 = LandscapeThemeItemEpoxyView.defaultIndex;
                Intrinsics.checkNotNullParameter(portraView, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                // A null parent leaves the view unattached, but its fields are still looked up and
                // stored.
                if (parent != null) {
                    parent.addView(view);
                }

                // The image sits inside the poster-with-badge view, so the poster is found first
                // and then searched for the image.
                View findViewById4 = view.findViewById(R.id.feed_poster_with_badge);
                Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.feed_poster_with_badge)");
                // Case 7 keeps only the image, not the poster view.
                View findViewById5 = ((PosterWithBadgeView) findViewById4).findViewById(com.telvazo.android.R.id.feed_item_image);
                Intrinsics.checkNotNullExpressionValue(findViewById5, "posterWithBadgeView.find…yId(R.id.feed_item_image)");

                // Assigned before attachedEvent is set to true, so the flag goes up only once the
                // image is in place.
                portraView.feedItemImage = (ImageView) findViewById5;
                portraView.attachedEvent.setValue(Boolean.TRUE);
                break;
            default:
                PortraitSmallItemEpoxyView portraView3 = (PortraitSmallItemEpoxyView) target;
                int i15 = PortraitSmallItemEpoxyView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(portraView3, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                if (parent != null) {
                    parent.addView(view);
                }

                // Unlike case 7, the poster view itself is kept in a field and then used for the
                // image lookup below.
                View findViewById22 = view.findViewById(R.id.feed_poster_with_badge);
                Intrinsics.checkNotNullExpressionValue(findViewById22, "view.findViewById(R.id.feed_poster_with_badge)");
                portraView3.posterWithBadgeView = (PosterWithBadgeView) findViewById22;
                View findViewById3 = view.findViewById(R.id.feed_item_title);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.feed_item_title)");
                portraView3.feedItemTitle = (TextView) findViewById3;
                // Re-read from the field, so the uninitialized-property check guards it.
                PosterWithBadgeView ptorBadge = portraView3.posterWithBadgeView;
                if (ptorBadge == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("posterWithBadgeView");
                    throw null;
                }

                View findViewById8 = ptorBadge.findViewById(com.telvazo.android.R.id.feed_item_image);
                Intrinsics.checkNotNullExpressionValue(findViewById8, "posterWithBadgeView.find…yId(R.id.feed_item_image)");
                portraView3.feedItemImage = (ImageView) findViewById8;

                // The card is given square corners with a zero radius; the card itself is not
                // stored.
                View findViewById9 = view.findViewById(R.id.cv_feed_item_landscape_parent);
                Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.c…ed_item_landscape_parent)");
                ((CardView) findViewById9).setRadius(0.0f);
                // Both schedule views are stored as AppCompatTextView, so other view classes under
                // these ids fail the cast.
                View findViewById6 = view.findViewById(R.id.schedule_date);
                Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.schedule_date)");
                portraView3.scheduleDate = (AppCompatTextView) findViewById6;
                View findViewById7 = view.findViewById(R.id.schedule_time);
                Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.schedule_time)");
                portraView3.scheduleTime = (AppCompatTextView) findViewById7;
                // Set last, after every view field has been assigned.
                portraView3.visibleFlag.setValue(Boolean.TRUE);
                break;
        }
    }
}
