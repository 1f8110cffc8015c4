package app.support;

import com.telvazo.android.data.models.main.HotlinkItem;

/**
 * One hotlink row of a hotlink list: the hotlink and the link the row opens (the hotlink's cta,
 * which the binder extends with the hotlink's title).
 */
public final class HotlinkListItem implements ListItem {
    public final HotlinkItem hotlink;
    public final String id;
    public String cta;

    public HotlinkListItem(HotlinkItem hotlink, String id) {
        Intrinsics.checkNotNullParameter(hotlink, "hotlink");
        this.hotlink = hotlink;
        this.id = id;
        this.cta = hotlink.getCta();
    }

    @Override
    public final int getViewType() {
        return 97161;
    }

    @Override
    public final String getType() {
        return "hotlink_list_item";
    }

    @Override
    public final String getId() {
        return this.id;
    }

    /** 0 only for another row of an equal hotlink. */
    @Override
    public final int compareTo(ListItem other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return other instanceof HotlinkListItem && Intrinsics.areEqual(this.hotlink, ((HotlinkListItem) other).hotlink) ? 0 : -1;
    }
}
