package com.telvazo.common.tokentopup;

import app.support.AppUtils2;
import app.support.CoroutineDispatcher2;
import app.support.CoroutineDispatchers;
import app.support.LogHub;
import app.support.MainDispatcherHolder;
import app.support.ObjectUtils;
import app.support.PurchasesListener;
import app.support.UnaryCallback;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.b;
import com.android.billingclient.api.c;
import com.android.billingclient.api.d;
import com.google.android.gms.internal.play_billing.zzm;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Starts a purchase flow once the product query it listens to returns. A result field `a` of 0
 * launches the flow for the first product in the list. Any other value logs and hands
 * `failureCallback` off through the main dispatcher holder.
 */
public final class BillingFlowLauncher implements PurchasesListener {

    public final String goplayUserGUID;
    public final String goplayOrderNumber;
    public final TokenBillingClientLifecycle lifecycle;
    public final Activity activity;
    public final UnaryCallback failureCallback;

    public BillingFlowLauncher(
        String goplayUserGUID,
        String goplayOrderNumber,
        TokenBillingClientLifecycle lifecycle,
        AppCompatActivity activity,
        UnaryCallback failureCallback
    ) {
        this.goplayUserGUID = goplayUserGUID;
        this.goplayOrderNumber = goplayOrderNumber;
        this.lifecycle = lifecycle;
        // The field is declared as `Activity`, so only the plain `Activity` type is passed on to
        // `y0`.
        this.activity = activity;
        this.failureCallback = failureCallback;
    }

    @Override
    public final void onPurchasesUpdated(c billingResult, ArrayList productDetailsList) {
        LogHub.info("querySkuDetailsAsync, response code : " + billingResult.a + " " + productDetailsList);
        // Only 0 counts as success. Every other value, including an unknown one, takes the failure
        // branch.
        if (billingResult.a == 0) {
            StringBuilder builder = AppUtils2.startStringBuilder("querySkuDetailsAsync, response code : ").append(billingResult.a).append(", ");
            // This branch reads element 0 without a size check, so an empty list throws
            // `IndexOutOfBoundsException` here.
            d.a_2 offerDetails = ((d) productDetailsList.get(0)).a();
            LogHub.info(builder.append(offerDetails != null ? offerDetails.a : null).toString());
            b.b_2.a_2 paramsBuilder = new b.b_2.a_2();
            d productDetails2 = (d) productDetailsList.get(0);
            paramsBuilder.a = productDetails2;
            // `b` is set only when `a()` is non-null. Otherwise it stays unset for the second
            // check below.
            if (productDetails2.a() != null) {
                paramsBuilder.b = productDetails2.a().c;
            }
            zzm.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
            zzm.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
            List singletonListOf = ObjectUtils.singletonListOf(new b.b_2(paramsBuilder));
            b.a_2 flowBuilder = new b.a_2();
            flowBuilder.c = new ArrayList<>(singletonListOf);
            // The user GUID and order number from the constructor go into the flow parameters next
            // to the single product entry.
            flowBuilder.a = goplayUserGUID;
            flowBuilder.b = goplayOrderNumber;
            b flowParams = flowBuilder.a();
            lifecycle.billingClient.y0(activity, flowParams);
        } else {
            StringBuilder stringBuilder = AppUtils2.startStringBuilder("can't querySkuDetailsAsync, response code : ").append(billingResult.a).append(' ').append(failureCallback);
            LogHub.info(stringBuilder.toString());
            CoroutineDispatcher2 dispatcher = CoroutineDispatchers.dispatcher;
            // The local `dispatcher` above is not used. `failureCallback` is passed with
            // `MainDispatcherHolder.dispatcher`.
            kotlinx.coroutines.BuildersKt.launch(CoroutineScopeKt.CoroutineScope(MainDispatcherHolder.dispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new TokenBillingClientLifecycle$getSkuDetailsForTokenItemAndLaunchBillingFlow$1$1(failureCallback, null));
        }
    }
}
