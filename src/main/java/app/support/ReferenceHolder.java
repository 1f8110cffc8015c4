package app.support;

public final class ReferenceHolder extends BasePaymentPresenter<ItemData> {
    /**
     * The constructor only stores the given item in the presenter's item field.
     */
    public ReferenceHolder(ItemData referenceHolder) {
        this.item = referenceHolder;
    }
}
