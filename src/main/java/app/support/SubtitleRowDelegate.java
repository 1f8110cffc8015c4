package app.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.presentation.vod.subtitle.ApsaraSubtitlesModel;

public final class SubtitleRowDelegate implements
        BookshelfItemBinder {
    @Override
    public final void bindViewHolder(ListItem item, BindableViewHolder holder,
            BookshelfUtils bookshelfUtils) {
        // Item must be an ApsaraSubtitlesModel and holder a SubtitleRowViewHolder; any other type
        // throws ClassCastException.
        ApsaraSubtitlesModel model = (ApsaraSubtitlesModel) item;
        SubtitleRowViewHolder viewHolder = (SubtitleRowViewHolder) holder;
        NullChecks.checkNotNullParameter(viewHolder, "holder");
        NullChecks.checkNotNullParameter(bookshelfUtils, "utils");
        viewHolder.binding.titleText.setText(model.title);
        // The icon follows the model's active flag. The drawable is resolved from the utils'
        // context, which must be non-null.
        int drawableRes = model.active ? R.drawable.ic_active : R.drawable.ic_inactive;
        ImageView statusIcon = viewHolder.binding.statusIcon;
        Context context = bookshelfUtils.context;
        NullChecks.checkNotNull(context);
        statusIcon.setImageDrawable(ResourceLoader.getDrawable(context, drawableRes));
        viewHolder.itemView.setOnClickListener(new ModelClickListener(model, 8));
    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup parent) {
        View itemView = RequestAudioControl2.inflate(parent, "parent", R.layout.layout_row_subs, parent, false);
        NullChecks.checkNotNullExpressionValue(itemView, "itemView");
        return new SubtitleRowViewHolder(itemView, parent);
    }

    @Override
    public final void bind(ListItem item, BindableViewHolder holder,
            BookshelfUtils bookshelfUtils) {
        // Casts to the subtitle model before handing off to the shared default bind.
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((ApsaraSubtitlesModel) item, holder,
                bookshelfUtils);
    }

    @Override
    public final int getType() {
        return 84263;
    }
}
