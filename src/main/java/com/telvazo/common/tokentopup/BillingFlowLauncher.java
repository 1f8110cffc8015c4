package com.telvazo.common.tokentopup;

import app.support.AppUtils2;
import app.support.LogHub;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Starts a purchase flow once the product query it listens to returns. A result field `a` of 0
 * launches the flow for the first product in the list. Any other value logs and hands
 * `failureCallback` off through the main dispatcher.
 */
public final class BillingFlowLauncher implements ProductDetailsResponseListener {

    public final String goplayUserGUID;
    public final String goplayOrderNumber;
    public final TokenBillingClientLifecycle lifecycle;
    public final Activity activity;
    public final Function1<String, Unit> failureCallback;

    public BillingFlowLauncher(
        String goplayUserGUID,
        String goplayOrderNumber,
        TokenBillingClientLifecycle lifecycle,
        AppCompatActivity activity,
        Function1<String, Unit> failureCallback
    ) {
        this.goplayUserGUID = goplayUserGUID;
        this.goplayOrderNumber = goplayOrderNumber;
        this.lifecycle = lifecycle;
        // The field is declared as `Activity`, so only the plain `Activity` type is passed on to
        // `launchBillingFlow`.
        this.activity = activity;
        this.failureCallback = failureCallback;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        LogHub.info("querySkuDetailsAsync, response code : " + billingResult.getResponseCode() + " " + productDetailsList);
        // Only 0 counts as success. Every other value, including an unknown one, takes the failure
        // branch.
        if (billingResult.getResponseCode() == 0) {
            StringBuilder builder = AppUtils2.startStringBuilder("querySkuDetailsAsync, response code : ").append(billingResult.getResponseCode()).append(", ");
            // This branch reads element 0 without a size check, so an empty list throws
            // `IndexOutOfBoundsException` here.
            ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetailsList.get(0).getOneTimePurchaseOfferDetails();
            LogHub.info(builder.append(offerDetails != null ? offerDetails.getFormattedPrice() : null).toString());
            // The offer token comes from the one-time offer; without one, build() throws.
            BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetailsList.get(0))
                    .build();
            List singletonListOf = java.util.Collections.singletonList(productParams);
            // The user GUID and order number from the constructor go into the flow parameters next
            // to the single product entry.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(new ArrayList<>(singletonListOf))
                    .setObfuscatedAccountId(goplayUserGUID)
                    .setObfuscatedProfileId(goplayOrderNumber)
                    .build();
            lifecycle.billingClient.launchBillingFlow(activity, flowParams);
        } else {
            StringBuilder stringBuilder = AppUtils2.startStringBuilder("can't querySkuDetailsAsync, response code : ").append(billingResult.getResponseCode()).append(' ').append(failureCallback);
            LogHub.info(stringBuilder.toString());
            // `failureCallback` runs on the main dispatcher with the result's debug message.
            String debugMessage = billingResult.getDebugMessage();
            kotlinx.coroutines.BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> {
                        if (failureCallback != null) {
                            failureCallback.invoke(debugMessage);
                        }
                        return Unit.INSTANCE;
                    });
        }
    }
}
