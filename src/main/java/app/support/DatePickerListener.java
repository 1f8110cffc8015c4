/*
 * Callbacks for a date dialog: one receives the chosen date, the other reports that the dialog was
 * cancelled.
 */
package app.support;

public interface DatePickerListener {

    void onDateSelected(int year,int month, int dayOfMonth);

    void onDateDialogCancelled();
}
