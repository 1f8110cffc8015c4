package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;

/**
 * Missing from the tree, written from its callers: ListUtils' "seasons" rows (view type 38764),
 * the SeasonSelection that DetailDataObserver adds to the details list, and the holder made for it,
 * SeasonViewHolder2. A show of several seasons gets the season selector with the current season's
 * title; a single season shows its title alone.
 */
public final class DetailSeasonsBinder implements BookshelfItemBinder {

    @Override
    public final void bind(ListItem listItem, BindableViewHolder holder, BookshelfUtils utils) {
        SeasonSelection seasonSelection = (SeasonSelection) listItem;
        SeasonBinding binding = ((SeasonViewHolder2) holder).binding;
        String title = seasonSelection.currSeason.getTitle();
        boolean several = seasonSelection.allSeasons.size() > 1;
        binding.multiSeasonSelector.setVisibility(several ? View.VISIBLE : View.GONE);
        binding.tvSingleSeason.setVisibility(several ? View.GONE : View.VISIBLE);
        binding.tvSeasonNum.setText(title);
        binding.tvSingleSeason.setText(title);
    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = CommonUtils.inflateView(viewGroup, "parent", R.layout.detail_info_season_selector, viewGroup, false);
        return new SeasonViewHolder2(viewGroup.getContext(), view);
    }

    @Override
    public final void rebind(ListItem listItem, BindableViewHolder holder, BookshelfUtils utils) {
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((SeasonSelection) listItem, holder, utils);
    }

    @Override
    public final int getType() {
        return 38764;
    }
}
