/*
 * Binds a portrait-layout event item. The constructor null-checks its arguments after handing them
 * to EventItem. initializeViewBinding finds every required child of the inflated item_portrait
 * view and wraps them in a PortraitEventBinding. getViewBinding then pulls the views that event
 * items share out of that binding into an EventItemState. The binding step must come first,
 * because getViewBinding casts to the concrete binding type. getSpanSize gives the item half of
 * the grid's span count.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.icon.AlohaIconView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.telvazo.android.R;
import com.telvazo.android.presentation.home.fragment.exploretab.item.EventState;
import com.telvazo.android.presentation.home.fragment.exploretab.item.StreamingOrientation;
import com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem;

import java.util.Date;
import java.util.List;

/**
 * Declares no fields of its own, so instances carry only what EventItem stores.
 */
public final class PortraitEventItem extends EventItem {
    /**
     * Java requires super to run first, so EventItem receives every argument before any of the
     * null checks below. A null required argument is only rejected after EventItem's constructor
     * has run.
     */
    public PortraitEventItem(String eventId, String referenceId, String eventName, String eventDescription, boolean eventFlag, long eventCount, final EventState eventState, String posterUrl, String avatarUrl, String extraText, List<String> genres, String eventAppLink, Date serverDate, Date scheduleDate, StreamingOrientation streamingOrientation, boolean streamFlag, String performerName, String performerUserName, long ignoredCount, long performerCount, String performerAppLink, String performerWebLink, boolean performerFlag, boolean extraFlag) {
        super(eventId, referenceId, eventName, eventDescription, eventFlag, eventCount, eventState, posterUrl, avatarUrl, extraText, genres, eventAppLink, serverDate, scheduleDate, streamingOrientation, streamFlag, performerName, performerUserName, performerCount, performerAppLink, performerWebLink, performerFlag, extraFlag);
        // Each check throws, naming the parameter, when its argument is null. They run in
        // parameter order, so with several nulls the earliest is reported. extraText is the only
        // object argument left unchecked and may be null; the booleans and longs are primitives.
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(referenceId, "referenceId");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(eventDescription, "eventDescription");
        Intrinsics.checkNotNullParameter(eventState, "eventState");
        Intrinsics.checkNotNullParameter(posterUrl, "posterUrl");
        Intrinsics.checkNotNullParameter(avatarUrl, "avatarUrl");
        Intrinsics.checkNotNullParameter(genres, "genres");
        Intrinsics.checkNotNullParameter(eventAppLink, "eventAppLink");
        Intrinsics.checkNotNullParameter(serverDate, "serverDate");
        Intrinsics.checkNotNullParameter(scheduleDate, "scheduleDate");
        Intrinsics.checkNotNullParameter(streamingOrientation, "streamingOrientation");
        Intrinsics.checkNotNullParameter(performerName, "performerName");
        Intrinsics.checkNotNullParameter(performerUserName, "performerUserName");
        Intrinsics.checkNotNullParameter(performerAppLink, "performerAppLink");
        Intrinsics.checkNotNullParameter(performerWebLink, "performerWebLink");
    }

    /**
     * Builds the binding by looking up children one at a time in a fixed order, each lookup nested
     * inside the success of the one before. The first id that cannot be found stops the descent
     * and control falls through to the exception at the end, so the message names exactly one
     * missing view. On success the passed view itself becomes the binding root.
     */
    @Override
    public final ViewBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // i is reassigned before every lookup and read after the nesting unwinds, so it must hold
        // the id of the lookup that failed. Assigning it anywhere else would put the wrong name in
        // the error.
        int i = R.id.additional_featured_bg;
        // A null from findChildView is treated as a missing view and leads to the error path. The
        // id goes first and the parent view second.
        View additionalFeaturedBg = ViewFinder.findChildView(i, view);
        if (additionalFeaturedBg != null) {
            i = R.id.avatar_view;
            // Later lookups are cast to the view class the layout is expected to declare. If the
            // layout uses a different class, the cast throws ClassCastException rather than the
            // missing-view exception below.
            ShapeableImageView avatarView = (ShapeableImageView) ViewFinder.findChildView(i, view);
            if (avatarView != null) {
                // This id and the two reminder ids come from other modules' R classes. They are
                // still searched for inside this item's view, so item_portrait has to contain
                // views with those ids.
                i = com.telvazo.agora.R.id.blurred_background_image_view;
                ImageView blurredBackgroundImageView = (ImageView) ViewFinder.findChildView(i, view);
                if (blurredBackgroundImageView != null) {
                    i = R.id.event_name_field;
                    TextView eventNameField = (TextView) ViewFinder.findChildView(i, view);
                    if (eventNameField != null) {
                        i = R.id.featured_flag;
                        // Group and Barrier are ConstraintLayout helpers rather than visible
                        // content, but they are found by id like any other child.
                        Group featuredFlag = (Group) ViewFinder.findChildView(i, view);
                        if (featuredFlag != null) {
                            i = R.id.featured_parent_field;
                            LinearLayout featuredParentField = (LinearLayout) ViewFinder.findChildView(i, view);
                            if (featuredParentField != null) {
                                i = R.id.future_schedule_field;
                                TextView futureScheduleField = (TextView) ViewFinder.findChildView(i, view);
                                if (futureScheduleField != null) {
                                    i = R.id.genre_layout;
                                    // The cast needs the layout to use the flexbox library's
                                    // FlexboxLayout; a plain layout with the same id fails it.
                                    FlexboxLayout genreLayout = (FlexboxLayout) ViewFinder.findChildView(i, view);
                                    if (genreLayout != null) {
                                        i = R.id.left_guideline;
                                        Guideline leftGuideline = (Guideline) ViewFinder.findChildView(i, view);
                                        if (leftGuideline != null) {
                                            i = R.id.live_indicator_view;
                                            LinearLayout liveIndicatorView = (LinearLayout) ViewFinder.findChildView(i, view);
                                            if (liveIndicatorView != null) {
                                                i = com.telvazo.common.R.id.live_reminder_icon_common;
                                                View liveReminderIconCommon = ViewFinder.findChildView(i, view);
                                                if (liveReminderIconCommon != null) {
                                                    // The reminder icon is an included layout whose root
                                                    // must be a FrameLayout. FrameLayoutRootHolder wraps
                                                    // that root, and getViewBinding later unwraps it
                                                    // through its layout field.
                                                    FrameLayoutRootHolder liveReminderIcon = new FrameLayoutRootHolder((FrameLayout) liveReminderIconCommon);
                                                    i = com.telvazo.common.R.id.live_reminder_icon_container;
                                                    // The container and the icon root are separate
                                                    // lookups, and both must be present.
                                                    FrameLayout liveReminderIconContainer = (FrameLayout) ViewFinder.findChildView(i, view);
                                                    if (liveReminderIconContainer != null) {
                                                        i = R.id.overflow_button;
                                                        AlohaIconView overflowButton = (AlohaIconView) ViewFinder.findChildView(i, view);
                                                        if (overflowButton != null) {
                                                            i = R.id.past_schedule_field;
                                                            TextView pastScheduleField = (TextView) ViewFinder.findChildView(i, view);
                                                            if (pastScheduleField != null) {
                                                                i = R.id.past_schedule_group;
                                                                Group pastScheduleGroup = (Group) ViewFinder.findChildView(i, view);
                                                                if (pastScheduleGroup != null) {
                                                                    i = R.id.performer_detail_field;
                                                                    TextView performerDetailField = (TextView) ViewFinder.findChildView(i, view);
                                                                    if (performerDetailField != null) {
                                                                        i = R.id.performer_name_field;
                                                                        TextView performerNameField = (TextView) ViewFinder.findChildView(i, view);
                                                                        if (performerNameField != null) {
                                                                            i = R.id.poster_view;
                                                                            ShapeableImageView posterView = (ShapeableImageView) ViewFinder.findChildView(i, view);
                                                                            if (posterView != null) {
                                                                                i = R.id.profile_clickable;
                                                                                View profileClickable = ViewFinder.findChildView(i, view);
                                                                                if (profileClickable != null) {
                                                                                    i = R.id.right_guideline;
                                                                                    Guideline rightGuideline = (Guideline) ViewFinder.findChildView(i, view);
                                                                                    if (rightGuideline != null) {
                                                                                        i = R.id.schedule_viewer_count_barrier;
                                                                                        Barrier scheduleViewerCountBarrier = (Barrier) ViewFinder.findChildView(i, view);
                                                                                        if (scheduleViewerCountBarrier != null) {
                                                                                            i = R.id.start_in_indicator;
                                                                                            TextView startInIndicator = (TextView) ViewFinder.findChildView(i, view);
                                                                                            if (startInIndicator != null) {
                                                                                                i = R.id.top_gradient_view;
                                                                                                ShapeableImageView topGradientView = (ShapeableImageView) ViewFinder.findChildView(i, view);
                                                                                                if (topGradientView != null) {
                                                                                                    i = R.id.viewer_count_field;
                                                                                                    TextView viewerCountField = (TextView) ViewFinder.findChildView(i, view);
                                                                                                    if (viewerCountField != null) {
                                                                                                        i = R.id.viewer_count_layout;
                                                                                                        LinearLayout viewerCountLayout = (LinearLayout) ViewFinder.findChildView(i, view);
                                                                                                        if (viewerCountLayout != null) {
                                                                                                            i = R.id.was_live_indicator;
                                                                                                            TextView wasLiveIndicator = (TextView) ViewFinder.findChildView(i, view);
                                                                                                            if (wasLiveIndicator != null) {
                                                                                                                // Arguments must line up with PortraitEventBinding's
                                                                                                                // constructor. The root cast needs the top element
                                                                                                                // of item_portrait to be a ConstraintLayout, so a
                                                                                                                // view inflated from another layout throws
                                                                                                                // ClassCastException here even if every child was
                                                                                                                // found.
                                                                                                                return new PortraitEventBinding((ConstraintLayout) view, additionalFeaturedBg, avatarView, eventNameField, featuredFlag, futureScheduleField, genreLayout, liveIndicatorView, liveReminderIcon, liveReminderIconContainer, pastScheduleField, pastScheduleGroup, performerDetailField, performerNameField, posterView, profileClickable, startInIndicator, topGradientView, viewerCountField, viewerCountLayout);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the numeric id back
        // into its full name, for example one ending in id/poster_view if the poster lookup
        // failed, so the message points at the layout entry that is absent.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Layout inflated for this item. initializeViewBinding expects every id it looks up to be inside it.
     */
    @Override
    public final int getLayout() {
        return R.layout.item_portrait;
    }

    /**
     * Gathers the views shared by event items into an EventItemState. The binding must be the
     * PortraitEventBinding made by initializeViewBinding, or the cast throws ClassCastException.
     */
    @Override
    public final EventItemState getViewBinding(ViewBinding viewBinding) {
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        PortraitEventBinding binding = (PortraitEventBinding) viewBinding;
        // Binding fields are copied to locals, null-checked, then passed on. The constructor order
        // differs from the read order: viewerCountLayout comes before viewerCountField, and
        // featuredFlag before eventNameField. A new field must therefore be placed by
        // EventItemState's parameter list, not by this block.
        TextView startInIndicator = binding.startInIndicator;
        TextView futureScheduleField = binding.futureScheduleField;
        Group pastScheduleGroup = binding.pastScheduleGroup;
        TextView pastScheduleField = binding.pastScheduleField;
        LinearLayout liveIndicatorView = binding.liveIndicatorView;
        TextView viewerCountField = binding.viewerCountField;
        LinearLayout viewerCountLayout = binding.viewerCountLayout;
        ShapeableImageView topGradientView = binding.topGradientView;
        FrameLayout liveReminderIconContainer = binding.liveReminderIconContainer;
        // The reminder icon is handed over as its FrameLayout root, under the name root, rather
        // than as the holder.
        FrameLayout root = binding.liveReminderIcon.layout;
        TextView eventNameField = binding.eventNameField;
        Group featuredFlag = binding.featuredFlag;
        ShapeableImageView posterView = binding.posterView;
        ShapeableImageView avatarView = binding.avatarView;
        View profileClickable = binding.profileClickable;
        TextView performerNameField = binding.performerNameField;
        TextView performerDetailField = binding.performerDetailField;
        FlexboxLayout genreLayout = binding.genreLayout;
        // Each check throws with the given name when its field is null, and they run in this
        // order. A binding with several null fields therefore reports viewerCountLayout before
        // viewerCountField, though they were read the other way round.
        Intrinsics.checkNotNullExpressionValue(startInIndicator, "startInIndicator");
        Intrinsics.checkNotNullExpressionValue(futureScheduleField, "futureScheduleField");
        Intrinsics.checkNotNullExpressionValue(pastScheduleGroup, "pastScheduleGroup");
        Intrinsics.checkNotNullExpressionValue(pastScheduleField, "pastScheduleField");
        Intrinsics.checkNotNullExpressionValue(liveIndicatorView, "liveIndicatorView");
        Intrinsics.checkNotNullExpressionValue(viewerCountLayout, "viewerCountLayout");
        Intrinsics.checkNotNullExpressionValue(viewerCountField, "viewerCountField");
        Intrinsics.checkNotNullExpressionValue(topGradientView, "topGradientView");
        Intrinsics.checkNotNullExpressionValue(liveReminderIconContainer, "liveReminderIconContainer");
        Intrinsics.checkNotNullExpressionValue(root, "root");
        Intrinsics.checkNotNullExpressionValue(featuredFlag, "featuredFlag");
        Intrinsics.checkNotNullExpressionValue(eventNameField, "eventNameField");
        Intrinsics.checkNotNullExpressionValue(posterView, "posterView");
        Intrinsics.checkNotNullExpressionValue(avatarView, "avatarView");
        Intrinsics.checkNotNullExpressionValue(profileClickable, "profileClickable");
        Intrinsics.checkNotNullExpressionValue(performerNameField, "performerNameField");
        Intrinsics.checkNotNullExpressionValue(performerDetailField, "performerDetailField");
        Intrinsics.checkNotNullExpressionValue(genreLayout, "genreLayout");
        return new EventItemState(startInIndicator, futureScheduleField, pastScheduleGroup, pastScheduleField, liveIndicatorView, viewerCountLayout, viewerCountField, topGradientView, liveReminderIconContainer, root, featuredFlag, eventNameField, posterView, avatarView, profileClickable, performerNameField, performerDetailField, genreLayout);
    }

    /**
     * Returns half the span count by integer division: 4 spans gives 2 and 6 gives 3, an odd 3
     * rounds down to 1, and a span count of 1 gives 0.
     */
    @Override
    public final int getSpanSize(int spanCount) {
        return spanCount / 2;
    }
}
