/*
 * Binds the paid-info slice layout, whose tab layout and view pager bind looks up by id. A binding
 * exists only when both were found; a missing one ends in an exception naming its id.
 */
package com.telvazo.live.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvazo.live.legacy.R;

/** Typed views of the slice_live_event_detail_paid_info layout. */
public final class SliceLiveEventDetailPaidInfoBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private SliceLiveEventDetailPaidInfoBinding(@NonNull View rootView,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SliceLiveEventDetailPaidInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent's layout params but attaches only through the explicit addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.slice_live_event_detail_paid_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SliceLiveEventDetailPaidInfoBinding bind(@NonNull View rootView) {
        int id;
        // A null from either lookup breaks to the throw below, with id naming that view. The tab
        // layout is checked first, so if both are absent the message names tab_layout.
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            return new SliceLiveEventDetailPaidInfoBinding(rootView, tabLayout, viewPager);
        }
        // getResourceName yields the readable name used in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
