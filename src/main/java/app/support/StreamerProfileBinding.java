/*
 * Binds the streamer profile screen's back icon, cover image and menu icon. bind looks each one up
 * by id under the given root, in that order, and calls the private constructor only when all three
 * are found. There is no inflate method, so callers inflate the layout themselves.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the fragment_streamer_profile layout. */
public final class StreamerProfileBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView menuIcon;

    private StreamerProfileBinding(@NonNull View rootView, @NonNull ImageView backIcon,
            @NonNull ImageView coverImage, @NonNull ImageView menuIcon) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.coverImage = coverImage;
        this.menuIcon = menuIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StreamerProfileBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the failing id is still held when break jumps to the
        // throw. With no back_icon, the message names back_icon even if later views are missing
        // too.
        int id;
        missingId: {
            id = R.id.back_icon;
            ImageView backIcon = rootView.findViewById(id);
            if (backIcon == null) {
                break missingId;
            }
            id = R.id.cover_image;
            ImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.menu_icon;
            ImageView menuIcon = rootView.findViewById(id);
            if (menuIcon == null) {
                break missingId;
            }
            return new StreamerProfileBinding(rootView, backIcon, coverImage, menuIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
