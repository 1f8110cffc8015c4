/*
 * Wraps a blank row's view as a view binding that only hands back the root it was given; it looks
 * up no child views.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the item_blank layout. */
public final class ItemBlankBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public ItemBlankBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
