/*
 * Writes a date picked in a date-picker dialog into the edit text of the field view it was built
 * for, formatted with that view's own date format.
 */
package app.support;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.telvazo.live.legacy.custom.adapter.epoxy.PrivyChallengeFieldEpoxyView;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final PrivyChallengeFieldEpoxyView view;

    public DateSetListener(PrivyChallengeFieldEpoxyView privyChallengeFieldEpoxyView) {
        this.view = privyChallengeFieldEpoxyView;
    }

    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        PrivyChallengeFieldEpoxyView privyChallengeFieldEpoxyView = this.view;
        Intrinsics.checkNotNullParameter(privyChallengeFieldEpoxyView, "");
        Calendar instance = Calendar.getInstance();
        // The dialog reports a zero-based month, the same convention Calendar.set uses, so it
        // passes straight through. The time of day stays at the current time and only the date
        // fields change.
        instance.set(i, i2, i3);
        privyChallengeFieldEpoxyView.getEditText().setText(privyChallengeFieldEpoxyView.getDateFormat().format(instance.getTime()));
    }
}
