/*
 * Holds the four views of one share-dialog option row: an outer ConstraintLayout root, a nested
 * button layout, an icon and a label. The caller finds the views and passes them in, and the
 * constructor only stores them.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.common.R;

/** Typed views of the layout_new_share_dialog_option layout. */
public final class ShareOptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout btnLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    public ShareOptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout btnLayout, @NonNull ImageView icon, @NonNull TextView text) {
        this.rootView = rootView;
        this.btnLayout = btnLayout;
        this.icon = icon;
        this.text = text;
    }

    /**
     * Per the ViewBinding contract this returns the outer root, not btnLayout, so code adding the
     * row to a parent must use it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
