/*
 * Gives typed access to the views of the event info bottom sheet layout. inflate creates the
 * layout and hands its root to bind. bind finds eight required views by id, in field order, and
 * builds the binding only when every one exists; otherwise it throws an exception naming the first
 * missing id.
 */
package com.telvazo.live.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.buttons.AsphaltButton;
import com.telvazo.live.legacy.R;

/** Typed views of the event_info_bottom_sheet_layout layout. */
public final class EventInfoBottomSheetLayoutBinding implements ViewBinding {
    /**
     * The view the lookups searched from; getRoot returns it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AsphaltButton btnFollow;

    @NonNull
    public final View contentRoot;

    @NonNull
    public final TextView eventDescription;

    @NonNull
    public final TextView eventPerformerLike;

    @NonNull
    public final TextView eventPerformerName;

    @NonNull
    public final ImageView eventPoster;

    @NonNull
    public final View eventPosterFg;

    @NonNull
    public final TextView eventTitle;

    private EventInfoBottomSheetLayoutBinding(@NonNull View rootView,
            @NonNull AsphaltButton btnFollow, @NonNull View contentRoot,
            @NonNull TextView eventDescription, @NonNull TextView eventPerformerLike,
            @NonNull TextView eventPerformerName, @NonNull ImageView eventPoster,
            @NonNull View eventPosterFg, @NonNull TextView eventTitle) {
        this.rootView = rootView;
        this.btnFollow = btnFollow;
        this.contentRoot = contentRoot;
        this.eventDescription = eventDescription;
        this.eventPerformerLike = eventPerformerLike;
        this.eventPerformerName = eventPerformerName;
        this.eventPoster = eventPoster;
        this.eventPosterFg = eventPosterFg;
        this.eventTitle = eventTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EventInfoBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the root gets parent's layout params, then
        // adds the root by hand when attachToParent is set. The result goes straight to bind.
        View root = inflater.inflate(R.layout.event_info_bottom_sheet_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view; a view lacking one of the ids fails here rather than later on a null
     * field.
     */
    @NonNull
    public static EventInfoBottomSheetLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out here with id set to the failing view, so later lookups are
        // skipped. The error therefore reports only the first absent view in this order, even when
        // several are absent.
        missingId: {
            id = R.id.btn_follow;
            AsphaltButton btnFollow = rootView.findViewById(id);
            if (btnFollow == null) {
                break missingId;
            }
            id = R.id.content_root;
            View contentRoot = rootView.findViewById(id);
            if (contentRoot == null) {
                break missingId;
            }
            id = R.id.event_description;
            TextView eventDescription = rootView.findViewById(id);
            if (eventDescription == null) {
                break missingId;
            }
            id = R.id.event_performer_like;
            TextView eventPerformerLike = rootView.findViewById(id);
            if (eventPerformerLike == null) {
                break missingId;
            }
            id = R.id.event_performer_name;
            TextView eventPerformerName = rootView.findViewById(id);
            if (eventPerformerName == null) {
                break missingId;
            }
            id = R.id.event_poster;
            ImageView eventPoster = rootView.findViewById(id);
            if (eventPoster == null) {
                break missingId;
            }
            id = R.id.event_poster_fg;
            View eventPosterFg = rootView.findViewById(id);
            if (eventPosterFg == null) {
                break missingId;
            }
            id = R.id.event_title;
            TextView eventTitle = rootView.findViewById(id);
            if (eventTitle == null) {
                break missingId;
            }
            // Only reachable after all eight views were found.
            return new EventInfoBottomSheetLayoutBinding(rootView, btnFollow, contentRoot,
                    eventDescription, eventPerformerLike, eventPerformerName, eventPoster,
                    eventPosterFg, eventTitle);
        }
        // The id left by the break is turned into its resource name to build the message of the
        // thrown NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
