/*
 * One class that implements three callback interfaces, with an int code deciding some of their
 * behavior. fromBundle rebuilds MediaItem clipping properties when the code is 1 and a Timeline
 * otherwise. processEvent logs "error" when the code is 4 and "source not playable" otherwise. The
 * span-size callback ignores the code.
 */
package app.support;

import android.os.Bundle;

import com.airbnb.epoxy.EpoxyModel;
import com.brightcove.player.data.Optional;
import com.brightcove.player.edge.AbstractOfflineCatalog;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.telvazo.android.auth.common.extension.AuthCoreRxExtKt;
import com.telvazo.android.presentation.home.adapter.viewholder.l2.ItemVideoCardViewHolder;
import com.telvazo.android.presentation.search.fragment.SearchInitFragment;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;
import com.telvazo.common.views.share.epoxy.ShareOptionsEpoxyController;

public final class SwitchDispatcher implements Bundleable.Creator, EventListener, EpoxyModel.SpanSizeOverrideCallback {
    public final int kind;

    public SwitchDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Always passes its three arguments on to ShareOptionsEpoxyController.singleSpanSize,
        // whatever the code.
        return ShareOptionsEpoxyController.singleSpanSize(i, i2, i3);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 1:
                return MediaItem.ClippingProperties.CREATOR.fromBundle(bundle);
            default:
                // Every code other than 1 decodes the bundle as a Timeline.
                return Timeline.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public final void processEvent(Event event) {
        switch (this.kind) {
            case 4:
                LogHub.verbose("error");
                return;
            default:
                // Every code other than 4 logs this message, and the event is not otherwise used.
                LogHub.verbose("source not playable");
                return;
        }
    }
}
