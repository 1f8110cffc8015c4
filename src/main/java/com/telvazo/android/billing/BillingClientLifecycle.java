package com.telvazo.android.billing;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import app.support.MutableLiveValue;
import app.support.CollectionUtils;
import app.support.SwitchCallbackAdapter;
import app.support.MultiListener;
import app.support.LogHub;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

/**
 * A {@link DefaultLifecycleObserver} implementation for
 * {@link BillingClient} that exposes in-app purchases data
 * from queries made using the BillingClient.
 * <p>
 * The lifecycle observer tells the BillingClient the starting and ending time
 * of a connection to the Google Play.
 */

public final class BillingClientLifecycle implements DefaultLifecycleObserver,
        BillingClientStateListener, PurchasesUpdatedListener, ProductDetailsResponseListener {

    /**
     * Assigned in onCreate and null until then; each onCreate replaces it with a new instance.
     */
    public BillingClient billingClient;
    public final Context context;
    public final List<String> productIds;

    public final MutableLiveValue<List<Purchase>> mutablePurchases = new MutableLiveValue<>();
    public final MutableLiveValue<List<Purchase>> purchases;
    public final MutableLiveValue<BillingEvent> mutablePurchaseEvents = new MutableLiveValue<>();
    public final MutableLiveValue<BillingEvent> purchaseEvents;
    /**
     * -1000 means no purchase error; a successful update sets it back to this value.
     */
    public final MutableLiveValue<Integer> mutableErrorCode = new MutableLiveValue<>(-1000);
    public final MutableLiveValue<Integer> errorCode;
    public final MutableLiveValue<Map<String, ProductDetails>> mutableProductDetails = new MutableLiveValue<>();
    public final MutableLiveValue<Map<String, ProductDetails>> productDetails;
    /**
     * -100 means no product-details error; a successful details response sets it back to this
     * value.
     */
    public final MutableLiveValue<Integer> mutableBillingCode = new MutableLiveValue<>(-100);
    public final MutableLiveValue<Integer> billingCode;

    public final SwitchCallbackAdapter retryTask = new SwitchCallbackAdapter(this, 11);

    public BillingClientLifecycle(Context context, List<String> productIds) {
        // These public fields are the same objects as the mutable ones, not copies.
        this.purchases = mutablePurchases;
        this.purchaseEvents = mutablePurchaseEvents;
        this.errorCode = mutableErrorCode;
        this.productDetails = mutableProductDetails;
        this.billingCode = mutableBillingCode;

        this.context = context;
        this.productIds = productIds;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        LogHub.debug( "on create");
        // Create a new BillingClient in onCreate().
        if (context == null) {
            // Fails before any client is built, so billingClient stays unassigned.
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        if (!billingClient.isReady()) {
            // Start billing lifecycle
            billingClient.startConnection(this);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        LogHub.debug( "on destroy");
        //Stop billing lifecycle
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    /**
     * This is one of the call back functions of {@link PurchasesUpdatedListener}.
     * <p>
     * All the purchases are returned with a {@link Purchase} in {@code purchases}
     * <p>
     * Note: we don't update the UI in this function, but only update the information in {@link MutableLiveValue}
     * {@link #mutablePurchases}, {@link #mutablePurchaseEvents} or {@link #mutableErrorCode}.
     *
     * @param result the {@link BillingResult}
     * @param purchases     received from the Google Play
     */
    @SuppressLint("BinaryOperationInTimber")
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int resultCode = result.getResponseCode();
        String debugMessage = result.getDebugMessage();

        // Codes not listed here change nothing: purchases, events and the error code keep their
        // previous values.
        switch (resultCode) {
            case 0:
                // Publish the received purchases
                if (purchases == null) {
                    mutablePurchases.setValue(null);
                    BillingEvent event = new BillingEvent.PurchasesUpdated(EmptyList.INSTANCE);
                    mutablePurchaseEvents.setValue(event);
                } else {
                    mutablePurchases.setValue(purchases);
                    BillingEvent event = new BillingEvent.PurchasesUpdated(purchases);
                    mutablePurchaseEvents.setValue(event);
                }
                // Clears any earlier cancel or error so it does not outlive a successful update.
                mutableErrorCode.setValue(-1000);
                break;
            case 1:
                LogHub.verbose( "onPurchasesUpdated: User canceled the purchase");
                // On these codes, purchases and events keep their previous values; only the error
                // code changes.
                mutableErrorCode.setValue(resultCode);
                break;
            case 7:
                LogHub.verbose( "onPurchasesUpdated: The user already owns this item");
                mutableErrorCode.setValue(resultCode);
                break;
            case 5:
                LogHub.verbose( "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                mutableErrorCode.setValue(resultCode);
                break;
        }
    }

    /**
     * This is one of the call back functions of {@link ProductDetailsResponseListener}.
     * <p>
     * Stores the received product details keyed by product id, or publishes
     * the response code in {@link #mutableBillingCode} on failure.
     *
     * @param billingResult the {@link BillingResult}
     * @param list          the received product details
     */
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();

        switch (responseCode) {
            case 0:
                // The whole map is replaced, not merged; if two entries share a key, the later one
                // wins.
                HashMap<String, ProductDetails> detailsById = new HashMap<>();
                for (ProductDetails details : list) {
                    detailsById.put(details.getProductId(), details);
                }
                mutableProductDetails.setValue(detailsById);
                mutableBillingCode.setValue(-100);
                break;
            // These codes only publish the code; product details from an earlier success are kept.
            // Other codes leave both values unchanged.
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                mutableBillingCode.setValue(responseCode);
                break;
        }
    }


    /**
     * This is one of the call back functions of {@link BillingClientStateListener}.
     * <p>
     * This is called when the setup of the {@link #billingClient} has finished.
     *
     * @param result the {@link BillingResult}
     */
    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // A non-zero setup result does nothing here: no query is sent and no code is published.
        if (result.getResponseCode() == 0) {
            // Each product id becomes one subscription entry, in list order. An empty productIds
            // still sends a details query, with an empty list.
            ArrayList<QueryProductDetailsParams.Product> skuList = new ArrayList<>(CollectionUtils.sizeOrDefault(productIds, 10));
            for (String skuId : productIds) {
                skuList.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(skuId)
                        .setProductType("subs")
                        .build());
            }

            // Query the details of the subscription products
            billingClient.queryProductDetailsAsync(
                    QueryProductDetailsParams.newBuilder().setProductList(skuList).build(), this);

            // Query the purchase history of type "subs"; its listener then queries the purchases.
            // A client that is not ready answers the listener right away.
            MultiListener purchasesListener = new MultiListener(this, 9);
            billingClient.queryPurchaseHistoryAsync(
                    QueryPurchaseHistoryParams.newBuilder().setProductType("subs").build(), purchasesListener);
        }
    }

    /**
     * Called when the billing service is disconnected; the connection is started again.
     * <p>
     * This is one of the callback functions of {@link BillingClientStateListener}.
     */
    @Override
    public void onBillingServiceDisconnected() {
        // Try to restart the connection
        billingClient.startConnection(this);
    }
}
