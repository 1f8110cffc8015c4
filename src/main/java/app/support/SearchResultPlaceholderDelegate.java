/*
 * List item for search-result placeholders. It names a fixed layout, checks that all required
 * child views exist before wrapping them in a binding, and its bind step only checks the binding
 * argument.
 */
package app.support;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

import app.support.Intrinsics;

public final class SearchResultPlaceholderDelegate extends BaseListItem {

    public SearchResultPlaceholderDelegate() {
    }

    @Override
    public final void bind(ViewBinding rootViewProvider, int i) {
        // The cast makes a binding of any other type fail here; no view is updated.
        Intrinsics.checkNotNullParameter((SearchResultPlaceholderBinding) rootViewProvider, "viewBinding");
    }

    @Override
    public final ViewBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // id of the first missing view, reported in the exception below
        int i;
        // Children are checked in a fixed order: the barrier, then chips one to three, the image,
        // the name and the username. The first one that is null stops the chain and its id is
        // chosen. The barrier is only checked for presence and is not stored in the binding.
        if (((Barrier) ViewFinder2.findChildView(R.id.content_baseline_barrier, view)) != null) {
            View findViewById = ViewFinder2.findChildView(R.id.placeholder_chip1, view);
            if (findViewById != null) {
                View findViewById2 = ViewFinder2.findChildView(R.id.placeholder_chip2, view);
                if (findViewById2 != null) {
                    View findViewById3 = ViewFinder2.findChildView(R.id.placeholder_chip3, view);
                    if (findViewById3 != null) {
                        View findViewById4 = ViewFinder2.findChildView(R.id.placeholder_img, view);
                        if (findViewById4 != null) {
                            View findViewById5 = ViewFinder2.findChildView(R.id.placeholder_name, view);
                            if (findViewById5 != null) {
                                View findViewById6 = ViewFinder2.findChildView(R.id.placeholder_username, view);
                                if (findViewById6 != null) {
                                    // The root view is cast to ConstraintLayout, so the layout's
                                    // root must be one.
                                    return new SearchResultPlaceholderBinding((ConstraintLayout) view, findViewById, findViewById2, findViewById3, findViewById4, findViewById5, findViewById6);
                                }
                                i = R.id.placeholder_username;
                            } else {
                                i = R.id.placeholder_name;
                            }
                        } else {
                            i = R.id.placeholder_img;
                        }
                    } else {
                        i = R.id.placeholder_chip3;
                    }
                } else {
                    i = R.id.placeholder_chip2;
                }
            } else {
                i = R.id.placeholder_chip1;
            }
        } else {
            i = R.id.content_baseline_barrier;
        }
        // Resolves the id to its resource name; if placeholder_chip2 is missing, the message ends
        // with that view's full resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayout() {
        return R.layout.holder_search_result_placeholder;
    }
}
