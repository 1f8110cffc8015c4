/*
 * List item whose layout and view binding depend on viewType. 0 selects a placeholder card layout
 * wrapped in MaterialCardHolder. Any other value selects a search loader layout, which must
 * contain its spinner and text views before it is wrapped in SearchLoaderHolder. bind only casts
 * and null-checks the binding and sets no data.
 */
package app.support;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.indicator.AlohaSpinner;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.google.android.material.card.MaterialCardView;
import com.telvazo.android.R;

public final class ViewBindingItem2 extends BaseListItem {
    public final int viewType;

    public ViewBindingItem2(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final void bind(ViewBinding rootViewProvider, int position) {
        // The cast must match the binding made by initializeViewBinding for the same viewType, or
        // a ClassCastException is thrown.
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter((MaterialCardHolder) rootViewProvider, "viewBinding");
                return;
            default:
                Intrinsics.checkNotNullParameter((SearchLoaderHolder) rootViewProvider, "viewBinding");
                return;
        }
    }

    @Override
    public final ViewBinding initializeViewBinding(View view) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                // The inflated root must itself be a MaterialCardView for this cast to hold.
                return new MaterialCardHolder((MaterialCardView) view);
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                // missingId tracks the next view to verify, so the error names whichever one was
                // absent. If the spinner is present but the text is not, the message names
                // loader_text.
                int missingId = R.id.loader_pbar;
                if (((AlohaSpinner) ViewFinder2.findViewById(R.id.loader_pbar, view)) != null) {
                    missingId = R.id.loader_text;
                    if (((AlohaTextView) ViewFinder2.findViewById(R.id.loader_text, view)) != null) {
                        return new SearchLoaderHolder((ConstraintLayout) view);
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                // A missing child fails at binding time with the full resource name, not later
                // when the view is used.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public final int getLayout() {
        // The layout chosen here must match what initializeViewBinding expects: a card root for 0
        // and a ConstraintLayout root otherwise.
        switch (this.viewType) {
            case 0:
                return R.layout.follow_performers_recommendation_item_placeholder;
            default:
                return R.layout.holder_search_result_loader;
        }
    }
}
