/*
 * Wraps an already inflated co-host tile and finds its video container, initials view, name and
 * two disabled-state icons by id. bind is the only way to build it. It returns a binding with all
 * five views or throws, naming the first one absent.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.common.views.InitialsTextView;
import com.telvazo.live.legacy.R;

/** Typed views of the cohost_view layout. */
public final class CohostViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout agoraSurfaceViewContainer;

    @NonNull
    public final InitialsTextView cohostInitials;

    @NonNull
    public final ImageView cohostIsMicrophoneDisabled;

    @NonNull
    public final ImageView cohostIsVideoDisabled;

    @NonNull
    public final TextView cohostName;

    /**
     * Private, so every instance has passed bind's null checks.
     */
    private CohostViewBinding(@NonNull View rootView,
            @NonNull FrameLayout agoraSurfaceViewContainer,
            @NonNull InitialsTextView cohostInitials, @NonNull ImageView cohostIsMicrophoneDisabled,
            @NonNull ImageView cohostIsVideoDisabled, @NonNull TextView cohostName) {
        this.rootView = rootView;
        this.agoraSurfaceViewContainer = agoraSurfaceViewContainer;
        this.cohostInitials = cohostInitials;
        this.cohostIsMicrophoneDisabled = cohostIsMicrophoneDisabled;
        this.cohostIsVideoDisabled = cohostIsVideoDisabled;
        this.cohostName = cohostName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CohostViewBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is a single exit for any missing view. Each check breaks out with id
        // still set to the view just looked up. A missing cohost_is_video_disabled, for example,
        // skips cohost_name's lookup and reaches the throw with that id.
        missingId: {
            id = R.id.agora_surface_view_container;
            // findViewById searches the root and its descendants, so each view may sit at any
            // depth in the layout.
            FrameLayout agoraSurfaceViewContainer = rootView.findViewById(id);
            if (agoraSurfaceViewContainer == null) {
                break missingId;
            }
            id = R.id.cohost_initials;
            InitialsTextView cohostInitials = rootView.findViewById(id);
            if (cohostInitials == null) {
                break missingId;
            }
            id = R.id.cohost_is_microphone_disabled;
            ImageView cohostIsMicrophoneDisabled = rootView.findViewById(id);
            if (cohostIsMicrophoneDisabled == null) {
                break missingId;
            }
            id = R.id.cohost_is_video_disabled;
            ImageView cohostIsVideoDisabled = rootView.findViewById(id);
            if (cohostIsVideoDisabled == null) {
                break missingId;
            }
            id = R.id.cohost_name;
            TextView cohostName = rootView.findViewById(id);
            if (cohostName == null) {
                break missingId;
            }
            // Reached only when all five lookups returned non-null views.
            return new CohostViewBinding(rootView, agoraSurfaceViewContainer, cohostInitials,
                    cohostIsMicrophoneDisabled, cohostIsVideoDisabled, cohostName);
        }
        // The resource name in the message, unlike a bare integer, tells which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
