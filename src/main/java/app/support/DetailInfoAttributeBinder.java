package app.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.bookshelf.models.DetailInfoModel;
import com.telvazo.android.data.models.details.InfoMd;

/**
 * Missing from the tree, written from its caller (ListUtils' "text_attr" detail rows, view type 22)
 * beside DetailInfoMultilineBinder, which binds the description row of the same info list: the
 * info's heading and its text (InfoMd), each hidden when the info has none.
 */
public final class DetailInfoAttributeBinder implements BookshelfItemBinder {

    @Override
    public final void bind(ListItem listItem, BindableViewHolder holder, BookshelfUtils utils) {
        DetailInfoModel detailInfoModel = (DetailInfoModel) listItem;
        InfoMd infoMd = detailInfoModel.getInfo().getInfoMd();
        show((TextView) holder.itemView.findViewById(R.id.tvDetailInfoAttrHeading), infoMd == null ? null : infoMd.getHeading());
        show((TextView) holder.itemView.findViewById(R.id.tvDetailInfoAttrDesc), infoMd == null ? null : infoMd.getDesc());
    }

    private static void show(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup viewGroup) {
        return new ViewPairHolder(CommonUtils.inflateView(viewGroup, "parent", R.layout.detail_info_attr, viewGroup, false));
    }

    @Override
    public final void rebind(ListItem listItem, BindableViewHolder holder, BookshelfUtils utils) {
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((DetailInfoModel) listItem, holder, utils);
    }

    @Override
    public final int getType() {
        return DetailInfoModel.DetailInfoViewType.TEXT_ATTR.getTypeIdInt();
    }
}
