/*
 * Presenter subclass that only stores the given ItemData in its inherited data field.
 */
package app.support;

public final class EntityHolder extends BasePaymentPresenter<ItemData> {
    public EntityHolder(ItemData itemData) {
        this.data = itemData;
    }
}
