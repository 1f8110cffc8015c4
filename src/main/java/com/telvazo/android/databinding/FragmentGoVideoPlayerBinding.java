/*
 * Binds the fragment_go_video_player layout to typed fields in a single inflate step, with no
 * separate bind method for a view tree that already exists.
 */
package com.telvazo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brightcove.player.view.BaseVideoView;
import com.telvazo.android.R;

/** Typed views of the fragment_go_video_player layout. */
public final class FragmentGoVideoPlayerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final BaseVideoView videoView;

    @NonNull
    public final Button cuePointButton;

    @NonNull
    public final ProgressBar loader;

    private FragmentGoVideoPlayerBinding(@NonNull View rootView, @NonNull BaseVideoView videoView,
            @NonNull Button cuePointButton, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.videoView = videoView;
        this.cuePointButton = cuePointButton;
        this.loader = loader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGoVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching, so attachToParent alone decides whether it is
        // added. With a null parent and attachToParent true, the call to addView fails.
        View root = inflater.inflate(R.layout.fragment_go_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The video view is looked up under R.id.brightcove_video_view, an id that differs from
        // its field name. Each of the three results is cast and passed straight to the
        // constructor, without the per-id checks of a bind step.
        return new FragmentGoVideoPlayerBinding(root,
                (BaseVideoView) root.findViewById(R.id.brightcove_video_view),
                (Button) root.findViewById(R.id.cuePointButton),
                (ProgressBar) root.findViewById(R.id.loader));
    }
}
