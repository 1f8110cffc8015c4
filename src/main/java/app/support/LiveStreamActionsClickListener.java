/*
 * Click handler in the message actions fragment that records analytics. It sends a screen view
 * keyed by the stream's barcode id when stream data is loaded. It also sends a LiveStream.Actions
 * event with extra_action set to 1.
 */
package app.support;

import android.content.Context;
import android.view.View;

import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

import kotlin.Pair;

public final class LiveStreamActionsClickListener implements View.OnClickListener {
    public final LiveStreamMessageActionsFragment fragment;

    public LiveStreamActionsClickListener(LiveStreamMessageActionsFragment liveStreamMessageActionsFragment) {
        this.fragment = liveStreamMessageActionsFragment;
    }

    @Override
    public final void onClick(View view) {
        LiveStreamMessageActionsFragment fragment = this.fragment;
        FullStreamData data = fragment.getViewModel().getStreamData().getValue();
        // Stream data may not be loaded yet. The screen view is then skipped, but the action event
        // below is still sent.
        if (data != null) {
            EventTracker.INSTANCE.trackScreen(data.barcodeId, "LiveStreamMessageActionsFragment");
        }
        Context context = fragment.requireContext();
        // Event extras are passed as an array of key/value pairs, here with a single entry.
        Pair[] pairs = new Pair[1];
        Integer action = 1;
        pairs[0] = new Pair<>("extra_action", action);
        EventTracker.trackEvent(context, "LiveStream.Actions", pairs);
    }
}
