/*
 * Looks up the close icon and then the title text under a toolbar root, and returns them as one
 * binding. bind is the only way to build it, since the constructor is private.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the layout_home_downloads_toolbar layout. */
public final class HomeDownloadsToolbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView toolbarTitle;

    private HomeDownloadsToolbarBinding(@NonNull View rootView, @NonNull ImageView ivClose,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeDownloadsToolbarBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here before its null check, so the first view found missing is
        // the one named. If both are missing, the close icon is reported.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.toolbar_title;
            TextView toolbarTitle = rootView.findViewById(id);
            if (toolbarTitle == null) {
                break missingId;
            }
            return new HomeDownloadsToolbarBinding(rootView, ivClose, toolbarTitle);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
