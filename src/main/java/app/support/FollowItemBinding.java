/*
 * Gives typed access to the views of one followed-streamer list row. A caller builds it from views
 * it has already looked up, then reads the button, names and picture through the final fields. The
 * root stays private and is reached only through getRoot.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.circleimageview.AlohaCircleImageView;
import com.obvaria.asphalt.buttons.AsphaltButton;
import com.telvazo.android.R;

/** Typed views of the item_list_following layout. */
public final class FollowItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AsphaltButton followButton;

    @NonNull
    public final TextView streamerDisplayName;

    @NonNull
    public final AlohaCircleImageView streamerProfilePicture;

    @NonNull
    public final TextView streamerUserName;

    /**
     * The display name comes before the user name, and both are TextViews, so swapped arguments
     * still compile and bind each field to the other view.
     */
    public FollowItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AsphaltButton followButton, @NonNull TextView streamerDisplayName,
            @NonNull AlohaCircleImageView streamerProfilePicture,
            @NonNull TextView streamerUserName) {
        this.rootView = rootView;
        this.followButton = followButton;
        this.streamerDisplayName = streamerDisplayName;
        this.streamerProfilePicture = streamerProfilePicture;
        this.streamerUserName = streamerUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
