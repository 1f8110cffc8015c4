package app.support;

import com.telvazo.android.presentation.inAppPurchase.models.SectionDetails;

import java.util.Objects;

/** A deep-link offer row of the purchase list: id is the offer's id, deepLink where the subscribe button goes. */
public final class DeepLinkItem extends SelectableItemModel {
    public final int id;
    public SectionDetails.DeepLink deepLink;

    public DeepLinkItem(String name, String description, int id, boolean selected) {
        super(id, name, description, selected);
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DeepLinkItem)) return false;
        DeepLinkItem item = (DeepLinkItem) other;
        return id == item.id && selected == item.selected && Objects.equals(name, item.name)
                && Objects.equals(description, item.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, description, selected);
    }
}
