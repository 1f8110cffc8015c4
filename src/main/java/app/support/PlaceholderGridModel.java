/*
 * A search-result grid placeholder item that inflates a fixed layout, wraps its CardView root, and
 * binds no data.
 */
package app.support;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.telvazo.android.R;

public final class PlaceholderGridModel extends BaseListItem<CardViewHolder> {
    @Override
    public final int getLayout() {
        return R.layout.holder_search_result_placeholder_grid;
    }

    @Override
    public final CardViewHolder initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View emptyView = ViewFinder2.findChildViewById(R.id.empty_view, view);
        if (emptyView != null) {
            return new CardViewHolder((CardView) view, emptyView);
        }
        // The child with id empty_view must be present. If it is missing, the error message names
        // that id's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.empty_view)));
    }

    @Override
    public final void bind(CardViewHolder viewBinding, int i) {
        // Nothing is bound after the null check, so the placeholder always looks the same.
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
    }
}
