package app.support;

import com.telvazo.android.data.models.remindme.EventReminderResponse;

/**
 * Reminder calls keyed by a single string, each returning a Flow3 of ApiResponse.
 */
public interface EventReminderApi {
    Flow3<ApiResponse<EventReminderResponse>> cancelReminder(String str);

    Flow3<ApiResponse<EventReminderResponse>> createReminder(String str);

    Flow3<ApiResponse<EventReminderResponse>> fetchReminder(String str);
}
