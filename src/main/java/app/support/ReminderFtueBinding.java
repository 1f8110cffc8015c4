/*
 * Gives typed access to the reminder first-time screen: an alert button, an illustration view and
 * the nested reminder icon layout, which gets its own ReminderIconBinding. Instances come only
 * from bind, which looks up each view in order and throws, naming the first missing ID.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView;
import com.telvazo.android.R;

/** Typed views of the layout_reminder_ftue layout. */
public final class ReminderFtueBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AlohaButton alertButton;

    @NonNull
    public final AlohaIllustrationView alertIllustView;

    @NonNull
    public final ReminderIconBinding liveReminderIcon;

    private ReminderFtueBinding(@NonNull View rootView, @NonNull AlohaButton alertButton,
            @NonNull AlohaIllustrationView alertIllustView,
            @NonNull ReminderIconBinding liveReminderIcon) {
        this.rootView = rootView;
        this.alertButton = alertButton;
        this.alertIllustView = alertIllustView;
        this.liveReminderIcon = liveReminderIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReminderFtueBinding bind(@NonNull View rootView) {
        // Keeps the ID last tried, so after a break the message can name it.
        int id;
        missingId: {
            id = R.id.alert_button;
            AlohaButton alertButton = rootView.findViewById(id);
            if (alertButton == null) {
                break missingId;
            }
            id = R.id.alert_illust_view;
            AlohaIllustrationView alertIllustView = rootView.findViewById(id);
            if (alertIllustView == null) {
                break missingId;
            }
            id = R.id.live_reminder_icon;
            View liveReminderIconView = rootView.findViewById(id);
            if (liveReminderIconView == null) {
                break missingId;
            }
            // Binding the nested layout runs its own lookup. If its container is missing, that
            // bind throws with its own ID rather than live_reminder_icon.
            ReminderIconBinding liveReminderIcon = ReminderIconBinding.bind(liveReminderIconView);
            return new ReminderFtueBinding(rootView, alertButton, alertIllustView, liveReminderIcon);
        }
        // For example, without alert_illust_view the button is found, the second lookup breaks,
        // and the message names alert_illust_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
