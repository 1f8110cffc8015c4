/*
 * Handles a reminder click from the header fragment it was built with. A logged-out user is sent
 * to authentication through the parent fragment, cast to LiveStreamFragment. For a logged-in user
 * it reads the current stream data, notifies StreamEventDispatcher and records a tracking event.
 * It then launches a coroutine in the fragment's lifecycle scope that either removes or sets the
 * reminder, chosen by the reminder status held in that stream data.
 */
package com.telvazo.live.legacy.features.livestream.header;

import app.support.AppUtils2;
import app.support.AuthSession;
import app.support.ReminderClickCallback;
import app.support.EventSink;
import app.support.IsoDateFormats;
import app.support.StreamEventDispatcher;
import app.support.TrackingEvent;

import androidx.lifecycle.LifecycleOwnerKt;

import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ReminderClickListener implements ReminderClickCallback {
    public final LiveStreamHeaderFragment fragment;

    public ReminderClickListener(LiveStreamHeaderFragment liveStreamHeaderFragment) {
        this.fragment = liveStreamHeaderFragment;
    }

    @Override
    public final void onReminderClick() {
        if (AuthSession.isLoggedIn()) {
            final LiveStreamHeaderFragment liveStreamHeaderFragment = this.fragment;
            final FullStreamData fullStreamData = liveStreamHeaderFragment.getViewModel().getStreamData().getValue();
            // With no stream data loaded yet, the click does nothing at all, not even the
            // dispatcher call.
            if (fullStreamData == null) {
                return;
            }
            StreamEventDispatcher.INSTANCE.onReminderClick(fullStreamData.getEventId());
            String title;
            String userName;
            String userId;
            // Null title, user name and user id become empty strings; getTime() is multiplied by
            // 1000 before formatting, e.g. 90 becomes 90000, so it is treated as seconds.
            TrackingEvent trackingEvent = new TrackingEvent(fullStreamData.getEventId(),
                    (title = fullStreamData.getTitle()) == null ? "" : title,
                    AppUtils2.formatDate(fullStreamData.getTime() * 1000, IsoDateFormats.rfc3339DateFormat,
                            "rfc3339DateFormat.format( Date(timeInMillis) )"),
                    fullStreamData.getPerformer().getName(), fullStreamData.getId(),
                    (userName = AuthSession.getUserName()) == null ? "" : userName,
                    "",
                    (userId = AuthSession.getUserId()) == null ? "" : userId);
            // Without a tracker, tracking is skipped but the reminder toggle still runs.
            EventSink tracker = EventSink.getTracker();
            if (tracker != null) {
                tracker.track(trackingEvent);
            }
            // A set reminder is removed and a missing one set, in the fragment's lifecycle scope.
            final String id = fullStreamData.getId();
            FullStreamData.Reminder reminder = fullStreamData.getReminder();
            // A null reminder counts as not set, so the click sets one.
            if (reminder != null && reminder.status) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(liveStreamHeaderFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> RemoveEventReminderKt.removeEventReminder(liveStreamHeaderFragment, id, continuation));
                // The return keeps the set branch from also launching, so each click starts
                // exactly one coroutine.
                return;
            }
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(liveStreamHeaderFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> SetReminderToEventKt.setReminderToEvent(liveStreamHeaderFragment, id, continuation));
        } else {
            // The auth launch is tagged "remind".
            ((LiveStreamFragment) this.fragment.requireParentFragment()).openAuthentication(null, "remind");
        }
    }
}
