package com.telvazo.live.legacy.features.livestream.header;

import app.support.AppHelpers;
import app.support.AuthSession;
import app.support.Completion;
import app.support.Config;
import app.support.Intrinsics;
import app.support.IsoDateFormats;
import app.support.MoEngageHelper;
import app.support.MutableLiveValue;
import app.support.StreamEventDispatcher;
import app.support.TextBuilder;
import app.support.TrackingEvent;

import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment;

import kotlinx.coroutines.BuildersKt;

/**
 * Logged-in users send a tracking event and may toggle the event reminder; others are sent to
 * authentication.
 */
public final class ReminderClickListener implements Completion {
    public final LiveStreamHeaderFragment fragment;

    public ReminderClickListener(LiveStreamHeaderFragment liveStreamHeaderFragment) {
        this.fragment = liveStreamHeaderFragment;
    }

    @Override
    public final void onComplete() {
        if (AuthSession.isLoggedIn()) {
            LiveStreamHeaderFragment liveStreamHeaderFragment = this.fragment;
            final FullStreamData fullStreamData = (FullStreamData) liveStreamHeaderFragment.getStreamViewModel().getStreamData().getValue();
            // Without loaded stream data there is nothing to track or toggle, so the click is
            // ignored.
            if (fullStreamData == null) {
                return;
            }
            final LiveStreamHeaderFragment liveStreamHeaderFragment2 = this.fragment;
            StreamEventDispatcher.INSTANCE.onReminderClick(fullStreamData.getEventId());
            String title;
            String userId;
            String streamName;
            String token;
            // Null text fields become empty strings; the time is multiplied by 1000, e.g.
            // 1,700,000,000 s becomes 1,700,000,000,000 ms, before formatting as RFC 3339.
            TrackingEvent trackingEvent = new TrackingEvent(fullStreamData.getEventId(),
                    (title = fullStreamData.getTitle()) == null ? "" : title,
                    TextBuilder.formatDate(fullStreamData.getTime() * 1000, IsoDateFormats.rfc3339DateFormat,
                            "rfc3339DateFormat.format( Date(timeInMillis) )"),
                    fullStreamData.getPerformer().getName(), fullStreamData.getEventId(),
                    (userId = AuthSession.getUserId()) == null ? "" : userId,
                    (streamName = (String) ((MutableLiveValue) liveStreamHeaderFragment2.getStreamViewModel().streamInfo.name.getValue()).getValue()) == null ? "" : streamName,
                    (token = AuthSession.getToken()) == null ? "" : token);
            // Without a configured helper, tracking is skipped but the reminder toggle still runs.
            final MoEngageHelper moEngageHelper = Config.moEngageHelper;
            if (moEngageHelper != null) {
                moEngageHelper.track(trackingEvent);
            }
            // The reminder is toggled only when the performer's isEnabled() is false.
            if (!fullStreamData.getPerformer().isEnabled()) {
                Boolean bool = (Boolean) ((MutableLiveValue) liveStreamHeaderFragment2.getStreamViewModel().streamInfo.reminderSet.getValue()).getValue();
                // A null reminder state leaves the reminder unchanged; true removes it and false
                // sets it, each passed the fragment's lifecycle scope.
                if (bool != null) {
                    if (bool.booleanValue()) {
                        final String id = fullStreamData.getId();
                        BuildersKt.launch(AppHelpers.getLifecycleScope(liveStreamHeaderFragment2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LiveStreamHeaderFragment$removeEventReminder$1(liveStreamHeaderFragment2, id, null));
                        return;
                    }
                    final String id2 = fullStreamData.getId();
                    BuildersKt.launch(AppHelpers.getLifecycleScope(liveStreamHeaderFragment2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LiveStreamHeaderFragment$setReminderToEvent$1(liveStreamHeaderFragment2, id2, null));
                }
            }
        } else {
            // The auth launch is tagged "remind"; if liveStreamFragment is unset, an
            // uninitialized-property exception is thrown instead.
            LiveStreamFragment liveStreamFragment = this.fragment.liveStreamFragment;
            if (liveStreamFragment != null) {
                liveStreamFragment.launchAuthentication(null, "remind");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fragment");
                throw null;
            }
        }
    }
}
