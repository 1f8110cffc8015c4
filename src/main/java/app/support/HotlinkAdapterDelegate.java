package app.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;

public final class HotlinkAdapterDelegate implements BaseAdapterDelegate {
    @Override
    public final int getType() {
        return 97161;
    }

    @Override
    public final void bindHotlink(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        HotlinkItem hotlinkItem = (HotlinkItem) listItem;
        HotlinkViewHolder hotlinkViewHolder = (HotlinkViewHolder) bindableViewHolder;
        Intrinsics.f(hotlinkViewHolder, "holder");
        Intrinsics.f(bookshelfUtils, "utils");
        // The title is joined with '&', so url should already carry a '?' query. The joined value
        // is stored back on the item before the click listener captures it.
        String url = hotlinkItem.url + "&title=" + hotlinkItem.hotlink.getTitle();
        Intrinsics.f(url, "<set-?>");
        hotlinkItem.url = url;
        hotlinkViewHolder.binding.titleView.setText(hotlinkItem.hotlink.getTitle());
        hotlinkViewHolder.binding.rootView.setOnClickListener(new HotlinkClickListener(this, hotlinkItem, hotlinkViewHolder, bookshelfUtils));
    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup viewGroup) {
        // Inflated without attaching to parent, as the false argument says.
        View view = AppUtils.inflate(viewGroup, "parent", R.layout.layout_hotlink_list_item, viewGroup, false);
        // id follows the view being checked so the exception names the first one missing. The
        // chevron is only checked for presence and is not kept in the binding.
        int id = R.id.ivHotlinkChevron;
        if (((ImageView) ViewFinder.findChildViewById(R.id.ivHotlinkChevron, view)) != null) {
            id = R.id.tvHotlinkTitle;
            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvHotlinkTitle, view);
            if (textView != null) {
                return new HotlinkViewHolder(new QuestionChoiceLayoutBinding((ConstraintLayout) view, textView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void rebindItem(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        BaseAdapterDelegate.Defaults.rebindItem((HotlinkItem) listItem, bindableViewHolder, bookshelfUtils);
    }
}
