/*
 * Binds the recorded event player variant that holds a video player view inside a constraint
 * layout. bind looks up the two views by id in order. It either constructs the binding with both
 * or throws, naming the id that was not found. inflate only creates the view tree and passes it to
 * bind.
 */
package com.telvazo.live.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the fragment_recorded_event_player_brightcove layout. */
public final class FragmentRecordedEventPlayerBrightcoveBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final BrightcoveExoPlayerVideoView brightcoveVideoView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    private FragmentRecordedEventPlayerBrightcoveBinding(@NonNull View rootView,
            @NonNull BrightcoveExoPlayerVideoView brightcoveVideoView, @NonNull ConstraintLayout constraintLayout) {
        this.rootView = rootView;
        this.brightcoveVideoView = brightcoveVideoView;
        this.constraintLayout = constraintLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecordedEventPlayerBrightcoveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's layout params, while attaching is left to the addView
        // below.
        View root = inflater.inflate(R.layout.fragment_recorded_event_player_brightcove, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecordedEventPlayerBrightcoveBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block leaves id set to the lookup that failed; reaching the return
        // means both views exist.
        missingId: {
            id = R.id.brightcove_video_view;
            BrightcoveExoPlayerVideoView brightcoveVideoView = rootView.findViewById(id);
            if (brightcoveVideoView == null) {
                break missingId;
            }
            id = R.id.constraint_layout;
            ConstraintLayout constraintLayout = rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }
            return new FragmentRecordedEventPlayerBrightcoveBinding(rootView, brightcoveVideoView,
                    constraintLayout);
        }
        // If the video view exists but constraint_layout does not, for example, id holds
        // constraint_layout's id here and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
