/*
 * A single listener type serves five callback interfaces. Each callback casts the stored target to
 * the type it needs and forwards to a helper on it. For processEvent and onInflateFinished, the id
 * picks the branch; onStreamReady, onSuccess and onInfo ignore the id. A MultiListener2 must
 * therefore be built with a target matching the callback it will receive, or the cast throws
 * ClassCastException when the callback arrives.
 */
package app.support;

import android.view.View;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.brightcove.cast.GoogleCastComponent;
import com.brightcove.player.captioning.tasks.LoadCaptionsTask;
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.BrightcoveShowHideController;
import com.brightcove.player.view.BrightcovePlayer;
import com.obvaria.app.util.PosterWithBadgeView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.CarouselFeedItemEpoxyView;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LandscapeThemeItemEpoxyView;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.PortraitSmallItemEpoxyView;
import com.telvazo.android.presentation.home.adapter.viewholder.l2.ItemVideoCardViewHolder;
import com.telvazo.android.presentation.vod.activity.GoPlayVodActivity;
import com.telvazo.common.R;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment;

import java.io.InputStream;

public final class MultiListener2 implements EventListener, LoadCaptionsTask.ResponseStreamListener, OnSuccessListener, AsyncLayoutInflater.OnInflateFinishedListener, IPlayer.OnInfoListener {

    /**
     * Not type-checked at construction: a wrong target only fails later, when a callback casts it.
     */
    public final Object target;
    public final int id;

    /**
     * The parameter is named player, but it can be any target the matching callback expects.
     */
    public MultiListener2(Object player, int id) {
        this.id = id;
        this.target = player;
    }

    @Override
    public final void processEvent(Event event) {
        // Only ids 0, 2, 3 and 4 have their own case (9 and the Brightcove fragment's stand in
        // MultiListener2Copies); every other id does nothing.
        switch (id) {
            case 0:
                GoogleCastComponent.b((GoogleCastComponent) target, event);
                break;
            case 2:
                ExoPlayerVideoDisplayComponent.i((ExoPlayerVideoDisplayComponent) target, event);
                break;
            case 3:
                BrightcoveShowHideController.a((BrightcoveShowHideController) target, event);
                break;
            case 4:
                BrightcovePlayer.b((BrightcovePlayer) target, event);
                break;
        }
    }

    @Override
    public final void onStreamReady(InputStream input) {
        // Ignores id and always expects a LoadCaptionsTask target.
        LoadCaptionsTask.b((LoadCaptionsTask) target, input);
    }

    @Override
    public final void onSuccess(Object o) {
        // The success result must be a Boolean or null, otherwise the cast throws.
        RemoteConfigManager.a((RemoteConfigManager) target, (Boolean) o);
    }

    @Override
    public final void onInflateFinished(View view, int resid, ViewGroup parent) {
        // Id 6 binds a carousel item (7, the landscape theme item, and the portrait small item stand
        // in MultiListener2Copies).
        switch (id) {
            case 6:
                CarouselFeedItemEpoxyView holder = (CarouselFeedItemEpoxyView) target;
                int i = CarouselFeedItemEpoxyView.DEFAULT_FLAG;
                // The target is cast before the null checks, and the checks reject a null holder
                // or a null view.
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                // With a null parent, the view is not attached, but the holder's fields below are
                // still filled in.
                if (parent != null) {
                    parent.addView(view);
                }

                View viewById = view.findViewById(R.id.feed_poster_with_badge);
                Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.feed_poster_with_badge)");
                holder.posterWithBadgeView = (PosterWithBadgeView) viewById;
                // feed_item_image is searched inside the poster-with-badge view, not the whole
                // inflated view, so it must be a child of that view.
                View viewById2 = viewById.findViewById(com.telvazo.android.R.id.feed_item_image);
                Intrinsics.checkNotNullExpressionValue(viewById2, "posterWithBadgeView.find…yId(R.id.feed_item_image)");
                holder.feedItemImage = (ImageView) viewById2;

                View viewById3 = view.findViewById(R.id.cv_feed_item_landscape_parent);
                Intrinsics.checkNotNullExpressionValue(viewById3, "view.findViewById(R.id.c…ed_item_landscape_parent)");
                ((CardView) viewById3).setRadius(0.0f);
                // The playback flag is set only after the poster and image fields are assigned, so
                // anything reacting to it can already read them.
                holder.getPlaybackFlag().setValue(Boolean.TRUE);
                break;
        }
    }

    @Override
    public final void onInfo(InfoBean info) {
        GoPlayVodActivity vodActivity = (GoPlayVodActivity) target;
        int zeroValue = GoPlayVodActivity.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(vodActivity, "this$0");
        // Only CurrentPosition info updates the activity. Its extra value is passed as the
        // position, and every other info code is ignored.
        if (info.getCode() == InfoCode.CurrentPosition) {
            vodActivity.setPosition(info.getExtraValue());
        }
    }
}
