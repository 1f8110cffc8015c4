/*
 * Observes promo code state for EnterPromoCodeFragment and drives its submit button, loading
 * animation, error field, analytics and navigation. Initial is shown as in progress, and Succeeded
 * logs an event and navigates to the result screen. Error shows a message only for invalid-code
 * errors, and any other state leaves the UI as it is.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.content.res.ColorStateList;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.telvazo.android.data.repo.promo.InvalidPromoCodeException;
import com.telvazo.android.presentation.promoCode.fragment.EnterPromoCodeFragment;
import com.telvazo.android.presentation.promoCode.viewModel.PromoCodeState;
import com.telvazo.common.R;

import kotlin.Pair;

/**
 * Shows the loading, success or error state of a promo code submission.
 */
public final class PromoCodeObserver<T> implements Observer {

    public final EnterPromoCodeFragment fragment;
    public final String promoCode;

    public PromoCodeObserver(
            final EnterPromoCodeFragment fragment,
            final String promoCode
    ) {
        this.fragment = fragment;
        this.promoCode = promoCode;
    }

    @Override
    public final void onChanged(Object o) {
        PromoCodeState result = (PromoCodeState) o;
        // Initial is treated as a request in flight: the button is disabled, grayed and emptied of
        // text while the animation is shown. The other branches call resetSubmitButton afterwards.
        if (result instanceof PromoCodeState.Initial) {

            fragment.submitButton.setEnabled(false);
            fragment.loadingAnimationView.setVisibility(View.VISIBLE);
            fragment.submitButton.setBackgroundTintList(ColorStateList.valueOf(fragment.getResources().getColor(R.color.gray)));
            fragment.submitButton.setText("");
            return;
        } else if (result instanceof PromoCodeState.Succeeded) {

            // Logs the promo code passed at construction together with the days added, before the
            // button is reset.
            fragment.logEvent(new AnalyticsEvent15(promoCode, ((PromoCodeState.Succeeded) result).daysAdded));
            fragment.resetSubmitButton();
            // daysAdded is passed to the result destination in the bundle under the same key.
            ViewFinder2.findNavController(fragment).navigate(
                    com.telvazo.android.R.id.action_enterPromoCodeFragment_to_resultPromoCodeFragment,
                    CommonUtils2.bundleOf(new Pair[]{
                            new Pair("daysAdded", ((PromoCodeState.Succeeded) result).daysAdded)
                    })
            );
        } else if (result instanceof PromoCodeState.Error) {
            // Errors with any other throwable type show no message and log nothing; they only
            // reset the button.
            if (((PromoCodeState.Error) result).throwable instanceof InvalidPromoCodeException) {
                InvalidPromoCodeException invalidPromoCodeException = ((InvalidPromoCodeException) ((PromoCodeState.Error) result).throwable);
                String msg = invalidPromoCodeException.getReason();
                // Error code GP_S201 replaces the reported reason with a local string and makes
                // the error field's links clickable. Any other code shows the reason as is, with
                // false as the last argument.
                if (Intrinsics.areEqual(invalidPromoCodeException.getErrorCode(), "GP_S201")) {
                    String string = fragment.getString(com.telvazo.android.R.string.error_dpc_msg);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_dpc_msg)");
                    fragment.promoCodeErrorField.setMovementMethod(LinkMovementMethod.getInstance());
                    EnterPromoCodeFragment.showError(fragment, string, true);
                } else {
                    EnterPromoCodeFragment.showError(fragment, msg, false);
                }
                // Logged with the fixed value 14 for every invalid-code error, whatever its error
                // code.
                fragment.logEvent(new AnalyticsEvent13(promoCode, 14));
            }
            fragment.resetSubmitButton();
        }
    }
}
