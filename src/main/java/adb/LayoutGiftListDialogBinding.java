/*
 * Gives typed access to the gift list dialog's views: a loader container, a RecyclerView for the
 * gifts and a switch for sending anonymously. inflate builds the layout detached, adds it to
 * parent when asked, and binds its root. bind checks the three ids in order and throws at the
 * first one that is missing.
 */
package adb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the layout_gift_list_dialog layout. */
public final class LayoutGiftListDialogBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout flGiftListLoader;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwitchCompat switchSendAnonymous;

    private LayoutGiftListDialogBinding(@NonNull View rootView,
            @NonNull FrameLayout flGiftListLoader, @NonNull RecyclerView recyclerView,
            @NonNull SwitchCompat switchSendAnonymous) {
        this.rootView = rootView;
        this.flGiftListLoader = flGiftListLoader;
        this.recyclerView = recyclerView;
        this.switchSendAnonymous = switchSendAnonymous;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGiftListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is this layout's root, not parent. That
        // root is what bind searches and what getRoot returns.
        View root = inflater.inflate(R.layout.layout_gift_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGiftListDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block takes the place of early returns. Each successful lookup falls through
        // to the next, and any null breaks out to the shared error path below, with id still set
        // to the lookup that failed.
        missingId: {
            id = R.id.fl_gift_list_loader;
            FrameLayout flGiftListLoader = rootView.findViewById(id);
            if (flGiftListLoader == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.switch_send_anonymous;
            SwitchCompat switchSendAnonymous = rootView.findViewById(id);
            if (switchSendAnonymous == null) {
                break missingId;
            }
            return new LayoutGiftListDialogBinding(rootView, flGiftListLoader, recyclerView,
                    switchSendAnonymous);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
