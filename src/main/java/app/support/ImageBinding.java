/*
 * Holds the views of an inbox image row: its linear root, the image and a divider. The caller
 * supplies all of them, since there is no bind or inflate method.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the item_inbox_image layout. */
public final class ImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final View divider;

    public ImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull View divider) {
        this.rootView = rootView;
        this.image = image;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Typed as LinearLayout so callers get the root without a cast.
        return rootView;
    }

}
