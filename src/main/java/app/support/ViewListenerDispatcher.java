/*
 * One adapter class that serves several listener interfaces, with each instance bound to a target
 * object and an integer kind. The target is cast to whatever type the invoked method expects. An
 * instance must therefore be built with a target that matches the callback it is registered for,
 * or a ClassCastException follows. processEvent and onItemLongClick branch on kind, while
 * onInflateFinished, then and onClick ignore it and each serve a single target type. Most player
 * events go to static handlers on player-library classes, and the inflation callback wires an
 * async-inflated layout into a content playback view.
 */
package app.support;

import android.view.View;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brightcove.player.concurrency.ConcurrencyClient;
import com.brightcove.player.controller.BrightcoveAudioTracksController;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.mediacontroller.buttons.FullScreenButtonController;
import com.brightcove.player.view.BaseVideoView;
import com.obvaria.app.util.PosterWithBadgeView;
import com.obvaria.asphalt.aloha.icon.AlohaIconView;
import com.telvazo.android.R;
import com.telvazo.android.data.models.foryou.GenreData;
import com.telvazo.android.presentation.foryou.GenreRecommendationFragment;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.ContentPlaybackItemEpoxyView;
import com.telvazo.android.presentation.home.adapter.viewholder.l2.ItemVideoCardViewHolder;
import com.telvazo.android.presentation.home.view.FilterCarouselView;
import com.telvazo.live.legacy.features.profile.StreamerProfileFragment;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment;
import com.telvazo.live.legacy.item.PortraitItem;

import java.net.InetAddress;

public final class ViewListenerDispatcher implements EventListener, ViewClickListener2, AsyncLayoutInflater.OnInflateFinishedListener, Continuation2 {
    /**
     * Selects the branch in processEvent (0 to 4, 8, or any other value) and in onItemLongClick (6
     * or any other value).
     */
    public final int kind;
    /**
     * Receiver of the forwarded callback. Its expected type depends on the kind and on the method
     * being called.
     */
    public final Object target;

    @Override
    public final void onInflateFinished(View view, int resid, ViewGroup viewGroup) {
        ContentPlaybackItemEpoxyView contentPlaybackItemEpoxyView = (ContentPlaybackItemEpoxyView) this.target;
        int i = ContentPlaybackItemEpoxyView.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(contentPlaybackItemEpoxyView, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        // id tracks the id of the view being looked up so a missing one can be reported.
        int id = R.id.content_duration;
        // Required children are looked up in a fixed order. The first null stops the chain and
        // falls through to the error below.
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder2.findChildView(R.id.content_duration, view);
        if (appCompatTextView != null) {
            id = R.id.content_info;
            AlohaIconView alohaIconView = (AlohaIconView) ViewFinder2.findChildView(R.id.content_info, view);
            if (alohaIconView != null) {
                id = R.id.content_play;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder2.findChildView(R.id.content_play, view);
                if (appCompatImageView != null) {
                    id = R.id.content_playback_card;
                    CardView cardView = (CardView) ViewFinder2.findChildView(R.id.content_playback_card, view);
                    if (cardView != null) {
                        // The poster lookup sets id only after it fails, so a missing poster still
                        // produces an error that names content_playback_poster.
                        PosterWithBadgeView posterWithBadgeView = (PosterWithBadgeView) ViewFinder2.findChildView(R.id.content_playback_poster, view);
                        if (posterWithBadgeView != null) {
                            id = R.id.content_production_house;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder2.findChildView(R.id.content_production_house, view);
                            if (appCompatTextView2 != null) {
                                id = R.id.content_title;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder2.findChildView(R.id.content_title, view);
                                if (appCompatTextView3 != null) {
                                    // The card and the poster serve only as presence checks. The
                                    // binding receives the root layout and the five other views.
                                    contentPlaybackItemEpoxyView.layoutFeedItemContentPlaybackBinding = new PlaybackItemBinding((ConstraintLayout) view, appCompatTextView, alohaIconView, appCompatImageView, appCompatTextView2, appCompatTextView3);
                                    View findViewById = view.findViewById(R.id.content_playback_poster);
                                    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.content_playback_poster)");
                                    // The poster is stored on the view, and its feed_item_image
                                    // child is stored as the image. A missing child fails the
                                    // check that follows.
                                    View findViewById2 = (contentPlaybackItemEpoxyView.posterWithBadgeView = (PosterWithBadgeView) findViewById).findViewById(R.id.feed_item_image);
                                    Intrinsics.checkNotNullExpressionValue(findViewById2, "posterWithBadgeView.find…yId(R.id.feed_item_image)");
                                    contentPlaybackItemEpoxyView.feedItemImage = (ImageView) findViewById2;
                                    // With a null parent the inflated view stays unattached, but
                                    // the fields above are still assigned.
                                    if (viewGroup != null) {
                                        viewGroup.addView(view);
                                    }
                                    // Set last, after every field has been assigned and the view
                                    // attached.
                                    contentPlaybackItemEpoxyView.getPlaybackFlag().setValue(Boolean.TRUE);
                                    return;
                                }
                            }
                        } else {
                            id = R.id.content_playback_poster;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id holds the id that was being looked up.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void processEvent(Event event) {
        // Kinds 0 to 4 pass the event to a static handler on the matching player-library class,
        // and kind 8 handles a video card. Every other kind, including 5, 6 and 7, falls to
        // default. Java matches case 8 even though default is written before it.
        switch (this.kind) {
            case 0:
                ConcurrencyClient.j((ConcurrencyClient) this.target, event);
                return;
            case 1:
                BrightcoveAudioTracksController.d((BrightcoveAudioTracksController) this.target, event);
                return;
            case 2:
                BrightcoveMediaController.a((BrightcoveMediaController) this.target, event);
                return;
            case 3:
                FullScreenButtonController.a((FullScreenButtonController) this.target, event);
                return;
            case 4:
                BaseVideoView.e((BaseVideoView) this.target, event);
                return;
            default:
                BrightcoveMediaPlayerFragment brightcoveMediaPlayerFragment = (BrightcoveMediaPlayerFragment) this.target;
                Intrinsics.checkNotNullParameter(brightcoveMediaPlayerFragment, "this$0");
                // Every event routed here calls the fragment's callback with true.
                kotlin.jvm.functions.Function1 function1 = brightcoveMediaPlayerFragment.getOnControlsVisibilityChanged();
                if (function1 != null) {
                    function1.invoke(Boolean.TRUE);
                    return;
                } else {
                    // Runs only when onControlsVisibilityChanged has not been assigned.
                    Intrinsics.throwUninitializedPropertyAccessException("onControlsVisibilityChanged");
                    throw null;
                }
            case 8:
                ItemVideoCardViewHolder itemVideoCardViewHolder = (ItemVideoCardViewHolder) this.target;
                int i2 = ItemVideoCardViewHolder.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(itemVideoCardViewHolder, "this$0");
                // Any event routed to this kind logs a message and calls toggleThumbnail(true).
                LogHub.verbose("completed");
                itemVideoCardViewHolder.toggleThumbnail(true);
                // The holder never assigns its player view and skips it wherever it reads it, so
                // showing the poster again is all a completion does.
                return;
        }
    }

    @Override
    public final AsyncFuture then(Object obj) {
        ((SwitchDispatcher) this.target).getClass();
        // The target cast only checks its type. The array must not be empty, since reading index 0
        // of an empty array throws ArrayIndexOutOfBoundsException.
        InetAddress[] addresses = (InetAddress[]) obj;
        InetAddress address = addresses[0];
        // Only the first address is passed on, and any later ones are dropped.
        return new AsyncFuture<>(address);
    }

    @Override
    public final void onClick(GroupItem groupItem, View view) {
        // Every click goes to the carousel's clear-item handler, whatever kind is set.
        FilterCarouselView.onClearItemClick((FilterCarouselView) this.target, groupItem, view);
    }

    public final void onItemLongClick(GroupItem groupItem, View view) {
        int i = this.kind;
        // Kind 6 toggles a genre chip. Any other kind treats the target as a streamer profile
        // fragment.
        if (i == 6) {
            GenreRecommendationFragment genreRecommendationFragment = (GenreRecommendationFragment) this.target;
            int i2 = GenreRecommendationFragment.DEFAULT_POSITION;
            Intrinsics.checkNotNullParameter(genreRecommendationFragment, "this$0");
            Intrinsics.checkNotNullParameter(groupItem, "item");
            Intrinsics.checkNotNullParameter(view, "view");
            GenreChipModel genreChipModel = (GenreChipModel) groupItem;
            GenreData genreData = genreChipModel.genre;
            // The change follows the view's current state: an unselected chip adds its genre and a
            // selected one removes it. For example, an unselected chip leads to add and then
            // updateSelection(true).
            if (!view.isSelected()) {
                genreRecommendationFragment.getSelectedGenres().add(genreData);
            } else {
                genreRecommendationFragment.getSelectedGenres().remove(genreData);
            }
            // The submit button is refreshed after the genre collection changes and before the
            // chip's own state is flipped.
            genreRecommendationFragment.updateSubmitButton();
            genreChipModel.updateSelection(!view.isSelected());
        } else {
            StreamerProfileFragment streamerProfileFragment = (StreamerProfileFragment) this.target;
            Intrinsics.checkNotNullParameter(streamerProfileFragment, "this$0");
            Intrinsics.checkNotNullParameter(groupItem, "item");
            Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
            // Items that are not a PortraitItem become null and are ignored.
            PortraitItem portraitItem = groupItem instanceof PortraitItem ? (PortraitItem) groupItem : null;
            if (portraitItem != null) {
                streamerProfileFragment.onEventSelected(portraitItem);
            }
        }
    }

    /**
     * Arguments come in the order target, then kind. Nothing is validated here, so a mismatch only
     * shows up when a callback fires.
     */
    public ViewListenerDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
