/*
 * Holds the views of a portrait event item: a ConstraintLayout root and fourteen child views,
 * handed in through the public constructor and kept in final fields. The class finds nothing
 * itself. The caller must locate every view and pass it in the constructor's order. getRoot
 * returns the root as a ConstraintLayout, so callers need no cast.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.telvazo.live.legacy.R;

/** Typed views of the item_event_portrait layout. */
public final class ItemEventPortraitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView eventNameField;

    @NonNull
    public final LinearLayout featuredParentField;

    @NonNull
    public final TextView futureScheduleField;

    @NonNull
    public final FlexboxLayout genreLayout;

    @NonNull
    public final LinearLayout liveIndicatorView;

    /**
     * The one field typed as FrameLayoutRootHolder rather than as a view class. Callers go through
     * it to reach the reminder icon's views.
     */
    @NonNull
    public final FrameLayoutRootHolder liveReminderIconCommon;

    @NonNull
    public final FrameLayout liveReminderIconContainer;

    @NonNull
    public final TextView pastScheduleField;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so the
     * past-schedule views are shown or hidden together.
     */
    @NonNull
    public final Group pastScheduleGroup;

    /**
     * ShapeableImageView takes its outline from a shape appearance, so corner shape comes from the
     * layout or style and not from this class.
     */
    @NonNull
    public final ShapeableImageView posterView;

    @NonNull
    public final TextView startInIndicator;

    @NonNull
    public final ShapeableImageView topGradientView;

    @NonNull
    public final TextView viewerCountField;

    @NonNull
    public final LinearLayout viewerCountLayout;

    public ItemEventPortraitBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView eventNameField, @NonNull LinearLayout featuredParentField,
            @NonNull TextView futureScheduleField, @NonNull FlexboxLayout genreLayout,
            @NonNull LinearLayout liveIndicatorView,
            @NonNull FrameLayoutRootHolder liveReminderIconCommon,
            @NonNull FrameLayout liveReminderIconContainer, @NonNull TextView pastScheduleField,
            @NonNull Group pastScheduleGroup, @NonNull ShapeableImageView posterView,
            @NonNull TextView startInIndicator, @NonNull ShapeableImageView topGradientView,
            @NonNull TextView viewerCountField, @NonNull LinearLayout viewerCountLayout) {
        // No null checks run here. @NonNull only warns at build time, so a null argument shows up
        // later, when a caller touches that field.
        this.rootView = rootView;
        this.eventNameField = eventNameField;
        this.featuredParentField = featuredParentField;
        this.futureScheduleField = futureScheduleField;
        this.genreLayout = genreLayout;
        this.liveIndicatorView = liveIndicatorView;
        this.liveReminderIconCommon = liveReminderIconCommon;
        this.liveReminderIconContainer = liveReminderIconContainer;
        this.pastScheduleField = pastScheduleField;
        this.pastScheduleGroup = pastScheduleGroup;
        this.posterView = posterView;
        this.startInIndicator = startInIndicator;
        this.topGradientView = topGradientView;
        this.viewerCountField = viewerCountField;
        this.viewerCountLayout = viewerCountLayout;
    }

    /**
     * The covariant ConstraintLayout return type lets callers use layout-specific methods on the
     * root directly.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
