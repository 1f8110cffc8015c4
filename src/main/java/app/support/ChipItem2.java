package app.support;

import com.telvazo.android.presentation.home.adapter.chip.model.SearchHistoryItemChipTag$Companion$ExtraItemType;

/**
 * Missing from the tree, written from its callers (the search result rows VodSearchResultItem and
 * LiveEventItem): the text of one chip under a result and what it tells, a genre (DEFAULT) or a
 * count such as the event's viewers.
 */
public final class ChipItem2 {
    public final String title;
    public final SearchHistoryItemChipTag$Companion$ExtraItemType type;

    public ChipItem2(String title, SearchHistoryItemChipTag$Companion$ExtraItemType type) {
        this.title = title;
        this.type = type;
    }
}
