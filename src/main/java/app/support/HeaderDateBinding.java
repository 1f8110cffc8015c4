/*
 * Wraps the date header item's root view; bind stores whatever view it is given, and getRoot
 * returns that view.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the item_header_date layout. */
public final class HeaderDateBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private HeaderDateBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderDateBinding bind(@NonNull View rootView) {
        return new HeaderDateBinding(rootView);
    }
}
