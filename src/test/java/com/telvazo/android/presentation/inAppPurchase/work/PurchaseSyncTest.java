/*
 * Places a store purchase as an order with the backend. The test drives the purchase screen until
 * its billing lifecycle object exists, then calls that object's purchase callback with an OK
 * result and one purchase. Once navigation reaches the result destination, it looks up the order
 * the backend recorded under the purchase's order id. It checks that productId and purchaseToken
 * arrived as item_code and payment_token. The final tap on the start-watching button must finish
 * the screen.
 */
package com.telvazo.android.presentation.inAppPurchase.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.inAppPurchase.activity.InAppPurchaseActivity;

import java.util.Collections;

import backend.PurchaseRoutes;

import org.json.JSONException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A store purchase on the subscription screen is kept and synced by PurchaseHistorySyncWorker, which
 * places its order with the backend; then the screen shows the result. Play is not here: the test itself
 * hands the screen's billing listener a purchase, as the store does after a payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class PurchaseSyncTest {
    // This rule is built with no argument, and its backend is read later for the recorded orders.
    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Test
    public void purchaseIsPlacedAsAnOrder() throws InterruptedException, JSONException {
        // As the profile's "subscribe" opens it.
        InAppPurchaseActivity activity = Robolectric.buildActivity(InAppPurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InAppPurchaseActivity.class)).setup().get();
        // The callback below goes through this field, so it must be set first or the call would
        // throw a NullPointerException.
        SignedIn.await(() -> activity.billingClientLifecycle != null);
        // Purchase parses this JSON. orderId is the key looked up at the backend, productId and
        // purchaseToken are the values checked, and purchaseState 0 with acknowledged false is the
        // purchase's unacknowledged state.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1234-5678\",\"packageName\":\"com.telvazo.android\","
                + "\"productId\":\"goplay_monthly\",\"purchaseTime\":1765843200000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-monthly-1\",\"acknowledged\":false}", "signature");
        // This is the call the store makes after a payment. An OK code with a one-item list sends
        // the purchase down the app's own handling path.
        activity.billingClientLifecycle.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));

        PurchaseRoutes backend = signedIn.backend.table(PurchaseRoutes.class);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.in_app_purchase_nav_host);
        // Reaching the result screen is the point after which the order is expected to be stored,
        // so the lookup below runs only after this wait.
        SignedIn.await(() -> host.getNavController().getCurrentDestination().getId() == R.id.resultFragment);
        // Orders are grouped by account and keyed by order id, so a missing order makes get return
        // null and the next line fail.
        JsonObject order = backend.orders("c1001").get("GPA.1234-5678");
        assertEquals("goplay_monthly", order.get("item_code").getAsString());
        assertEquals("token-monthly-1", order.get("payment_token").getAsString());
        // Rechecks the destination, so a wait that ended without reaching the result screen still
        // fails here.
        assertEquals(R.id.resultFragment, host.getNavController().getCurrentDestination().getId());
        activity.findViewById(R.id.start_watching_button).performClick();
        // The start-watching button on the result screen closes the purchase activity.
        assertTrue(activity.isFinishing());
    }
}
