/*
 * Finds ten views of the live stream fragment under a root view and holds them as typed fields.
 * bind is the only entry, since the constructor is private, and it either returns a binding with
 * every field set or throws naming the first absent id. Seven fields are typed only as View, so
 * callers can use just View methods on them without a cast.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the fragment_live_stream layout. */
public final class FragmentLiveStreamBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View cohostContainer;

    @NonNull
    public final View eventEndedOverlayView;

    @NonNull
    public final FrameLayout fragmentVideo;

    @NonNull
    public final ImageView imgFiller;

    @NonNull
    public final View vwChatDim;

    @NonNull
    public final View vwHfGradient;

    /** The clean-mode label. */
    @NonNull
    public final TextView tvCleanMode;

    /** The background under the chat that a recorded stream shows. */
    @NonNull
    public final View bottomBackground;

    /** The shadow under the chat. */
    @NonNull
    public final View vwChatShadow;

    /** Shown while the tip meter's goal is reached. */
    @NonNull
    public final View tipMeterGoalReachedLayout;

    private FragmentLiveStreamBinding(@NonNull View rootView, @NonNull View cohostContainer,
            @NonNull View eventEndedOverlayView, @NonNull FrameLayout fragmentVideo,
            @NonNull ImageView imgFiller, @NonNull View vwChatDim, @NonNull View vwHfGradient,
            @NonNull TextView tvCleanMode, @NonNull View bottomBackground, @NonNull View vwChatShadow,
            @NonNull View tipMeterGoalReachedLayout) {
        this.rootView = rootView;
        this.cohostContainer = cohostContainer;
        this.eventEndedOverlayView = eventEndedOverlayView;
        this.fragmentVideo = fragmentVideo;
        this.imgFiller = imgFiller;
        this.vwChatDim = vwChatDim;
        this.vwHfGradient = vwHfGradient;
        this.tvCleanMode = tvCleanMode;
        this.bottomBackground = bottomBackground;
        this.vwChatShadow = vwChatShadow;
        this.tipMeterGoalReachedLayout = tipMeterGoalReachedLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * findViewById searches the root and its descendants. A view found under an id but of another
     * class fails with ClassCastException at the assignment, not with the missing-view message.
     */
    @NonNull
    public static FragmentLiveStreamBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in field order, so the reported id is the first missing one; if both
        // img_filler and vw_chat_shadow are absent, only img_filler is named.
        missingId: {
            // Setting id before each lookup lets the code after the block name the failed view;
            // moving an assignment below its lookup would report the previous id.
            id = R.id.cohost_container;
            View cohostContainer = rootView.findViewById(id);
            if (cohostContainer == null) {
                break missingId;
            }
            id = R.id.event_ended_overlay_view;
            View eventEndedOverlayView = rootView.findViewById(id);
            if (eventEndedOverlayView == null) {
                break missingId;
            }
            id = R.id.fragment_video;
            FrameLayout fragmentVideo = rootView.findViewById(id);
            if (fragmentVideo == null) {
                break missingId;
            }
            id = R.id.img_filler;
            ImageView imgFiller = rootView.findViewById(id);
            if (imgFiller == null) {
                break missingId;
            }
            id = R.id.vw_chat_dim;
            View vwChatDim = rootView.findViewById(id);
            if (vwChatDim == null) {
                break missingId;
            }
            id = R.id.vw_hf_gradient;
            View vwHfGradient = rootView.findViewById(id);
            if (vwHfGradient == null) {
                break missingId;
            }
            id = R.id.tv_clean_mode;
            TextView tvCleanMode = rootView.findViewById(id);
            if (tvCleanMode == null) {
                break missingId;
            }
            id = R.id.bottom_background;
            View bottomBackground = rootView.findViewById(id);
            if (bottomBackground == null) {
                break missingId;
            }
            id = R.id.vw_chat_shadow;
            View vwChatShadow = rootView.findViewById(id);
            if (vwChatShadow == null) {
                break missingId;
            }
            // A new view must be added both as a lookup step in this block and as a constructor
            // argument, or it stays unbound.
            id = R.id.tip_meter_goal_reached_layout;
            View tipMeterGoalReachedLayout = rootView.findViewById(id);
            if (tipMeterGoalReachedLayout == null) {
                break missingId;
            }
            // The arguments follow the constructor's parameter order; because seven are plain
            // Views, a swap here compiles and binds a field to the wrong view.
            return new FragmentLiveStreamBinding(rootView, cohostContainer, eventEndedOverlayView,
                    fragmentVideo, imgFiller, vwChatDim, vwHfGradient, tvCleanMode, bottomBackground, vwChatShadow, tipMeterGoalReachedLayout);
        }
        // getResourceName gives the package-qualified name of the form package:id/entry, so the
        // message identifies the exact layout id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
