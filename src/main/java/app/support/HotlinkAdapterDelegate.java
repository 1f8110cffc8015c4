/*
 * Binds hotlink items for a bookshelf list. createViewHolder inflates layout_hotlink_list_item and
 * fails fast when a required view is absent. bind makes sure the item's cta ends with an encoded
 * title parameter and writes that back to the item. It then shows the title and installs a click
 * listener that holds this delegate, the item, the holder and the utils. rebind passes the same
 * arguments to the interface's default bind.
 */
package app.support;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;

public final class HotlinkAdapterDelegate implements BookshelfItemBinder {
    @Override
    public final int getType() {
        return 97161;
    }

    @Override
    public final void bind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        HotlinkListItem hotlinkItem = (HotlinkListItem) listItem;
        HotlinkViewHolder hotlinkViewHolder = (HotlinkViewHolder) bindableViewHolder;
        Intrinsics.checkNotNullParameter(hotlinkViewHolder, "holder");
        Intrinsics.checkNotNullParameter(bookshelfUtils, "utils");
        // Example: the title "A B" becomes "&title=A%20B" after Uri.encode.
        String titleParam = "&title=" + Uri.encode(hotlinkItem.hotlink.getTitle());
        // The suffix is appended only when cta does not already end with it, so binding the same
        // item again leaves the value unchanged.
        String url = hotlinkItem.cta != null && hotlinkItem.cta.endsWith(titleParam) ? hotlinkItem.cta : hotlinkItem.cta + titleParam;
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        // Writing the value back to the item is what lets the next bind see the suffix and skip
        // it.
        hotlinkItem.cta = url;
        hotlinkViewHolder.binding.textView.setText(hotlinkItem.hotlink.getTitle());
        hotlinkViewHolder.binding.root.setOnClickListener(new HotlinkClickListener(this, hotlinkItem, hotlinkViewHolder, bookshelfUtils));
    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = CommonUtils.inflateView(viewGroup, "parent", R.layout.layout_hotlink_list_item, viewGroup, false);
        int id = R.id.ivHotlinkChevron;
        // The chevron is only checked for presence and is not kept in the binding. id is updated
        // before each lookup, so the error names the view that is actually missing.
        if (((ImageView) ViewFinder2.findView(R.id.ivHotlinkChevron, view)) != null) {
            id = R.id.tvHotlinkTitle;
            TextView textView = (TextView) ViewFinder2.findView(R.id.tvHotlinkTitle, view);
            if (textView != null) {
                return new HotlinkViewHolder(new QuestionChoiceLayoutBinding((ConstraintLayout) view, textView));
            }
        }
        // Reached when either lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void rebind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((HotlinkListItem) listItem, bindableViewHolder, bookshelfUtils);
    }
}
