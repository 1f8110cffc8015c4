/*
 * Holds the views of an upcoming-events screen: a divider, a RecyclerView of events, a close image
 * and a title, under a ConstraintLayout root. It has no bind method and looks nothing up, so
 * callers must pass every view already found to the public constructor.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the fragment_see_all_upcoming_events layout. */
public final class SeeAllUpcomingEventsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView rvUpcomingEvents;

    @NonNull
    public final ImageView close;

    @NonNull
    public final AppCompatTextView title;

    public SeeAllUpcomingEventsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull RecyclerView rvUpcomingEvents, @NonNull ImageView close,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.divider = divider;
        this.rvUpcomingEvents = rvUpcomingEvents;
        this.close = close;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout type itself, so callers need no cast to reach
        // layout-specific methods.
        return rootView;
    }

}
