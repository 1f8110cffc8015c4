/*
 * Observes purchase result codes and logs an analytics event through the fragment for every code
 * except -1000. The event carries the customer id, product id, formatted one-time price, an empty
 * field, the code as text, and 3, with "" substituted for any missing value.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.android.GoPlay;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.presentation.inAppPurchase.fragment.PurchaseFragment;

public final class PurchaseObserver<T> implements Observer {

    public final PurchaseFragment fragment;

    public PurchaseObserver(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object event) {
        // The observed value must be a Number, otherwise the cast throws.
        int responseCode = ((Number) event).intValue();
        // -1000 is skipped, and any other code, including 0, is logged.
        if (responseCode != -1000) {
            EventLogger2 fragmentTracker = this.fragment;

            GoPlay app = GoPlay.instance;
            GoPlay.AppHolder.getInstance2();

            String customerId = ProfileRepo.customerId;
            // A missing customer id becomes "", so the event never receives null here.
            if (customerId == null) {
                customerId = "";
            }

            com.android.billingclient.api.ProductDetails productDetails = this.fragment.getSelectedProductDetails();
            String productId = "";

            if (productDetails != null && productDetails.getProductId() != null) {
                productId = productDetails.getProductId();
            }

            com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails offerDetails = null;

            if (productDetails != null) {
                offerDetails = productDetails.getOneTimePurchaseOfferDetails();
            }

            // Despite its name, offerId holds the formatted price. It stays empty when there is no
            // one-time offer, which is the case for subscription products.
            String offerId = "";

            if (offerDetails != null && offerDetails.getFormattedPrice() != null) {
                offerId = offerDetails.getFormattedPrice();
            }

            fragmentTracker.logEvent(
                new AnalyticsEvent5(customerId, productId, offerId, "", String.valueOf(responseCode), 3)
            );
        }
    }
}
