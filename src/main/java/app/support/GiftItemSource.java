/*
 * Interface for any object that can supply a gift list item model.
 */
package app.support;

import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListItemModel;

public interface GiftItemSource
{
    GiftListItemModel getGiftItem();
}
