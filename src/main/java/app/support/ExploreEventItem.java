/*
 * Event list item that binds the item_square layout. initializeViewBinding walks the inflated tree
 * and looks up each required child by id. If any child is missing, it throws with that view's
 * resource name; otherwise it packs the found views into an EventItemBinding. getViewBinding reads
 * eighteen of those views back out of the binding into an EventItemState. The constructor forwards
 * the event and performer data to EventItem, then rejects nulls in the required reference
 * arguments.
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
import com.telvazo.android.presentation.home.fragment.exploretab.item.EventState;
import com.telvazo.android.presentation.home.fragment.exploretab.item.StreamingOrientation;
import com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Declares no fields of its own. It supplies the layout id and the two conversions between an
 * inflated view, its binding and its state holder.
 */
public final class ExploreEventItem extends EventItem {
    /**
     * Builds the binding for a freshly inflated row. Each step stores its id in i before
     * searching, so when a search returns null, i still names the view that failed and the nesting
     * falls through to the throw at the end.
     */
    @Override
    public final ViewBinding initializeViewBinding(View view) {
        // Fails at once with Kotlin's null-parameter error if the view is null, before any lookup
        // runs.
        Intrinsics.checkNotNullParameter(view, "view");
        // Starts at the first id, so i is correct even when the very first lookup fails.
        int i = com.telvazo.android.R.id.additional_featured_bg;
        // Lookups run in alphabetical order of id name, so when several views are missing, the
        // error reports the alphabetically first one.
        View find = ViewFinder2.find(com.telvazo.android.R.id.additional_featured_bg, view);
        // Kept as a plain View with no cast, so any widget class satisfies this slot.
        if (find != null) {
            i = com.telvazo.android.R.id.avatar_view;
            // Each cast assumes the layout declares that widget class; a different class throws
            // ClassCastException instead of the missing-view error.
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder2.find(com.telvazo.android.R.id.avatar_view, view);
            if (shapeableImageView != null) {
                // This id comes from the agora module's R class rather than the app's own, so the
                // layout must use that module's id for this view.
                i = com.telvazo.agora.R.id.blurred_background_image_view;
                ImageView imageView = (ImageView) ViewFinder2.find(com.telvazo.agora.R.id.blurred_background_image_view, view);
                if (imageView != null) {
                    i = com.telvazo.android.R.id.event_name_field;
                    TextView textView = (TextView) ViewFinder2.find(com.telvazo.android.R.id.event_name_field, view);
                    if (textView != null) {
                        i = com.telvazo.android.R.id.featured_flag;
                        // featured_flag is a ConstraintLayout Group, a helper that controls the
                        // visibility of the views it references rather than holding children.
                        Group group = (Group) ViewFinder2.find(com.telvazo.android.R.id.featured_flag, view);
                        if (group != null) {
                            i = com.telvazo.android.R.id.featured_parent_field;
                            // featured_parent_field must be a LinearLayout; as with every lookup
                            // here, a null result ends the chain.
                            LinearLayout linearLayout = (LinearLayout) ViewFinder2.find(com.telvazo.android.R.id.featured_parent_field, view);
                            if (linearLayout != null) {
                                i = com.telvazo.android.R.id.future_schedule_field;
                                TextView textView2 = (TextView) ViewFinder2.find(com.telvazo.android.R.id.future_schedule_field, view);
                                if (textView2 != null) {
                                    i = com.telvazo.android.R.id.genre_layout;
                                    // The genre layout must be a FlexboxLayout.
                                    FlexboxLayout flexboxLayout = (FlexboxLayout) ViewFinder2.find(com.telvazo.android.R.id.genre_layout, view);
                                    if (flexboxLayout != null) {
                                        i = com.telvazo.android.R.id.left_guideline;
                                        // Guidelines and the barrier are ConstraintLayout helpers
                                        // with no content of their own, yet each is required here
                                        // like any other view.
                                        Guideline guideline = (Guideline) ViewFinder2.find(com.telvazo.android.R.id.left_guideline, view);
                                        if (guideline != null) {
                                            i = com.telvazo.android.R.id.live_indicator_view;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewFinder2.find(com.telvazo.android.R.id.live_indicator_view, view);
                                            if (linearLayout2 != null) {
                                                // The reminder icon and its container take their ids
                                                // from the common module's R class.
                                                i = com.telvazo.common.R.id.live_reminder_icon_common;
                                                View find2 = ViewFinder2.find(com.telvazo.common.R.id.live_reminder_icon_common, view);
                                                if (find2 != null) {
                                                    // The reminder icon is cast to FrameLayout and
                                                    // wrapped in a FrameLayoutRootHolder before the
                                                    // container is looked up. getViewBinding later reads
                                                    // liveReminderIcon.layout from the binding and
                                                    // null-checks it under the label root.
                                                    FrameLayoutRootHolder viewLiveReminderBinding = new FrameLayoutRootHolder((FrameLayout) find2);
                                                    i = com.telvazo.common.R.id.live_reminder_icon_container;
                                                    FrameLayout frameLayout = (FrameLayout) ViewFinder2.find(com.telvazo.common.R.id.live_reminder_icon_container, view);
                                                    if (frameLayout != null) {
                                                        i = com.telvazo.android.R.id.overflow_button;
                                                        // The overflow button is cast to AlohaIconView.
                                                        AlohaIconView imageView2 = (AlohaIconView) ViewFinder2.find(com.telvazo.android.R.id.overflow_button, view);
                                                        if (imageView2 != null) {
                                                            i = com.telvazo.android.R.id.past_schedule_field;
                                                            TextView textView3 = (TextView) ViewFinder2.find(com.telvazo.android.R.id.past_schedule_field, view);
                                                            if (textView3 != null) {
                                                                i = com.telvazo.android.R.id.past_schedule_group;
                                                                // past_schedule_group is a second Group, separate
                                                                // from featured_flag; both are passed into the
                                                                // binding.
                                                                Group group2 = (Group) ViewFinder2.find(com.telvazo.android.R.id.past_schedule_group, view);
                                                                if (group2 != null) {
                                                                    i = com.telvazo.android.R.id.performer_detail_field;
                                                                    TextView textView4 = (TextView) ViewFinder2.find(com.telvazo.android.R.id.performer_detail_field, view);
                                                                    if (textView4 != null) {
                                                                        i = com.telvazo.android.R.id.performer_name_field;
                                                                        TextView textView5 = (TextView) ViewFinder2.find(com.telvazo.android.R.id.performer_name_field, view);
                                                                        if (textView5 != null) {
                                                                            i = com.telvazo.android.R.id.poster_view;
                                                                            // poster_view is the second of three
                                                                            // ShapeableImageView lookups, alongside avatar_view
                                                                            // and top_gradient_view.
                                                                            ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewFinder2.find(com.telvazo.android.R.id.poster_view, view);
                                                                            if (shapeableImageView2 != null) {
                                                                                i = com.telvazo.android.R.id.profile_clickable;
                                                                                // profile_clickable is kept as a plain View like the
                                                                                // first lookup, so any widget class fits.
                                                                                View find3 = ViewFinder2.find(com.telvazo.android.R.id.profile_clickable, view);
                                                                                if (find3 != null) {
                                                                                    i = com.telvazo.android.R.id.right_guideline;
                                                                                    Guideline guideline2 = (Guideline) ViewFinder2.find(com.telvazo.android.R.id.right_guideline, view);
                                                                                    if (guideline2 != null) {
                                                                                        i = com.telvazo.android.R.id.schedule_viewer_count_barrier;
                                                                                        // The barrier is required just like the guidelines:
                                                                                        // if it is absent, the whole binding fails.
                                                                                        Barrier barrier = (Barrier) ViewFinder2.find(com.telvazo.android.R.id.schedule_viewer_count_barrier, view);
                                                                                        if (barrier != null) {
                                                                                            i = com.telvazo.android.R.id.start_in_indicator;
                                                                                            TextView textView6 = (TextView) ViewFinder2.find(com.telvazo.android.R.id.start_in_indicator, view);
                                                                                            if (textView6 != null) {
                                                                                                i = com.telvazo.android.R.id.top_gradient_view;
                                                                                                ShapeableImageView shapeableImageView3 = (ShapeableImageView) ViewFinder2.find(com.telvazo.android.R.id.top_gradient_view, view);
                                                                                                if (shapeableImageView3 != null) {
                                                                                                    i = com.telvazo.android.R.id.viewer_count_field;
                                                                                                    TextView textView7 = (TextView) ViewFinder2.find(com.telvazo.android.R.id.viewer_count_field, view);
                                                                                                    if (textView7 != null) {
                                                                                                        i = com.telvazo.android.R.id.viewer_count_layout;
                                                                                                        LinearLayout linearLayout3 = (LinearLayout) ViewFinder2.find(com.telvazo.android.R.id.viewer_count_layout, view);
                                                                                                        if (linearLayout3 != null) {
                                                                                                            i = com.telvazo.android.R.id.was_live_indicator;
                                                                                                            // was_live_indicator is the last id checked, so
                                                                                                            // reaching the return means all twenty-six lookups
                                                                                                            // succeeded.
                                                                                                            TextView textView8 = (TextView) ViewFinder2.find(com.telvazo.android.R.id.was_live_indicator, view);
                                                                                                            if (textView8 != null) {
                                                                                                                // The root is cast to ConstraintLayout, so
                                                                                                                // item_square must have a ConstraintLayout at its
                                                                                                                // top. The arguments are positional: the root plus
                                                                                                                // nineteen found views, in the order
                                                                                                                // EventItemBinding's constructor declares them.
                                                                                                                return new EventItemBinding((ConstraintLayout) view, find, shapeableImageView, textView, group, textView2, flexboxLayout, linearLayout2, viewLiveReminderBinding, frameLayout, textView3, group2, textView4, textView5, shapeableImageView2, find3, textView6, shapeableImageView3, textView7, linearLayout3);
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
        // Reached only when some lookup returned null. getResourceName turns i into a full name,
        // for example one ending in id/poster_view, so the message says which view the layout
        // lacks.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Names the layout to inflate. initializeViewBinding expects exactly this layout's ids and
     * widget classes, so the two must change together.
     */
    @Override
    public final int getLayout() {
        return com.telvazo.android.R.layout.item_square;
    }

    /**
     * Converts a binding produced by initializeViewBinding into an EventItemState holding eighteen
     * of its views.
     */
    @Override
    public final EventItemState getViewBinding(ViewBinding rootViewProvider) {
        // The cast comes before the null check, so a null binding passes the cast and is then
        // rejected with Kotlin's parameter message; a binding of another class throws
        // ClassCastException.
        EventItemBinding viewBinding = (EventItemBinding) rootViewProvider;
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        // Locals are read in the order EventItemState expects, not the order of the layout
        // lookups.
        TextView textView = viewBinding.startInIndicator;
        TextView textView2 = viewBinding.futureScheduleField;
        Group group = viewBinding.pastScheduleGroup;
        TextView textView3 = viewBinding.pastScheduleField;
        LinearLayout linearLayout = viewBinding.liveIndicatorView;
        LinearLayout linearLayout2 = viewBinding.viewerCountLayout;
        TextView textView4 = viewBinding.viewerCountField;
        ShapeableImageView shapeableImageView = viewBinding.topGradientView;
        FrameLayout frameLayout = viewBinding.liveReminderIconContainer;
        // The reminder icon's view is taken from the nested holder's layout field, not stored
        // directly on the binding.
        FrameLayout frameLayout2 = viewBinding.liveReminderIcon.layout;
        Group group2 = viewBinding.featuredFlag;
        TextView textView5 = viewBinding.eventNameField;
        ShapeableImageView shapeableImageView2 = viewBinding.posterView;
        ShapeableImageView shapeableImageView3 = viewBinding.avatarView;
        View view = viewBinding.profileClickable;
        TextView textView6 = viewBinding.performerNameField;
        TextView textView7 = viewBinding.performerDetailField;
        FlexboxLayout flexboxLayout = viewBinding.genreLayout;
        // Each check fails with an exception naming its field when the value is null. The checks
        // run only after every read, so the first null in this listed order is the one reported.
        Intrinsics.checkNotNullExpressionValue(textView, "startInIndicator");
        Intrinsics.checkNotNullExpressionValue(textView2, "futureScheduleField");
        Intrinsics.checkNotNullExpressionValue(group, "pastScheduleGroup");
        Intrinsics.checkNotNullExpressionValue(textView3, "pastScheduleField");
        Intrinsics.checkNotNullExpressionValue(linearLayout, "liveIndicatorView");
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "viewerCountLayout");
        Intrinsics.checkNotNullExpressionValue(textView4, "viewerCountField");
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "topGradientView");
        Intrinsics.checkNotNullExpressionValue(frameLayout, "liveReminderIconContainer");
        // Labelled root rather than liveReminderIcon, so a failure here names the nested holder's
        // layout field.
        Intrinsics.checkNotNullExpressionValue(frameLayout2, "root");
        Intrinsics.checkNotNullExpressionValue(group2, "featuredFlag");
        Intrinsics.checkNotNullExpressionValue(textView5, "eventNameField");
        Intrinsics.checkNotNullExpressionValue(shapeableImageView2, "posterView");
        Intrinsics.checkNotNullExpressionValue(shapeableImageView3, "avatarView");
        Intrinsics.checkNotNullExpressionValue(view, "profileClickable");
        Intrinsics.checkNotNullExpressionValue(textView6, "performerNameField");
        Intrinsics.checkNotNullExpressionValue(textView7, "performerDetailField");
        Intrinsics.checkNotNullExpressionValue(flexboxLayout, "genreLayout");
        // Argument order must match EventItemState's constructor, from the start-in indicator
        // first to the genre layout last.
        return new EventItemState(textView, textView2, group, textView3, linearLayout, linearLayout2, textView4, shapeableImageView, frameLayout, frameLayout2, group2, textView5, shapeableImageView2, shapeableImageView3, view, textView6, textView7, flexboxLayout);
    }

    // ignoredCount is not passed on to the superclass
    public ExploreEventItem(String eventId, String referenceId, String eventName, String eventDescription, boolean eventFlag, long eventCount, EventState eventState, String posterUrl, String avatarUrl, String optionalText, List<String> genres, String eventAppLink, Date serverDate, Date scheduleDate, StreamingOrientation streamingOrientation, boolean streamFlag, String performerName, String performerUserName, long ignoredCount, long performerCount, String performerAppLink, String performerWebLink, boolean performerFlag, boolean itemFlag) {
        // Java requires the super call first, so every argument reaches EventItem before the null
        // checks below run, and those checks run only after the superclass constructor returns.
        super(eventId, referenceId, eventName, eventDescription, eventFlag, eventCount, eventState, posterUrl, avatarUrl, optionalText, genres, eventAppLink, serverDate, scheduleDate, streamingOrientation, streamFlag, performerName, performerUserName, performerCount, performerAppLink, performerWebLink, performerFlag, itemFlag);
        // Sixteen of the seventeen reference parameters are checked; optionalText is the only one
        // left unchecked, so it may be null.
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(referenceId, "referenceId");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(eventDescription, "eventDescription");
        Intrinsics.checkNotNullParameter(eventState, "eventState");
        Intrinsics.checkNotNullParameter(posterUrl, "posterUrl");
        Intrinsics.checkNotNullParameter(avatarUrl, "avatarUrl");
        // genres must be a non-null list, but an empty list passes this check.
        Intrinsics.checkNotNullParameter(genres, "genres");
        Intrinsics.checkNotNullParameter(eventAppLink, "eventAppLink");
        // Both the server date and the schedule date are required; neither has a default.
        Intrinsics.checkNotNullParameter(serverDate, "serverDate");
        Intrinsics.checkNotNullParameter(scheduleDate, "scheduleDate");
        Intrinsics.checkNotNullParameter(streamingOrientation, "streamingOrientation");
        Intrinsics.checkNotNullParameter(performerName, "performerName");
        Intrinsics.checkNotNullParameter(performerUserName, "performerUserName");
        Intrinsics.checkNotNullParameter(performerAppLink, "performerAppLink");
        Intrinsics.checkNotNullParameter(performerWebLink, "performerWebLink");
    }
}
