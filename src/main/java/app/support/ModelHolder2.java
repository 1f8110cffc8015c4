/*
 * Payment presenter subclass that only sets its state from the constructor argument.
 */
package app.support;

public final class ModelHolder2 extends BasePaymentPresenter<PaymentState> {
    public ModelHolder2(PaymentState state) {
        this.state = state;
    }
}
