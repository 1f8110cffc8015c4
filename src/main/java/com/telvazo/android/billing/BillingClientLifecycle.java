package com.telvazo.android.billing;

import androidx.lifecycle.LifecycleOwner;
import app.support.BillingClientRunnable;
import app.support.PurchasesListener;
import app.support.BillingListener;
import app.support.QueryPurchasesCallable;
import app.support.MutableLiveValue;
import app.support.CollectionUtils;
import app.support.SwitchCallbackAdapter;
import app.support.MultiListener;
import app.support.BillingLogger;
import app.support.LifecycleCallbacks;
import app.support.BillingListener2;
import app.support.LogHub;
import app.support.CollectionsBase;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

/**
 * A {@link LifecycleCallbacks} implementation for
 * {@link com.android.billingclient.api.a_2} that exposes in-app purchases data
 * from queries made using the BillingClient.
 * <p>
 * The lifecycle observer tells the BillingClient the starting and ending time
 * of a connection to the Google Play.
 */

public final class BillingClientLifecycle implements LifecycleCallbacks,
        BillingListener2, BillingListener, PurchasesListener {

    /**
     * Assigned in onCreate and null until then; each onCreate replaces it with a new instance.
     */
    public com.android.billingclient.api.a_2 billingClient;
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
    public final MutableLiveValue<Map<String, d>> mutableProductDetails = new MutableLiveValue<>();
    public final MutableLiveValue<Map<String, d>> productDetails;
    /**
     * -100 means no product-details error; a successful details response sets it back to this
     * value.
     */
    public final MutableLiveValue<Integer> mutableBillingCode = new MutableLiveValue<>(-100);
    public final MutableLiveValue<Integer> billingCode;

    public final SwitchCallbackAdapter retryTask = new SwitchCallbackAdapter(this, 11);

    public BillingClientLifecycle(Context context, ArrayList<String> productIds) {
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
        billingClient = new com.android.billingclient.api.a_2(context, this);
        if (!billingClient.x0()) {
            // Start billing lifecycle
            billingClient.B0(this);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        LogHub.debug( "on destroy");
        //Stop billing lifecycle
        if (billingClient.x0()) {
            billingClient.w0();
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
     * This is one of the call back functions of {@link BillingListener}.
     * <p>
     * All the purchases are returned with a {@link Purchase} in {@code purchases}
     * <p>
     * Note: we don't update the UI in this function, but only update the information in {@link MutableLiveValue}
     * {@link #mutablePurchases}, {@link #mutablePurchaseEvents} or {@link #mutableErrorCode}.
     *
     * @param result the {@link c}
     * @param purchases     received from the Google Play
     */
    @SuppressLint("BinaryOperationInTimber")
    @Override
    public void onPurchasesUpdated(c result, List<Purchase> purchases) {
        int resultCode = result.a;
        String debugMessage = result.b;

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
     * This is one of the call back functions of {@link PurchasesListener}.
     * <p>
     * Stores the received product details keyed by product id, or publishes
     * the response code in {@link #mutableBillingCode} on failure.
     *
     * @param billingResult the {@link c}
     * @param list          the received product details
     */
    @Override
    public void onProductDetailsResponse(c billingResult, ArrayList list) {
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;

        switch (responseCode) {
            case 0:
                // The whole map is replaced, not merged; if two entries share a key, the later one
                // wins.
                HashMap<String, d> detailsById = new HashMap<>();
                for (d details : (ArrayList<d>) list) {
                    detailsById.put(details.c, details);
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
     * This is one of the call back functions of {@link BillingListener2}.
     * <p>
     * This is called when the setup of the {@link #billingClient} has finished.
     *
     * @param result the {@link c}
     */
    @Override
    public void onBillingSetupFinished(c result) {
        // A non-zero setup result does nothing here: no query is sent and no code is published.
        if (result.a == 0) {
            // Each product id becomes one subscription entry, in list order. An empty productIds
            // still sends a details query, with an empty list.
            ArrayList<e.b> skuList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(productIds, 10));
            for (String skuId : productIds) {
                e.b.a_2 productBuilder = new e.b.a_2();
                productBuilder.a =skuId;
                productBuilder.b ="subs";
                skuList.add(productBuilder.a());
            }

            e.a_2 paramsBuilder = new e.a_2();
            paramsBuilder.a(skuList);

            // Query the details of the subscription products
            billingClient.z0(new e(paramsBuilder), this);

            // Query the purchases of type "subs" with a 30 second timeout
            MultiListener purchasesListener = new MultiListener(this, 9);
            // When x0() returns false, no query is scheduled; the listener gets notReadyResult
            // right away.
            if (!billingClient.x0()) {
                BillingLogger logger = billingClient.f_2;
                c notReadyResult = f.j;
                logger.log(CollectionsBase.createLogEntry(2, 11, notReadyResult));
                purchasesListener.onResult(notReadyResult);
            } else if (billingClient.G0(new QueryPurchasesCallable(billingClient, "subs", purchasesListener), 30000L,
                    new BillingClientRunnable(0, billingClient, purchasesListener), billingClient.C0()) == null) {
                // A null result from G0 leads here. This path and the one above both pass a result
                // to purchasesListener rather than leaving it unanswered.
                c errorResult = billingClient.E0();
                billingClient.f_2.log(CollectionsBase.createLogEntry(25, 11, errorResult));
                purchasesListener.onResult(errorResult);
            }
        }
    }

    /**
     * Called when the billing service is disconnected; the connection is started again.
     * <p>
     * This is one of the callback functions of {@link BillingListener2}.
     */
    @Override
    public void onBillingServiceDisconnected() {
        // Try to restart the connection
        billingClient.B0(this);
    }
}
