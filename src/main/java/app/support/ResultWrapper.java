/*
 * BasePaymentPresenter for ItemData3 that only stores the given item.
 */
package app.support;

public final class ResultWrapper extends BasePaymentPresenter<ItemData3> {
  public ResultWrapper(ItemData3 item) {
    this.item = item;
  }
}
