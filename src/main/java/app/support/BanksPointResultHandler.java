/*
 * Handles the outcome of a bank-points lookup for a credit card presenter. The handler carries the
 * token id it was created with. Error and failure both only hide the presenter's progress
 * indicator. Success records that token in the presenter's card input state and then shows the
 * returned points.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.BanksPointCallback;
import com.midtrans.sdk.corekit.models.snap.BanksPointResponse;

public final class BanksPointResultHandler
implements BanksPointCallback {
    public final CreditCardPresenter presenter;
    /**
     * Token id held until success, when it is copied into the presenter's state.
     */
    public final String tokenId;

    public BanksPointResultHandler(CreditCardPresenter creditCardPresenter, String string2) {
        this.presenter = creditCardPresenter;
        this.tokenId = string2;
    }

    @Override
    public void onError(Throwable throwable) {
        this.presenter.view.hideProgress();
    }

    @Override
    public void onFailure(String string2) {
        this.presenter.view.hideProgress();
    }

    @Override
    public void onSuccess(BanksPointResponse banksPointResponse) {
        // The token is stored before the view is asked to show the points, so the state already
        // holds it during that call.
        this.presenter.cardPaymentState.cardInputState.tokenId = this.tokenId;
        this.presenter.view.showBanksPoint(banksPointResponse);
    }
}
