/*
 * View binding for a filter carousel. inflate adds the carousel layout to the given parent, then
 * finds the clear-filter button, its container and the filter list inside that parent and wraps
 * them with the parent as root. Lookups run in a fixed order and the first missing view aborts
 * with an exception naming it, so a returned binding has all three children non-null.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

public final class FilterCarouselBinding implements ViewBinding {
    
    /**
     * The parent passed to inflate, not a separately inflated root.
     */
    public final View rootView;

    public final ImageButton clearFilterButton;

    public final LinearLayout clearFilterParent;

    public final RecyclerView filterRecycler;

    public FilterCarouselBinding(View rootView, ImageButton clearFilterButton,
                                  LinearLayout clearFilterParent, RecyclerView filterRecycler) {
        this.rootView = rootView;
        this.clearFilterButton = clearFilterButton;
        this.clearFilterParent = clearFilterParent;
        this.filterRecycler = filterRecycler;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FilterCarouselBinding inflate(
        LayoutInflater inflater, ViewGroup parent) {
        // A parent is required because the layout is attached to it rather than returned
        // standalone.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a root attaches the views to parent; the returned view is not used, since
        // all lookups search parent.
        inflater.inflate(R.layout.view_filter_carousel, parent);
        int id;
                // Each step sets id before its lookup, and breaking out of this block leaves id on
                // the missing view; for example, a null filter_recycler puts its resource name in
                // the message.
                missingId: {
            id = R.id.clear_filter_button;
            ImageButton clearFilterButton = ((ImageButton) ViewFinder2.findChildViewById(R.id.clear_filter_button, parent));
            if (clearFilterButton == null) {
                break missingId;
            }

            id = R.id.clear_filter_parent;
            LinearLayout clearFilterParent = ((LinearLayout) ViewFinder2.findChildViewById(R.id.clear_filter_parent, parent));
            if (clearFilterParent == null) {
                break missingId;
            }

            id = R.id.filter_recycler;
            RecyclerView filterRecycler = ((RecyclerView) ViewFinder2.findChildViewById(R.id.filter_recycler, parent));
            if (filterRecycler == null) {
                break missingId;
            }

      return new FilterCarouselBinding(parent, clearFilterButton, clearFilterParent,
              filterRecycler);
        }
        // Reached only through a break from the block above.
        String missingId2 = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

}
