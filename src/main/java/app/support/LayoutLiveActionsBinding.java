/*
 * Gives typed access to two live-action buttons, a page switcher and a shout button, plus a
 * switcher image. bind looks up the three views in that order and returns the binding only if all
 * are present. Otherwise it throws a NullPointerException naming the first one that is missing.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the layout_live_actions layout. */
public final class LayoutLiveActionsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View btnActionPageSwitcher;

    @NonNull
    public final View btnActionShout;

    @NonNull
    public final ImageView imgSwitcher;

    private LayoutLiveActionsBinding(@NonNull View rootView, @NonNull View btnActionPageSwitcher,
            @NonNull View btnActionShout, @NonNull ImageView imgSwitcher) {
        this.rootView = rootView;
        this.btnActionPageSwitcher = btnActionPageSwitcher;
        this.btnActionShout = btnActionShout;
        this.imgSwitcher = imgSwitcher;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLiveActionsBinding bind(@NonNull View rootView) {
        int id;
        // Any missing view breaks out of this block to the single throw below, with id still set
        // to that view's ID.
        missingId: {
            id = R.id.btn_action_page_switcher;
            // Both buttons are plain Views, so any clickable view class under these IDs is
            // accepted.
            View btnActionPageSwitcher = rootView.findViewById(id);
            if (btnActionPageSwitcher == null) {
                break missingId;
            }
            id = R.id.btn_action_shout;
            View btnActionShout = rootView.findViewById(id);
            if (btnActionShout == null) {
                break missingId;
            }
            id = R.id.img_switcher;
            ImageView imgSwitcher = rootView.findViewById(id);
            if (imgSwitcher == null) {
                break missingId;
            }
            // This point is reached only when all three lookups succeeded.
            return new LayoutLiveActionsBinding(rootView, btnActionPageSwitcher, btnActionShout, imgSwitcher);
        }
        // The numeric ID is converted to its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
