package app.support;

import com.telvazo.android.data.models.remindme.EventReminderResponse;

import kotlinx.coroutines.flow.Flow;

/**
 * Reminder calls of one live event, keyed by its id: each flow emits the loading state, then the
 * event's reminder state or an error.
 */
public interface EventReminderApi {
    Flow<Resource<EventReminderResponse>> unRemindMe(String eventId);

    Flow<Resource<EventReminderResponse>> getRemindMeStatus(String eventId);

    Flow<Resource<EventReminderResponse>> remindMe(String eventId);
}
