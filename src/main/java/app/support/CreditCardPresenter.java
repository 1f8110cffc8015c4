/*
 * Manages saved-card and card-rule state for a card payment screen, using the payment SDK returned
 * by getSdk. deleteOrSaveCard removes one card, either through the SDK's built-in token storage or
 * by re-saving the remaining cards for the customer. updateInstallmentAndBins copies the SDK's
 * card settings and the locally loaded bank bins into binState. isSaveCardChecked decides the
 * initial save-card choice from the transaction's click type.
 */
package app.support;

import android.content.Context;
import android.text.TextUtils;

import com.midtrans.sdk.corekit.core.TransactionRequest;
import com.midtrans.sdk.corekit.models.CustomerDetails;
import com.midtrans.sdk.corekit.models.SaveCardRequest;
import com.midtrans.sdk.corekit.models.snap.BankBinsResponse;
import com.midtrans.sdk.corekit.models.snap.CreditCard;
import com.midtrans.sdk.corekit.models.snap.Installment;

import java.util.ArrayList;
import java.util.List;

public class CreditCardPresenter<V extends Refreshable2> extends BasePaymentPresenter<V> {
    /**
     * Must be set before updateInstallmentAndBins runs, because that method dereferences it
     * without a check.
     */
    public CardBinState binState;

    public final void deleteOrSaveCard(SaveCardRequest saveCardRequest, CardSaveCallback cardSaveCallback) {
        // With built-in storage, the card is deleted by its masked number using the stored auth
        // token, and the re-save path below is skipped.
        if (getSdk().isEnableBuiltInTokenStorage()) {
            getSdk().deleteCard(getSdk().readAuthenticationToken(), saveCardRequest.getMaskedCard(), new DeleteCardCallbackHandler(cardSaveCallback, saveCardRequest));
            return;
        }
        ArrayList j = ContextUtils.toSavedCardList(getSdk().getCreditCard().getSavedTokens());
        List list = new ArrayList();
        // Copies the saved tokens, then removes each entry whose masked number equals the
        // target's, ignoring case; null entries and those with blank masked numbers are kept.
        if (!j.isEmpty()) {
            list.addAll(j);
            for (int i = 0; i < list.size(); i++) {
                SaveCardRequest saveCardRequest2 = (SaveCardRequest) list.get(i);
                if (!(saveCardRequest2 == null || TextUtils.isEmpty(saveCardRequest2.getMaskedCard()) || !saveCardRequest2.getMaskedCard().equalsIgnoreCase(saveCardRequest.getMaskedCard()))) {
                    list.remove(list.get(i));
                    // Stepping back after a removal keeps the element that shifted into index i
                    // from being skipped; for example, [X, X, Y] with X matching ends as [Y].
                    i--;
                }
            }
        }
        String maskedCard = saveCardRequest.getMaskedCard();
        CustomerDetails customerDetails = getSdk().getTransactionRequest().getCustomerDetails();
        // Without customer details nothing is saved, and cardSaveCallback.clear() runs instead.
        if (customerDetails != null) {
            getSdk().saveCards(customerDetails.getCustomerIdentifier(), list, new SaveCardListener(cardSaveCallback, maskedCard));
        } else {
            cardSaveCallback.clear();
        }
    }

    public final void updateInstallmentAndBins(Context context) {
        CreditCard creditCard = getSdk().getCreditCard();
        if (creditCard != null) {
            ArrayList d = ContextUtils.loadBankBins(context);
            CardBinState cardBinState = this.binState;
            // bankBins is replaced only when the loaded list is non-empty, so an empty load keeps
            // the previous bins.
            ArrayList arrayList = new ArrayList(d);
            cardBinState.creditCard = creditCard;
            InstallmentSelection installmentSelection = cardBinState.installmentState;
            Installment installment = creditCard.getInstallment();
            installmentSelection.installment = installment;
            // hasTerms is true only when an installment exists and its terms list is non-null and
            // non-empty.
            installmentSelection.hasTerms = installment != null && (installment.getTerms() != null && !installmentSelection.installment.getTerms().isEmpty());
            if (!arrayList.isEmpty()) {
                cardBinState.bankBins.clear();
                cardBinState.bankBins = arrayList;
            }
            ArrayList<String> whitelistBins = cardBinState.creditCard.getWhitelistBins();
            List<String> blacklistBins = cardBinState.creditCard.getBlacklistBins();
            boolean z = true;
            // hasBankBins follows the whitelist and isPromoSelected follows the blacklist; each is
            // true only for a non-null, non-empty list.
            cardBinState.hasBankBins = whitelistBins != null && !whitelistBins.isEmpty();
            if (blacklistBins == null || blacklistBins.isEmpty()) {
                z = false;
            }
            cardBinState.isPromoSelected = z;
            ArrayList<BankBinsResponse> arrayList2 = cardBinState.bankBins;
            if (arrayList2 != null) {
                arrayList2.isEmpty();
            }
        }
    }

    public final boolean isSaveCardChecked() {
        TransactionRequest transactionRequest = getSdk().getTransactionRequest();
        boolean isSaveCard = getSdk().getCreditCard().isSaveCard();
        if (transactionRequest == null) {
            return isSaveCard;
        }
        String cardClickType = transactionRequest.getCardClickType();
        // A one_click or two_clicks click type forces true; any other type, or a missing
        // transaction request, falls back to the card's save flag.
        if (!TextUtils.isEmpty(cardClickType) && (cardClickType.equals("one_click") || cardClickType.equals("two_clicks"))) {
            return true;
        }
        return isSaveCard;
    }
}
