/*
 * Callback for a time dialog, reporting either cancellation or a chosen hour and minute.
 */
package app.support;

public interface TimePickerListener {
    void onTimeDialogCancelled();

    void onTimeSelected(int hour, int minute);
}
