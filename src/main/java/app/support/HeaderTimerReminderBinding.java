/*
 * Holds the views of the pre-live timer and reminder header: reminder button, timer container,
 * status description, event status and event timer, under a ConstraintLayout root. The class has
 * only a public constructor, so the creating code must supply every view. Nothing here looks the
 * views up or checks them, and getRoot returns the root as passed.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.live.legacy.R;

/** Typed views of the widget_pre_live_timer_reminder_view layout. */
public final class HeaderTimerReminderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnReminder;

    @NonNull
    public final LinearLayout llTimerPrelive;

    @NonNull
    public final AlohaTextView tvStatusDesc;

    @NonNull
    public final AppCompatTextView tvStatusEvent;

    @NonNull
    public final AlohaTextView tvTimerEvent;

    public HeaderTimerReminderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnReminder, @NonNull LinearLayout llTimerPrelive,
            @NonNull AlohaTextView tvStatusDesc, @NonNull AppCompatTextView tvStatusEvent,
            @NonNull AlohaTextView tvTimerEvent) {
        this.rootView = rootView;
        this.btnReminder = btnReminder;
        this.llTimerPrelive = llTimerPrelive;
        this.tvStatusDesc = tvStatusDesc;
        this.tvStatusEvent = tvStatusEvent;
        this.tvTimerEvent = tvTimerEvent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
