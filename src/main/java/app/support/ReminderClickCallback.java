package app.support;

/**
 * Told when the reminder button of the live stream's pre-live timer is clicked.
 */
public interface ReminderClickCallback
{
    void onReminderClick();
}
