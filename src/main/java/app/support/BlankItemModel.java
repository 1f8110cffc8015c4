/*
 * List item for the item_blank layout that displays nothing from data; bind only checks its
 * argument, and initializeViewBinding wraps the given view.
 */
package app.support;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

public final class BlankItemModel
extends BaseListItem {
    @Override
    public final void bind(ViewBinding rootViewProvider, int position) {
        // The cast throws ClassCastException if any other binding type is passed.
        Intrinsics.checkNotNullParameter((ItemBlankBinding) rootViewProvider, "viewBinding");
    }

    @Override
    public final ViewBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new ItemBlankBinding(view);
    }

    @Override
    public final int getLayout() {
        return R.layout.item_blank;
    }
}
