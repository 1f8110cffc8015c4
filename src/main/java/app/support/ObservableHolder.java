/*
 * BasePaymentPresenter over ItemData whose constructor stores the given item in the inherited
 * field b.
 */
package app.support;

public final class ObservableHolder extends BasePaymentPresenter<ItemData> {
    public ObservableHolder(ItemData item) {
        this.b = item;
    }
}
