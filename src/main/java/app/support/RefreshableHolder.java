/*
 * Presenter holder whose delegate is the given Refreshable.
 */
package app.support;

public final class RefreshableHolder extends BasePaymentPresenter<Refreshable> {
    public RefreshableHolder(Refreshable refreshable) {
        this.delegate = refreshable;
    }
}
