/*
 * Wraps the root view of the refreshing layout, which exposes no child views. bind performs no
 * lookup and never fails; InboxViewBinding calls it on the view it found as refreshing_layout.
 */
package support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the layout_inbox_refreshing layout. */
public final class InboxRefreshingBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private InboxRefreshingBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InboxRefreshingBinding bind(@NonNull View rootView) {
        return new InboxRefreshingBinding(rootView);
    }
}
