/*
 * Wraps the reminder icon layout's root and its one FrameLayout container. bind is the only way to
 * create it, and it throws if the container ID is absent from the root's subtree.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the layout_reminder_icon layout. */
public final class ReminderIconBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout container;

    private ReminderIconBinding(@NonNull View rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Called directly and also from ReminderFtueBinding.bind for the nested layout, so the
     * rootView passed there is the included layout's root.
     */
    @NonNull
    public static ReminderIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }
            return new ReminderIconBinding(rootView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
