/*
 * Binds the home front page layout: a close button view, a list, and an included empty-carousel
 * layout that is exposed as its own binding object rather than as a plain view. bind checks the
 * three ids in order and wraps the included layout's root as soon as it is found. It throws,
 * naming the first id that is absent.
 */
package com.telvazo.live.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.support.EmptyCarouselBinding;
import com.telvazo.live.legacy.R;

/** Typed views of the fragment_home_front_page layout. */
public final class FragmentHomeFrontPageBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View frontPageCloseBtn;

    @NonNull
    public final EmptyCarouselBinding homeFrontPageEmptyCarouselLayout;

    @NonNull
    public final RecyclerView homeFrontPageLiveList;

    private FragmentHomeFrontPageBinding(@NonNull View rootView, @NonNull View frontPageCloseBtn,
            @NonNull EmptyCarouselBinding homeFrontPageEmptyCarouselLayout,
            @NonNull RecyclerView homeFrontPageLiveList) {
        this.rootView = rootView;
        this.frontPageCloseBtn = frontPageCloseBtn;
        this.homeFrontPageEmptyCarouselLayout = homeFrontPageEmptyCarouselLayout;
        this.homeFrontPageLiveList = homeFrontPageLiveList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a root with no parent and no attaching.
     */
    @NonNull
    public static FragmentHomeFrontPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeFrontPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params during inflation; the addView below does the
        // attaching when asked.
        View root = inflater.inflate(R.layout.fragment_home_front_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeFrontPageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups break out of this block at the first null, keeping that view's id in id.
        missingId: {
            id = R.id.front_page_close_btn;
            View frontPageCloseBtn = rootView.findViewById(id);
            if (frontPageCloseBtn == null) {
                break missingId;
            }
            id = R.id.home_front_page_empty_carousel_layout;
            // Only the included layout's root is looked up here. It is checked for null before
            // being wrapped, so the wrapper is never built around a missing view.
            View homeFrontPageEmptyCarouselLayoutView = rootView.findViewById(id);
            if (homeFrontPageEmptyCarouselLayoutView == null) {
                break missingId;
            }
            EmptyCarouselBinding homeFrontPageEmptyCarouselLayout = new EmptyCarouselBinding(homeFrontPageEmptyCarouselLayoutView,
                    null);
            id = R.id.home_front_page_live_list;
            RecyclerView homeFrontPageLiveList = rootView.findViewById(id);
            if (homeFrontPageLiveList == null) {
                break missingId;
            }
            return new FragmentHomeFrontPageBinding(rootView, frontPageCloseBtn,
                    homeFrontPageEmptyCarouselLayout, homeFrontPageLiveList);
        }
        // Reports the first missing id by its resource name through a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
