/*
 * Holds mutable card-payment state shared across the payment flow: input and installment
 * sub-states, credit card settings, the chosen promo, and a list of bank BIN entries. Two lookups
 * map a card number or a fragment of one to a bank name by scanning those entries in list order.
 */
package app.support;

import android.text.TextUtils;

import com.midtrans.sdk.corekit.models.promo.Promo;
import com.midtrans.sdk.corekit.models.snap.BankBinsResponse;
import com.midtrans.sdk.corekit.models.snap.CreditCard;

import java.util.ArrayList;

/**
 * Encapsulates the state of the Card Payment.
 */
public final class CardPaymentState {
    public CardInputState cardInputState;

    public CreditCard creditCard;

    // Promo selected for the payment
    public Promo selectedPromo;

    // The bank bins
    public ArrayList<BankBinsResponse> bankBins = new ArrayList<>();

    public boolean hasBankBins;

    // Installment state
    public InstallmentState installmentState;

    public boolean isPromoSelected;

    public CardPaymentState() {
        installmentState = new InstallmentState();
        cardInputState = new CardInputState();
        creditCard = new CreditCard();
    }

    /**
     * Returns the bank of the first entry, in list order, that has a non-empty bin the input
     * starts with. For example, an entry with bin "4811" matches input "481111".
     */
    public String findBankByBinPrefix(String input) {
        String bank = null;
        for (BankBinsResponse bankBin : bankBins) {
            if (bankBin.getBins() != null && !bankBin.getBins().isEmpty()) {
                for (String bin : bankBin.getBins()) {
                    if (!TextUtils.isEmpty(bin) && input.startsWith(bin)) {
                        bank = bankBin.getBank();
                        break;
                    }
                }

                if (bank != null) {
                    break;
                }
            }
        }

        return bank;
    }

    /**
     * Reverses the test: a bin matches when it contains the input, so "48" matches the first bank
     * with any bin holding "48", and an empty input matches the first bin checked.
     */
    public String findBankByBinFragment(String input) {
        String bank = null;
        for (BankBinsResponse bankBin : bankBins) {
            if (bankBin.getBins() != null && !bankBin.getBins().isEmpty()) {
                for (String bin : bankBin.getBins()) {
                    if (bin.contains(input)) {
                        bank = bankBin.getBank();
                        break;
                    }
                }

                if (bank != null) {
                    break;
                }
            }
        }

        return bank;
    }
}
