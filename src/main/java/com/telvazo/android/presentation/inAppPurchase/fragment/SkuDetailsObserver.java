/*
 * Turns a map of billing product details into package rows on PurchaseFragment. Each product
 * becomes a SkuPackageItem whose id is the details object's hash code, and the fragment's list is
 * replaced wholesale. A package matching the selected InAppPurchase section's sku is then
 * expanded. The fragment then rebuilds its render list, and an analytics event is logged with the
 * customer id and each listed product id.
 */
package com.telvazo.android.presentation.inAppPurchase.fragment;

import app.support.Intrinsics;

import app.support.MiscAnalyticsEvent;
import app.support.CollectionUtils;
import app.support.EventLogger2;
import app.support.SkuPackageItem;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.ProductDetails;
import com.telvazo.android.GoPlay;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.presentation.inAppPurchase.models.SectionDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class SkuDetailsObserver<T> implements Observer {
    public final PurchaseFragment fragment;

    @Override
    public final void onChanged(Object it) {
        Map<String, ProductDetails> detailsBySku = (Map)it;
        Collection<ProductDetails> detailsList = detailsBySku.values();

        int capacity = CollectionUtils.sizeOrDefault(detailsList, 10);
        ArrayList<SkuPackageItem> packageItems = new ArrayList<>(capacity);

        for (ProductDetails skuDetails : detailsList) {
            // The same hashCode is reused below as the expansion key, so the row id and its
            // expanded state refer to one product.
            long itemId = (long) skuDetails.hashCode();
            String title = skuDetails.getTitle();
            SkuPackageItem packageItem = new SkuPackageItem(title,
                    skuDetails.getName(), itemId, false);
            PurchaseFragment purchaseFragment = this.fragment;

            packageItem.onClick = new SkuPackageClickHandler(purchaseFragment, skuDetails);
            packageItem.billingResult = skuDetails;

            packageItems.add(packageItem);
        }

        // Clearing before adding drops packages from an earlier emission; rows absent from the new
        // map disappear.
        this.fragment.getPurchaseItems().clear();
        this.fragment.getPurchaseItems().addAll(packageItems);
        SectionDetails selectedItem = this.fragment.getSelectedSection();
        SectionDetails.InAppPurchase purchase = selectedItem instanceof SectionDetails.InAppPurchase ? (SectionDetails.InAppPurchase)selectedItem : null;
        if (purchase != null) {
            // preselect the package matching the requested sku
            for (SkuPackageItem item : this.fragment.getPurchaseItems()) {
                String sku = purchase.getSku();
                ProductDetails details = item.billingResult;
                if (Intrinsics.areEqual(sku, details != null ? details.getProductId() : null)) {
                    details = item.billingResult;
                    // Pre-selecting expands the package's row unless it is expanded already.
                    long id = details != null ? details.hashCode() : 0;
                    if (!this.fragment.getExpandedStates().containsKey(id)) this.fragment.toggleItem(id);
                }
            }
        }

        // Rendering runs after the list swap and the preselection, so the first render of these
        // items already shows the expanded package.
        this.fragment.newRenderList();
        EventLogger2 eventLogging = this.fragment;
        GoPlay app = GoPlay.instance;
        GoPlay.AppHolder.getInstance2();
        String customerId = ProfileRepo.customerId;
        // A missing customer id is logged as an empty string rather than null.
        if (customerId == null) {
            customerId = "";
        }

        ArrayList currentItems = this.fragment.getPurchaseItems();
        ArrayList<String> productIds = new ArrayList<>(CollectionUtils.sizeOrDefault(currentItems, 10));
        for (SkuPackageItem item : (ArrayList<SkuPackageItem>) currentItems) {
            ProductDetails details = item.billingResult;

            String sku;
            // Products without details or an id contribute "", so productIds keeps the same length
            // and order as the purchase items.
            if (details == null || (sku = details.getProductId()) == null) {
                sku = "";
            }

            productIds.add(sku);
        }

        // The error field is fixed to "No Error" because this path runs only once details have
        // arrived.
        eventLogging.logEvent(new MiscAnalyticsEvent(customerId, productIds, "No Error"));
    }

    public SkuDetailsObserver(PurchaseFragment fragment) {
        this.fragment = fragment;
    }
}
