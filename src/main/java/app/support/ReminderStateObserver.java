/*
 * Observer that turns reminder results into button changes and tracking on the event-details
 * screen. Each update carries a ReminderHolder. A value that has not been handled yet restyles the
 * follow button to its reminded or not-reminded look. A holder marked fromCache also shows a toast
 * and sends a tracking event through the shared event sink. The two parts read the holder
 * separately, so a holder seen twice leaves the button alone but can toast and track again.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.obvaria.asphalt.utils.TextViewStyleExtKt;
import com.google.android.material.button.MaterialButton;
import com.telvazo.android.data.models.remindme.EventReminderResponse;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.home.details.EventDetailsAndWaitingRoomFragment;

public final class ReminderStateObserver<T> implements Observer {
    public final EventDetailsAndWaitingRoomFragment fragment;

    public ReminderStateObserver(EventDetailsAndWaitingRoomFragment eventDetailsAndWaitingRoomFragment) {
        this.fragment = eventDetailsAndWaitingRoomFragment;
    }

    /**
     * Example: a holder with changed false, fromCache true and a reminded value sets the button to
     * Reminder On, shows reminder_added and sends a TrackingEvent. If the same holder is delivered
     * again, the button is skipped because changed is now true, but the toast and the event
     * repeat.
     */
    @Override
    public final void onChanged(Object obj) {
        Object obj2;
        EventReminderResponse eventReminderResponse;
        ReminderHolder reminderHolder = (ReminderHolder) obj;
        String str = "rfc3339DateFormat.format( Date(timeInMillis) )";
        // Reading value sets changed to true, so only the first observation of a holder can
        // restyle the button, and later ones see null.
        if (reminderHolder.changed) {
            obj2 = null;
        } else {
            reminderHolder.changed = true;
            obj2 = reminderHolder.value;
        }
        // A null value, whether from an already-handled holder or a holder with a null value,
        // leaves the button unchanged.
        EventReminderResponse eventReminderResponse2 = (EventReminderResponse) obj2;
        String str2 = "changeRemindMeButtonState$lambda$45";
        String str3 = "changeRemindMeButtonState$lambda$44";
        if (eventReminderResponse2 != null) {
            EventDetailsAndWaitingRoomFragment eventDetailsAndWaitingRoomFragment = this.fragment;
            String str4 = "binding";
            // Reminded state: a filled button tinted with the pink colour and white text. binding
            // must be set by now, or an uninitialized-property exception is thrown.
            if (eventReminderResponse2.isReminded()) {
                EventDetailBinding eventDetailBinding = eventDetailsAndWaitingRoomFragment.binding;
                if (eventDetailBinding != null) {
                    MaterialButton materialButton = eventDetailBinding.followButton;
                    Intrinsics.checkNotNullExpressionValue(materialButton, str3);
                    TextViewStyleExtKt.setStyle(materialButton, R.style.Widget_MaterialComponents_Button);
                    materialButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(eventDetailsAndWaitingRoomFragment.requireContext(), R.color.goplay_other_pink)));
                    materialButton.setTextColor(Color.WHITE);
                    materialButton.setText("Reminder On");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(str4);
                    throw null;
                }
            } else {
                EventDetailBinding eventDetailBinding2 = eventDetailsAndWaitingRoomFragment.binding;
                if (eventDetailBinding2 != null) {
                    MaterialButton materialButton2 = eventDetailBinding2.followButton;
                    Intrinsics.checkNotNullExpressionValue(materialButton2, str2);
                    TextViewStyleExtKt.setStyle(materialButton2, R.style.Widget_MaterialComponents_Button_OutlinedButton);
                    materialButton2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#66000000")));
                    materialButton2.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(eventDetailsAndWaitingRoomFragment.requireContext(), R.color.goplay_other_pink)));
                    Context requireContext = eventDetailsAndWaitingRoomFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    materialButton2.setStrokeWidth((int) ViewFinder2.dpToPx(requireContext, 1));
                    materialButton2.setTextColor(Color.WHITE);
                    materialButton2.setText("Remind Me");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(str4);
                    throw null;
                }
            }
        }
        // This part ignores changed; only fromCache decides whether the toast and tracking run.
        if (!reminderHolder.fromCache) {
            eventReminderResponse = null;
        } else {
            eventReminderResponse = (EventReminderResponse) reminderHolder.value;
        }
        if (eventReminderResponse != null) {
            EventDetailsAndWaitingRoomFragment eventDetailsAndWaitingRoomFragment2 = this.fragment;
            Context requireContext2 = eventDetailsAndWaitingRoomFragment2.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            // The toast text follows isReminded: reminder_added when the reminder is set,
            // reminder_removed otherwise.
            FormattingKt.showToast(eventReminderResponse.isReminded() ? R.string.reminder_added : R.string.reminder_removed, requireContext2);
            if (eventReminderResponse.isReminded()) {
                // Without stream data on the view model nothing is tracked, although the toast has
                // already been shown.
                FullStreamData fullStreamData = eventDetailsAndWaitingRoomFragment2.getEventDetailViewModel().getStreamData().getValue();
                if (fullStreamData != null) {
                    String id = fullStreamData.getId();
                    String title = fullStreamData.getTitle();
                    // A null title, user id or user name is replaced by an empty string, so the
                    // event never carries null text.
                    if (title == null) {
                        title = "";
                    }
                    // The stream time is multiplied by 1000 and then formatted with the ISO date
                    // format.
                    String formatDate = AppUtils2.formatDate(fullStreamData.getTime() * 1000, IsoDateFormats.isoDateFormat, str);
                    String userId = AuthSession.getUserId();
                    if (userId == null) {
                        userId = "";
                    }
                    String userName = AuthSession.getUserName();
                    if (userName == null) {
                        userName = "";
                    }
                    long streamId = eventDetailsAndWaitingRoomFragment2.getEventDetailViewModel().getStreamId();
                    // The event also records the view model's stream id and the fixed source label
                    // event detail.
                    TrackingEvent trackingEvent = new TrackingEvent(id, title, formatDate, "", userId, userName, streamId, "event detail", 5);
                    EventSink eventSink = MoEngageHelper.sharedState;
                    // If no sink is set, the event is dropped without an error.
                    if (eventSink != null) {
                        eventSink.track(trackingEvent);
                    }
                }
            } else if (!eventReminderResponse.isReminded()) {
                FullStreamData fullStreamData2 = eventDetailsAndWaitingRoomFragment2.getEventDetailViewModel().getStreamData().getValue();
                if (fullStreamData2 != null) {
                    String id2 = fullStreamData2.getId();
                    String title2 = fullStreamData2.getTitle();
                    if (title2 == null) {
                        title2 = "";
                    }
                    String formatDate2 = AppUtils2.formatDate(fullStreamData2.getTime() * 1000, IsoDateFormats.isoDateFormat, str);
                    String userId2 = AuthSession.getUserId();
                    if (userId2 == null) {
                        userId2 = "";
                    }
                    String userName2 = AuthSession.getUserName();
                    if (userName2 == null) {
                        userName2 = "";
                    }
                    long streamId2 = eventDetailsAndWaitingRoomFragment2.getEventDetailViewModel().getStreamId();
                    // A reminder that was removed sends a ReminderRemovedEvent built from the same
                    // fields, with the stream id passed first.
                    ReminderRemovedEvent pageViewEvent = new ReminderRemovedEvent(streamId2, id2, title2, formatDate2, userId2, userName2);
                    EventSink eventSink2 = MoEngageHelper.sharedState;
                    if (eventSink2 != null) {
                        eventSink2.track(pageViewEvent);
                    }
                }
            }
        }
    }
}
