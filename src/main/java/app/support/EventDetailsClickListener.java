/*
 * Click handler on the event details screen that either opens the performer's page or closes the
 * screen. It reads the source streamer username and the from-streamer flag from the hosting
 * activity's intent. It builds an event id chain from the recent stream ids plus this event's id.
 * The page opens when the performer differs from the source streamer or the screen wasn't reached
 * from the streamer activity; otherwise the screen exits.
 */
package app.support;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.home.details.EventDetailsAndWaitingRoomFragment;

import java.util.ArrayList;

public final class EventDetailsClickListener implements View.OnClickListener {
    public final EventDetailsAndWaitingRoomFragment fragment;
    public final FullStreamData streamData;

    public EventDetailsClickListener(EventDetailsAndWaitingRoomFragment eventDetailsAndWaitingRoomFragment, FullStreamData fullStreamData) {
        this.fragment = eventDetailsAndWaitingRoomFragment;
        this.streamData = fullStreamData;
    }

    public final void onClick(View view) {
        EventDetailsAndWaitingRoomFragment eventDetailsAndWaitingRoomFragment = this.fragment;
        // Both may be missing, giving a null username and false for the flag, and either case
        // leads to the performer page being opened.
        String stringExtra = eventDetailsAndWaitingRoomFragment.requireActivity().getIntent().getStringExtra("KEY_SOURCE_STREAMER_USERNAME");
        boolean booleanExtra = eventDetailsAndWaitingRoomFragment.requireActivity().getIntent().getBooleanExtra("KEY_IS_FROM_STREAMER_ACTIVITY", false);
        ArrayList arrayList = new ArrayList();
        // Recent ids come first and this event's id last, so for recent ids [a, b] and event c the
        // chain is [a, b, c].
        arrayList.addAll(eventDetailsAndWaitingRoomFragment.getLiveHostViewModel().getRecentStreamIds());
        arrayList.add(this.streamData.getEventId());
        LogHub.debug("event ID chain " + arrayList);
        // A different performer always opens the page, whatever the flag says.
        if (!Intrinsics.areEqual(this.streamData.getPerformer().getName(), stringExtra)) {
            // The stream and chat are disconnected before leaving, and the flag asks the fragment
            // to revalidate when it resumes.
            eventDetailsAndWaitingRoomFragment.shouldRevalidateOnResume = true;
            eventDetailsAndWaitingRoomFragment.disconnectStream();
            eventDetailsAndWaitingRoomFragment.getMessagingViewModel().disconnectChat();
            ComponentActivity requireActivity = eventDetailsAndWaitingRoomFragment.requireActivity();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.streamData.getPerformerPageLinkCta().getAppLink()));
            FullStreamData fullStreamData = this.streamData;
            intent.putExtra("KEY_EVENT_ID_CHAIN", arrayList);
            intent.putExtra("KEY_PERFORMER_WEBLINK", fullStreamData.getPerformerPageLinkCta().getWebLink());
            intent.putExtra("KEY_CALL_SOURCE", "event detail");
            // Started for a result with request code 12 so the activity can receive the outcome.
            requireActivity.startActivityForResult(intent, 12);
        } else if (!booleanExtra) {
            eventDetailsAndWaitingRoomFragment.shouldRevalidateOnResume = true;
            eventDetailsAndWaitingRoomFragment.disconnectStream();
            eventDetailsAndWaitingRoomFragment.getMessagingViewModel().disconnectChat();
            ComponentActivity requireActivity2 = eventDetailsAndWaitingRoomFragment.requireActivity();
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(this.streamData.getPerformerPageLinkCta().getAppLink()));
            FullStreamData fullStreamData2 = this.streamData;
            intent2.putExtra("KEY_EVENT_ID_CHAIN", arrayList);
            intent2.putExtra("KEY_PERFORMER_WEBLINK", fullStreamData2.getPerformerPageLinkCta().getWebLink());
            intent2.putExtra("KEY_CALL_SOURCE", "event detail");
            requireActivity2.startActivityForResult(intent2, 12);
        } else {
            // Same performer and reached from the streamer activity, so the screen closes instead
            // of opening that page again.
            eventDetailsAndWaitingRoomFragment.exitScreen();
        }
    }
}
