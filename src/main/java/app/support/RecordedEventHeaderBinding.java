/*
 * Holds the typed views of the recorded event header: the close and follow buttons, the
 * performer's name, like text and profile image with its foreground view, and the viewer count. It
 * has no bind or inflate method, so whoever constructs it must look up every view and pass it in.
 * getRoot then exposes the private root layout to ViewBinding callers.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.buttons.AsphaltButton;
import com.telvazo.live.legacy.R;

/** Typed views of the fragment_recorded_event_header layout. */
public final class RecordedEventHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton btnClose;

    @NonNull
    public final AsphaltButton btnFollow;

    @NonNull
    public final TextView eventInfoPerformerLike;

    @NonNull
    public final TextView eventInfoPerformerName;

    @NonNull
    public final ConstraintLayout eventInfoProfileContainer;

    @NonNull
    public final ImageView eventInfoProfileImage;

    @NonNull
    public final View eventInfoProfileImageFg;

    @NonNull
    public final TextView streamViewerCount;

    /**
     * Stores the given references as they are. Every argument is marked non-null, and nothing here
     * looks anything up or checks it.
     */
    public RecordedEventHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton btnClose, @NonNull AsphaltButton btnFollow,
            @NonNull TextView eventInfoPerformerLike, @NonNull TextView eventInfoPerformerName,
            @NonNull ConstraintLayout eventInfoProfileContainer,
            @NonNull ImageView eventInfoProfileImage, @NonNull View eventInfoProfileImageFg,
            @NonNull TextView streamViewerCount) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnFollow = btnFollow;
        this.eventInfoPerformerLike = eventInfoPerformerLike;
        this.eventInfoPerformerName = eventInfoPerformerName;
        this.eventInfoProfileContainer = eventInfoProfileContainer;
        this.eventInfoProfileImage = eventInfoProfileImage;
        this.eventInfoProfileImageFg = eventInfoProfileImageFg;
        this.streamViewerCount = streamViewerCount;
    }

    /**
     * This is the only way to reach the root layout, since rootView is private.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
