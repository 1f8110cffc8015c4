/*
 * Wraps the free-info slice layout, which has no views bound by id. bind only stores the root, and
 * inflate creates the layout, attaches it when asked, and wraps it.
 */
package com.telvazo.live.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the slice_live_event_detail_free_info layout. */
public final class SliceLiveEventDetailFreeInfoBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private SliceLiveEventDetailFreeInfoBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SliceLiveEventDetailFreeInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.slice_live_event_detail_free_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SliceLiveEventDetailFreeInfoBinding bind(@NonNull View rootView) {
        // No lookup runs, so bind accepts any view and never throws; nothing checks that the view
        // came from this layout.
        return new SliceLiveEventDetailFreeInfoBinding(rootView);
    }
}
