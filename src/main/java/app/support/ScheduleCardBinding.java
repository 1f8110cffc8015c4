/*
 * Holds the card layout's views, which are passed in already found, so callers reach them as
 * fields; getRoot returns whatever was given as rootView.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the item_front_card layout. */
public final class ScheduleCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * cardView is stored apart from rootView, and getRoot hands back only rootView.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView liveCardBannerImage;

    @NonNull
    public final TextView liveCardDescription;

    @NonNull
    public final TextView liveCardTitle;

    /**
     * The live and upcoming indicators are both kept; which one is shown is up to the code that
     * holds the binding.
     */
    @NonNull
    public final ConstraintLayout scheduleLiveIndicator;

    @NonNull
    public final ConstraintLayout scheduleUpcomingIndicator;

    /**
     * Nothing is looked up or checked here, so the caller must find every view and pass it
     * non-null, in this parameter order.
     */
    public ScheduleCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
            @NonNull ImageView liveCardBannerImage, @NonNull TextView liveCardDescription,
            @NonNull TextView liveCardTitle, @NonNull ConstraintLayout scheduleLiveIndicator,
            @NonNull ConstraintLayout scheduleUpcomingIndicator) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.liveCardBannerImage = liveCardBannerImage;
        this.liveCardDescription = liveCardDescription;
        this.liveCardTitle = liveCardTitle;
        this.scheduleLiveIndicator = scheduleLiveIndicator;
        this.scheduleUpcomingIndicator = scheduleUpcomingIndicator;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

}
