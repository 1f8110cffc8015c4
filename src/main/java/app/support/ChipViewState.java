package app.support;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;
import com.telvazo.android.presentation.home.adapter.chip.model.SearchHistoryItemChipTag$Companion$ExtraItemType;

/**
 * Missing from the tree, written from its callers (the search result rows VodSearchResultItem and
 * LiveEventItem): the list item that shows one ChipItem2 in the row's chip list, a genre with a
 * border and a count filled.
 */
public final class ChipViewState extends BaseListItem<ViewBinding> {
    public final ChipItem2 chip;

    public ChipViewState(ChipItem2 chip) {
        this.chip = chip;
    }

    @Override
    public int getLayout() {
        return R.layout.holder_search_result_chip;
    }

    @Override
    public ViewBinding initializeViewBinding(View view) {
        return () -> view;
    }

    @Override
    public void bind(ViewBinding viewBinding, int position) {
        TextView text = (TextView) viewBinding.getRoot();
        text.setText(chip.title);
        text.setBackgroundResource(chip.type == SearchHistoryItemChipTag$Companion$ExtraItemType.DEFAULT
                ? R.drawable.background_border_rectangle_gray : R.drawable.background_fill_rectangle_gray);
    }
}
