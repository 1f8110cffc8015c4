/*
 * Presenter that stores the given ItemData in its inherited data field.
 */
package app.support;

public final class BindingHolder2 extends BasePaymentPresenter<ItemData> {
  public BindingHolder2(ItemData itemData) {
    data = itemData;
  }
}
