package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;

/**
 * Missing from the tree, written from its callers: ListUtils' "seasons_dialog" rows (view type
 * 98621), the SeasonDialogItem they carry and the holder made for it, SeasonViewHolder. A row
 * shows the season's title and its episode count; the divider is hidden under the last season.
 */
public final class SeasonsDialogBinder implements BookshelfItemBinder {

    @Override
    public final void bind(ListItem listItem, BindableViewHolder holder, BookshelfUtils utils) {
        SeasonDialogItem item = (SeasonDialogItem) listItem;
        SeasonBinding binding = ((SeasonViewHolder) holder).binding;
        binding.tvSeasonTitle.setText(item.currentSeason.getTitle());
        binding.tvEpisodeCount.setText(String.valueOf(item.currentSeason.getEpisodesCount()));
        boolean last = item.seasons != null && !item.seasons.isEmpty() && item.seasons.get(item.seasons.size() - 1) == item.currentSeason;
        binding.seasonDivider.setVisibility(last ? View.GONE : View.VISIBLE);
    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = CommonUtils.inflateView(viewGroup, "parent", R.layout.detail_season_dialog_item, viewGroup, false);
        return new SeasonViewHolder(viewGroup.getContext(), view);
    }

    @Override
    public final void rebind(ListItem listItem, BindableViewHolder holder, BookshelfUtils utils) {
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((SeasonDialogItem) listItem, holder, utils);
    }

    @Override
    public final int getType() {
        return 98621;
    }
}
