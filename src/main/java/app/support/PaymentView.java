/*
 * Screen contract for a payment flow: callbacks for showing bank points, tokens, transactions,
 * transaction status, promos, errors and progress, closing the screen and reporting whether
 * loading is under way.
 */
package app.support;

import com.midtrans.sdk.corekit.models.TokenDetailsResponse;
import com.midtrans.sdk.corekit.models.TransactionResponse;
import com.midtrans.sdk.corekit.models.promo.Promo;
import com.midtrans.sdk.corekit.models.snap.BanksPointResponse;

public interface PaymentView extends ItemData, MessageListener {
    public void showBanksPoint(BanksPointResponse banksPoint);

    public void showError(Throwable error);

    public void showProgress();

    public void showToken(TokenDetailsResponse token);

    public void showTransaction(TransactionResponse response);

    public void showTransactionStatus(TransactionResponse response);

    public void showPromo(Promo p);

    public void closeScreen();

    public boolean isLoading();

}
