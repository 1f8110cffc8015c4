/*
 * Presenter whose constructor only stores the given ItemData as item.
 */
package app.support;

public final class ValueWrapper extends BasePaymentPresenter<ItemData>
{
    public ValueWrapper(final ItemData item) {
        this.item = item;
    }
}
