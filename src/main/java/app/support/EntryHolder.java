/*
 * Presenter whose view is the ItemData passed to the constructor.
 */
package app.support;

public final class EntryHolder extends BasePresenter<ItemData> {
    public EntryHolder(ItemData bkListItem) {
        this.view = bkListItem;
    }
}
