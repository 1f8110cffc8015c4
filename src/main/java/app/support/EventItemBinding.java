/*
 * Holds typed references to the views of an explore event card: poster, avatar and gradient
 * images, name, performer, schedule, viewer-count and start texts, a genre flexbox, live and
 * reminder indicators, and a profile area. Every view is passed to the constructor, and getRoot
 * hands back the card's ConstraintLayout.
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
import com.telvazo.android.R;

/** Typed views of the item_explore_event layout. */
public final class EventItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View additionalFeaturedBg;

    @NonNull
    public final ShapeableImageView avatarView;

    @NonNull
    public final TextView eventNameField;

    /**
     * A ConstraintLayout Group, so setting its visibility shows or hides every view it references
     * at once rather than a single view.
     */
    @NonNull
    public final Group featuredFlag;

    @NonNull
    public final TextView futureScheduleField;

    @NonNull
    public final FlexboxLayout genreLayout;

    @NonNull
    public final LinearLayout liveIndicatorView;

    /**
     * Held apart from liveReminderIconContainer, so changing the icon and hiding its container are
     * separate calls on separate views.
     */
    @NonNull
    public final FrameLayoutRootHolder liveReminderIcon;

    @NonNull
    public final FrameLayout liveReminderIconContainer;

    @NonNull
    public final TextView pastScheduleField;

    /**
     * Also a Group; toggling it changes all views the layout lists in this group, not only
     * pastScheduleField.
     */
    @NonNull
    public final Group pastScheduleGroup;

    @NonNull
    public final TextView performerDetailField;

    @NonNull
    public final TextView performerNameField;

    @NonNull
    public final ShapeableImageView posterView;

    /**
     * Typed only as View, so without a cast just View methods such as click listeners are
     * available on it.
     */
    @NonNull
    public final View profileClickable;

    @NonNull
    public final TextView startInIndicator;

    @NonNull
    public final ShapeableImageView topGradientView;

    @NonNull
    public final TextView viewerCountField;

    @NonNull
    public final LinearLayout viewerCountLayout;

    public EventItemBinding(@NonNull ConstraintLayout rootView, @NonNull View additionalFeaturedBg,
            @NonNull ShapeableImageView avatarView, @NonNull TextView eventNameField,
            @NonNull Group featuredFlag, @NonNull TextView futureScheduleField,
            @NonNull FlexboxLayout genreLayout, @NonNull LinearLayout liveIndicatorView,
            @NonNull FrameLayoutRootHolder liveReminderIcon,
            @NonNull FrameLayout liveReminderIconContainer, @NonNull TextView pastScheduleField,
            @NonNull Group pastScheduleGroup, @NonNull TextView performerDetailField,
            @NonNull TextView performerNameField, @NonNull ShapeableImageView posterView,
            @NonNull View profileClickable, @NonNull TextView startInIndicator,
            @NonNull ShapeableImageView topGradientView, @NonNull TextView viewerCountField,
            @NonNull LinearLayout viewerCountLayout) {
        this.rootView = rootView;
        this.additionalFeaturedBg = additionalFeaturedBg;
        this.avatarView = avatarView;
        this.eventNameField = eventNameField;
        this.featuredFlag = featuredFlag;
        this.futureScheduleField = futureScheduleField;
        this.genreLayout = genreLayout;
        this.liveIndicatorView = liveIndicatorView;
        this.liveReminderIcon = liveReminderIcon;
        this.liveReminderIconContainer = liveReminderIconContainer;
        this.pastScheduleField = pastScheduleField;
        this.pastScheduleGroup = pastScheduleGroup;
        this.performerDetailField = performerDetailField;
        this.performerNameField = performerNameField;
        this.posterView = posterView;
        this.profileClickable = profileClickable;
        this.startInIndicator = startInIndicator;
        this.topGradientView = topGradientView;
        this.viewerCountField = viewerCountField;
        this.viewerCountLayout = viewerCountLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
