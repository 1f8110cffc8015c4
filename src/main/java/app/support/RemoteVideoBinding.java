/*
 * Binds a participant tile by taking its root ConstraintLayout and looking up the avatar, the
 * containers, the name and two icon views once, in the constructor. Only bind creates it.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvara.circleinitialsview.CircleInitialsView;
import com.telvazo.live.legacy.R;

/**
 * Typed views of a participant tile (remote_view_epoxy_model): the initials avatar, the video
 * surface's container, and the name with the video-off and mic-off icons, which BaseItemHolder
 * anchors to the tile's top or bottom edge.
 */
public final class RemoteVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CircleInitialsView avatar;
    @NonNull
    public final FrameLayout surfaceContainer;
    @NonNull
    public final ConstraintLayout videoContainer;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final View videoView;
    @NonNull
    public final View overlayView;

    private RemoteVideoBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // root and rootView are the same object, so the public field and getRoot give one view.
        this.root = rootView;
        this.avatar = rootView.findViewById(R.id.remote_avatar);
        this.surfaceContainer = rootView.findViewById(R.id.remote_surface_container);
        this.videoContainer = rootView.findViewById(R.id.remote_video_container);
        this.nameView = rootView.findViewById(R.id.remote_name);
        // videoView holds the view with the video-off icon ID, and overlayView holds the one with
        // the mic-off icon ID.
        this.videoView = rootView.findViewById(R.id.remote_video_off_icon);
        this.overlayView = rootView.findViewById(R.id.remote_mic_off_icon);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoteVideoBinding bind(@NonNull View rootView) {
        // The cast requires the tile's root to be a ConstraintLayout. Any other root type throws a
        // ClassCastException before any lookup runs.
        return new RemoteVideoBinding((ConstraintLayout) rootView);
    }
}
