/*
 * Gives grid span sizes for the see-all list: positions inside the paged adapter take one column,
 * and any later position takes getColumnCount() columns.
 */
package app.support;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telvazo.android.presentation.seeAll.fragment.SeeAllFragment;

public final class SeeAllSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SeeAllFragment fragment;

    @Override
    public final int getSpanSize(int i) {
        androidx.paging.PagingDataAdapter adapter = this.fragment.listAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
            throw null;
        }
        // For example, with 20 items and 3 columns, position 19 gives 1 and position 20 gives 3.
        if (i < adapter.getItemCount()) {
            return 1;
        }
        return this.fragment.getColumnCount();
    }

    public SeeAllSpanSizeLookup(SeeAllFragment seeAllFragment) {
        this.fragment = seeAllFragment;
    }
}
