/*
 * Reacts to billing events for the purchase fragment; only PurchasesUpdated events are handled.
 * For those it shows the loader, finds the in-app section matching the selected product to get its
 * access name and whole-unit price, and keeps the purchases not yet acknowledged. If any remain,
 * it logs a tracking event for the fragment's current purchase and saves a history row for each of
 * them that has an order id, on the disk executor. It then starts a purchase-history sync and
 * hands the sync's WorkInfo LiveData to a PurchaseResultObserver with the access name, price and
 * unacknowledged purchases.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.android.billingclient.api.Purchase;
import com.telvazo.android.GoPlay;
import com.telvazo.android.billing.BillingEvent;
import com.telvazo.android.common.base.GoPlayBaseActivity;
import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.data.models.iap.PurchaseHistory;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.presentation.inAppPurchase.fragment.PurchaseFragment;
import com.telvazo.android.presentation.inAppPurchase.models.SectionDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class PurchaseObserver2<T> implements Observer {
    public final PurchaseFragment fragment;

    @Override
    public final void onChanged(Object t) {
        BillingEvent billingEvent = (BillingEvent) t;
        if (billingEvent instanceof BillingEvent.PurchasesUpdated) {
            FragmentActivity currentActivity = this.fragment.requireActivity();
            // The loader is shown only when the host activity is a GoPlayBaseActivity; other hosts
            // get no loader.
            GoPlayBaseActivity baseActivity = currentActivity instanceof GoPlayBaseActivity ? (GoPlayBaseActivity) currentActivity : null;
            if (baseActivity != null) {
                baseActivity.showLoader();
            }
            Iterable purchases = ((BillingEvent.PurchasesUpdated) billingEvent).purchases;
            InAppPurchaseViewModel viewModel = this.fragment.viewModel;
            // viewModel is a late-initialised property; reading it before it is set throws instead
            // of continuing with null.
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            List sections = viewModel.getInAppPurchases().getValue();
            SectionDetails.InAppPurchase inAppPurchase = null;
            if (sections != null) {
                // Picks the first section whose sku equals the selected product id. With no
                // product selected, only a section whose sku is null can match.
                Iterator it = sections.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    com.android.billingclient.api.ProductDetails details = this.fragment.getSelectedProductDetails();
                    if (Intrinsics.areEqual(((SectionDetails.InAppPurchase) next).getSku(), details != null ? details.getProductId() : null)) {
                        inAppPurchase = (SectionDetails.InAppPurchase) next;
                        break;
                    }
                }
            }
            String orderId = "";
            String accessName;
            // The access name falls back to empty when no section matched or the matched section
            // has no access name.
            if (inAppPurchase == null || (accessName = inAppPurchase.getAccessName()) == null) {
                accessName = "";
            }
            com.android.billingclient.api.ProductDetails productDetails = this.fragment.getSelectedProductDetails();
            com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails offerDetails;
            long priceMicros;
            // The price comes in micros. With no selected product or no one-time offer it is 0.
            if (productDetails != null && (offerDetails = productDetails.getOneTimePurchaseOfferDetails()) != null) {
                priceMicros = offerDetails.getPriceAmountMicros();
            } else {
                priceMicros = 0L;
            }
            // Integer division truncates to whole units: 15990000 micros gives 15, and 999999
            // gives 0.
            long price = priceMicros / 1000000L;


            ArrayList updatedPurchases = new ArrayList();
            for (Object obj2 : purchases) {
                if (!((Purchase) obj2).isAcknowledged()) {
                    updatedPurchases.add(obj2);
                }
            }
            // With no unacknowledged purchases, nothing is logged, saved or synced.
            if (!updatedPurchases.isEmpty()) {
                EventLogger2 logger = this.fragment;
                GoPlay app = GoPlay.instance;
                GoPlay.AppHolder.getInstance2();
                // The customer id falls back to empty when ProfileRepo has none set.
                String id = ProfileRepo.customerId;
                if (id == null) {
                    id = "";
                }
                Purchase currentPurchase = this.fragment.getCurrentPurchase();
                String skuId;
                // Only the first sku of the fragment's current purchase is logged; with no current
                // purchase the sku is empty.
                if (currentPurchase == null || (skuId = currentPurchase.getSkus().get(0)) == null) {
                    skuId = "";
                }
                Purchase tokenPurchase = this.fragment.getCurrentPurchase();
                String purchaseToken;
                if (tokenPurchase == null || (purchaseToken = tokenPurchase.getPurchaseToken()) == null) {
                    purchaseToken = "";
                }
                Purchase orderPurchase = this.fragment.getCurrentPurchase();
                // An empty order id is treated like a missing one, so orderId stays empty.
                if (orderPurchase != null) {
                    String foundOrderId = orderPurchase.getOrderId();
                    if (TextUtils.isEmpty(foundOrderId)) {
                        foundOrderId = null;
                    }
                    if (foundOrderId != null) {
                        orderId = foundOrderId;
                    }
                }
                // The sku, token and order id in this event come from the fragment's current
                // purchase, not from the updated purchase list.
                logger.logEvent(new TrackedEvent(id, skuId, purchaseToken, orderId));

                InAppPurchaseViewModel purchaseViewModel = this.fragment.viewModel;
                if (purchaseViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                                ArrayList purchaseHistory = new ArrayList();
                // Builds one history row per unacknowledged purchase that has a non-empty order
                // id; purchases without one are skipped.
                for (Purchase purchase : (ArrayList<Purchase>) updatedPurchases) {
                    PurchaseHistory.Companion.getClass();
                    Intrinsics.checkNotNullParameter(purchase, "purchase");
                    String historyOrderId = purchase.getOrderId();
                    if (TextUtils.isEmpty(historyOrderId)) {
                        historyOrderId = null;
                    }
                    PurchaseHistory history;
                    if (historyOrderId != null) {
                        // Only the first sku of each purchase is stored in its history row.
                        Object sku = purchase.getSkus().get(0);
                        Intrinsics.checkNotNullExpressionValue(sku, "purchase.skus[0]");
                        String historySku = (String) sku;
                        String historyToken = purchase.getPurchaseToken();
                        Intrinsics.checkNotNullExpressionValue(historyToken, "purchase.purchaseToken");
                        history = new PurchaseHistory(historyOrderId, historySku, historyToken);
                    } else {
                        history = null;
                    }
                    if (history != null) {
                        purchaseHistory.add(history);
                    }
                }
                // The collected history is handed to an executor, and then a purchase-history sync
                // is started.
                // The stored history is what PurchaseHistorySyncWorker places as orders.
                GoPlayDB database = GoPlayDB.instanceProvider.getInstance(this.fragment.requireActivity().getApplication());
                // The insert runs on AppExecutors' disk executor rather than on the observer's
                // thread.
                AppExecutors.getInstance().diskExecutor.execute(() -> database.purchaseHistoryDao().insertAll(purchaseHistory));
                GoPlay appInstance = GoPlay.instance;
                // The returned UUID identifies the sync work so that its status can be observed
                // below.
                UUID workId = GoPlay.AppHolder.getInstance2().syncPurchaseHistory();
                LiveData workInfoLiveData = androidx.work.WorkManager.getInstance(this.fragment.requireContext().getApplicationContext()).getWorkInfoByIdLiveData(workId);
                // Observation is tied to the fragment's view lifecycle, so updates stop once that
                // view is destroyed.
                workInfoLiveData.observe(this.fragment.getViewLifecycleOwner(), new PurchaseResultObserver<>(this.fragment, accessName, price, updatedPurchases));
            }
        }
    }

    public PurchaseObserver2(PurchaseFragment fragment) {
        this.fragment = fragment;
    }
}
