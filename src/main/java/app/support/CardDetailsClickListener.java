/*
 * Runs the pay-button flow of a card details screen. It validates the card fields and, when
 * activity.l0 is set, the optional email and phone, then copies those contact details into the SDK
 * transaction. It then blocks payment if the entered card does not fit the promo or a required
 * installment is missing, stores the selected promo, tracks the event and starts one of three
 * payment paths. Each step reads or writes state held on the activity and its e0 object. Each
 * failed check simply returns, leaving the effects of the steps before it in place.
 */
package app.support;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.midtrans.sdk.corekit.models.CardTokenRequest;
import com.midtrans.sdk.corekit.models.CustomerDetails;
import com.midtrans.sdk.corekit.models.PaymentDetails;
import com.midtrans.sdk.corekit.models.promo.Promo;
import com.midtrans.sdk.corekit.models.snap.CreditCardPaymentModel;
import com.midtrans.sdk.corekit.models.snap.Transaction;
import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.creditcard.details.CreditCardDetailsActivity;

/**
 * Handles click events on the credit card payment form.
 */
public final class CardDetailsClickListener implements View.OnClickListener {

    public final CreditCardDetailsActivity activity;

    public CardDetailsClickListener(CreditCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Hide keyboard before proceeding with payment
        CardFormatter.hideKeyboard(activity);

        // All three checks are evaluated into locals before the combined test, so each one runs
        // even when an earlier one already fails.
        boolean isCardNumberValid = activity.n0();
        boolean isCardExpiryValid = activity.m0();
        boolean isCvvValid = activity.l0();

        // Validate all card inputs
        if (!isCardNumberValid || !isCardExpiryValid || !isCvvValid) {
            return;
        }

        // Validate email and phone entered for the customer details
        if (activity.l0) {
            String email = activity.x.getEditableText().toString();
            // Both fields are optional, so an empty email or phone passes. Otherwise the email
            // must pass CardFormatter.isEmailValid and the phone needs at least 6 characters:
            // "12345" fails and "123456" passes.
            boolean isEmailValid = TextUtils.isEmpty(email) || CardFormatter.isEmailValid(email);
            String phone = activity.y.getEditableText().toString();
            boolean isPhoneValid = TextUtils.isEmpty(phone) || phone.length() > 5;
            if (!isEmailValid || !isPhoneValid) {
                return;
            }
        }

        // Update transaction if customer details were entered by user
        if (activity.l0) {
            Transaction transaction = activity.O().getTransaction();

            CustomerDetails customerDetails = transaction.getCustomerDetails();
            String email = activity.x.getEditableText().toString();
            String phone = activity.y.getEditableText().toString();
            // With no existing details, a new CustomerDetails holding only email and phone is
            // created, but only if at least one was typed; two empty fields leave the transaction
            // untouched.
            if (customerDetails == null) {
                if (!email.isEmpty() || !phone.isEmpty()) {
                    customerDetails = new CustomerDetails(null, null, email, phone.toString());
                    transaction.setCustomerDetails(customerDetails);
                    activity.O().setTransaction(transaction);
                }
            } else {
                if (!email.isEmpty() || !phone.isEmpty()) {
                    customerDetails.setEmail(email);
                    customerDetails.setPhone(phone);
                    // The existing object is updated and then copied into a fresh CustomerDetails
                    // with first name, last name, email and phone, and that copy is what gets
                    // stored on the transaction.
                    customerDetails = new CustomerDetails(
                            customerDetails.getFirstName(),
                            customerDetails.getLastName(),
                            customerDetails.getEmail(),
                            customerDetails.getPhone());
                    transaction.setCustomerDetails(customerDetails);
                    activity.O().setTransaction(transaction);
                }
            }
        }

        // Check whether promo selected valid or not
        String enteredCardNumber = activity.s0();
        boolean isAllowedToProceed = true;
        // The installment check runs only when the promo check passes, so a click shows at most
        // one toast.
        if (activity.e0.isPromoNotApplicable(enteredCardNumber)) {
            Toast.makeText(activity, activity.getString(R.string.offer_not_applied), Toast.LENGTH_SHORT).show();
            isAllowedToProceed = false;
        } else {
            // Check whether a required installment has been selected
            final InstallmentState installmentState = activity.e0.cardPaymentState.installmentState;
            // A required installment counts as missing when the term is 0 or the bank is empty;
            // for example, term 3 with an empty bank still blocks payment.
            if (installmentState.installmentAvailable && installmentState.installment.isRequired()
                    && (installmentState.installmentTerm == 0 || TextUtils.isEmpty(installmentState.installmentBank))) {
                Toast.makeText(activity, activity.getString(R.string.installment_required), Toast.LENGTH_SHORT).show();
                isAllowedToProceed = false;
            }
        }

        if (!isAllowedToProceed) {
            return;
        }

        // Save promo before payment
        if (activity.f0 != null) {
            // Takes the first promo flagged selected in f0.c. If none is flagged, null is written
            // to both the payment state and the SDK payment details, which clears any earlier
            // choice.
            Promo selectedPromo = null;
            for (Promo promo : activity.f0.c) {
                if (promo.isSelected()) {
                    selectedPromo = promo;
                    break;
                }
            }
            activity.e0.cardPaymentState.selectedPromo = selectedPromo;
            PaymentDetails paymentDetails = activity.e0.getSdk().getPaymentDetails();
            if (paymentDetails != null) {
                paymentDetails.setPromoSelected(selectedPromo);
            }
        }

        // tracking confirm payment
        activity.e0.trackEvent(activity.k0 == 0 ? "Confirm Payment Credit Card" : "Retry Credit Card", "CC Card Details");
        activity.X(activity.getString(R.string.processing_payment));

        // Proceed payment
        if (activity.u0()) {
            // One click: pay with the saved card
            CreditCardPaymentModel model = new CreditCardPaymentModel(activity.g0.getMaskedCard());
            // This path pays directly with the masked card and no token request, and the result
            // goes to CardPaymentCallback.
            activity.e0.preparePaymentModel(model);
            String authenticationToken = activity.e0.getSdk().readAuthenticationToken();
            activity.e0.getSdk().paymentUsingCard(authenticationToken, model, new CardPaymentCallback(activity.e0));
        } else if (activity.g0 != null) {
            // Two clicks: tokenize the saved card with its CVV
            String cvvNumber = activity.v.getText().toString().trim();
            CardTokenRequest request = new CardTokenRequest();
            request.setSavedTokenId(activity.g0.getSavedTokenId());
            request.setCardCVV(cvvNumber);
            request.setGrossAmount(activity.e0.getGrossAmount());
            request.setSecure(activity.e0.isSecure());
            request.setTwoClick(true);
            request.setSecure(activity.e0.isSecure());
            request.setClientKey(activity.e0.getSdk().getClientKey());
            activity.e0.prepareTokenRequest(request);
            // Stored on e0 before getCardToken is called, so the request is already set by the
            // time CardTokenCallback runs.
            activity.e0.cardTokenRequest = request;
            activity.e0.getSdk().getCardToken(request, new CardTokenCallback(activity.e0));
        } else {
            // Debit and regular credit card
            String cardNumber = activity.s0();
            String cvvNumber = activity.v.getText().toString().trim();
            String expireDetails = activity.w.getText().toString();
            // The expiry text is split on "/" and the year gets a "20" prefix, so "07 / 27" gives
            // month "07" and year "2027".
            String expiryMonth = expireDetails.split("/")[0].trim();
            String expiryYear = "20" + expireDetails.split("/")[1].trim();
            // The checked state of b0 becomes the request's saved flag.
            boolean saveCard = activity.b0.isChecked();

            CardTokenRequest request = new CardTokenRequest(cardNumber, cvvNumber, expiryMonth, expiryYear,
                    activity.e0.getSdk().getClientKey());
            request.setIsSaved(saveCard);
            request.setSecure(activity.e0.isSecure());
            request.setGrossAmount(activity.e0.getGrossAmount());
            activity.e0.prepareTokenRequest(request);
            activity.e0.cardTokenRequest = request;
            activity.e0.getSdk().getCardToken(request, new CardTokenCallback(activity.e0));
        }
    }

}
