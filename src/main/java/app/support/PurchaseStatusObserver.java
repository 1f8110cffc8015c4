/*
 * Logs each purchase status code a PurchaseFragment observes as a MiscAnalyticsEvent, through the
 * fragment acting as the EventLogger2.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.android.GoPlay;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.presentation.inAppPurchase.fragment.PurchaseFragment;

import kotlin.collections.EmptyList;

public final class PurchaseStatusObserver<T> implements Observer {

    public final PurchaseFragment fragment;

    public PurchaseStatusObserver(PurchaseFragment purchaseFragment) {
        this.fragment = purchaseFragment;
    }

    @Override
    public void onChanged(Object obj) {
        // The value must be a non-null Number; -100 is the one code not logged.
        int intValue = ((Number) obj).intValue();
        if (intValue != -100) {
            EventLogger2 logger = this.fragment;
            GoPlay app = GoPlay.instance;
            GoPlay.AppHolder.getInstance2();
            String str = "";
            String customerId = ProfileRepo.customerId;
            if (customerId != null) {
                str = customerId;
            }
            EmptyList emptyList = EmptyList.INSTANCE;
            // The event carries the customer id or an empty string, an empty list, and the code as
            // decimal text, so status 3 is logged as "3".
            String valueOf = String.valueOf(intValue);
            logger.logEvent(new MiscAnalyticsEvent(str, emptyList, valueOf));
        }
    }
}
