package app.support;

import android.view.View;

import com.telvazo.android.R;

public final class BlankItemModel
extends BaseListItem {
    @Override
    public final void bind(RootViewProvider rootViewProvider, int position) {
        // Only the null check runs; the blank row binds no data.
        Intrinsics.checkNotNullParameter((ItemBlankBinding) rootViewProvider, "viewBinding");
    }

    @Override
    public final RootViewProvider initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Wraps the inflated view without looking up any children.
        return new ItemBlankBinding(view);
    }

    @Override
    public final int getLayout() {
        return R.layout.item_blank;
    }
}
