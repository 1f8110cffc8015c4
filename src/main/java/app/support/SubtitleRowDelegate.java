/*
 * Binds subtitle rows in a bookshelf list. It inflates the row layout, shows the model's name,
 * picks an active or inactive status icon from the selected flag, and routes clicks to the model's
 * click function. rebind goes through the shared default binding.
 */
package app.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.presentation.vod.subtitle.ApsaraSubtitlesModel;

public final class SubtitleRowDelegate implements
        BookshelfItemBinder {
    @Override
    public final void bind(ListItem item, BindableViewHolder holder,
            BookshelfUtils bookshelfUtils) {
        // Item must be an ApsaraSubtitlesModel; any other type
        // throws ClassCastException.
        ApsaraSubtitlesModel model = (ApsaraSubtitlesModel) item;
        // A null holder or utils fails these checks before any view is touched.
        BindableViewHolder viewHolder = holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(bookshelfUtils, "utils");
        viewHolder.itemView.<TextView>findViewById(R.id.title_text).setText(model.getName());
        // The icon follows the model's selected flag. The drawable is resolved from the utils'
        // context, which must be non-null.
        int drawableRes = model.getSelected() ? R.drawable.ic_active : R.drawable.ic_inactive;
        ImageView statusIcon = viewHolder.itemView.findViewById(R.id.status_icon);
        Context context = bookshelfUtils.getAppContext();
        Intrinsics.checkNotNull(context);
        statusIcon.setImageDrawable(ContextCompat.getDrawable(context, drawableRes));
        // The lambda captures this bind's model, and each bind replaces the listener, so a
        // recycled row always calls back the model it currently shows.
        viewHolder.itemView.setOnClickListener(v -> model.getClickInvokeFn().invoke());
    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup parent) {
        View itemView = CommonUtils.inflateView(parent, "parent", R.layout.layout_row_subs, parent, false);
        // The inflated row must be non-null; the holder keeps both the row and its parent.
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new BindableViewHolder(itemView, parent);
    }

    @Override
    public final void rebind(ListItem item, BindableViewHolder holder,
            BookshelfUtils bookshelfUtils) {
        // Rebinding also casts to ApsaraSubtitlesModel, so any other item type fails here just as
        // it does in bind.
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((ApsaraSubtitlesModel) item, holder,
                bookshelfUtils);
    }

    @Override
    public final int getType() {
        return 84263;
    }
}
