package app.support;

import com.telvazo.android.data.models.main.HotlinkItem;

/**
 * A hotlink row of a hotlink container (DataModelUtils): the hotlink and its 1-based position.
 * url starts as the hotlink's cta; HotlinkAdapterDelegate adds the title to it when it binds the row.
 */
public final class HotlinkListItem implements ListItem {
    public final HotlinkItem hotlink;
    public final String position;
    public String url;

    public HotlinkListItem(HotlinkItem hotlink, String position) {
        this.hotlink = hotlink;
        this.position = position;
        this.url = hotlink.getCta();
    }

    @Override
    public String getId() {
        return position;
    }

    @Override
    public String getType() {
        return "hotlink_list_item";
    }

    @Override
    public int getViewType() {
        return 97161;
    }

    @Override
    public int compareTo(ListItem other) {
        return other instanceof HotlinkListItem && hotlink.equals(((HotlinkListItem) other).hotlink) ? 0 : -1;
    }
}
