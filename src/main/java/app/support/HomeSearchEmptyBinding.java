/*
 * Binds the empty-search screen. bind looks up an image and two text views under the root, in that
 * order, and returns them with the root, or fails with a NullPointerException that names the first
 * view not found.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the layout_home_search_empty layout. */
public final class HomeSearchEmptyBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView textViewNoSearchMain;

    @NonNull
    public final TextView textViewNoSearchSub;

    private HomeSearchEmptyBinding(@NonNull View rootView, @NonNull ImageView emptyImage,
            @NonNull TextView textViewNoSearchMain, @NonNull TextView textViewNoSearchSub) {
        this.rootView = rootView;
        this.emptyImage = emptyImage;
        this.textViewNoSearchMain = textViewNoSearchMain;
        this.textViewNoSearchSub = textViewNoSearchSub;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeSearchEmptyBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup and read only after the block, so it holds the id of
        // the lookup that failed. For example, if the image is present but the main text is not,
        // the message names textViewNoSearchMain.
        int id;
        missingId: {
            id = R.id.empty_image;
            ImageView emptyImage = rootView.findViewById(id);
            if (emptyImage == null) {
                break missingId;
            }
            id = R.id.textViewNoSearchMain;
            TextView textViewNoSearchMain = rootView.findViewById(id);
            if (textViewNoSearchMain == null) {
                break missingId;
            }
            id = R.id.textViewNoSearchSub;
            TextView textViewNoSearchSub = rootView.findViewById(id);
            if (textViewNoSearchSub == null) {
                break missingId;
            }
            return new HomeSearchEmptyBinding(rootView, emptyImage, textViewNoSearchMain,
                    textViewNoSearchSub);
        }
        // Reached only through a break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
