package com.telvazo.android.topuptoken;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.telvazo.android.HostApplication;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.topuptoken.work.TokenPurchaseHistorySyncWorkerWithRetry;
import com.telvazo.android.presentation.splash.SplashActivity;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetFragment;
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetState;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.support.TokenPurchaseHistory;
import backend.PurchaseRoutes;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * On the home screen's token sheet the plans the backend serves show; the
 * chosen one is ordered, and the store purchase (handed in by the test, as Play does after a payment) is
 * paid for by the token sync worker, so the plan's tokens join the balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class TokenTopUpTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    private HomeActivity2 home;
    private VGTokenBottomSheetFragment sheet;

    @Before
    public void start() {
        // Every device has an Android id (the live client's device header reads it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1a2b3c4d5e6f70");
        // A device's network is validated, which the token sync's network constraint waits for; Robolectric's is not.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        home = Robolectric.buildActivity(HomeActivity2.class, intent).setup().get();
        sheet = (VGTokenBottomSheetFragment) home.getSupportFragmentManager().findFragmentById(R.id.vg_token_fragment);
    }

    @Test
    public void boughtTokensJoinTheBalance() throws Exception {
        buy("GPA.1", "store-token-1");
        PurchaseRoutes backend = signedIn.backend.table(PurchaseRoutes.class);
        // The seeded balance is 30; the plan holds 100 tokens and 10 bonus.
        await(() -> backend.balance("c1001") == 140);
        assertEquals(140, backend.balance("c1001"));
    }

    /** A purchase the backend refuses (its store token already paid for another order) stays stored, and the sync is retried. */
    @Test
    public void failedConsumptionIsStoredAndRetried() throws Exception {
        buy("GPA.1", "store-token-1");
        PurchaseRoutes backend = signedIn.backend.table(PurchaseRoutes.class);
        // Once the purchase is synced the sheet shows the gifts again.
        await(() -> backend.balance("c1001") == 140 && sheet.bottomSheetViewModel.getState().getValue() == VGTokenBottomSheetState.VIRTUAL_GIFT);
        buy("GPA.2", "store-token-1");
        WorkManager work = WorkManager.getInstance(home);
        await(() -> retry(work) != null);
        assertEquals(WorkInfo.State.ENQUEUED, retry(work).getState());
        assertEquals(140, backend.balance("c1001"));
        // The database is not read on the main thread.
        List<TokenPurchaseHistory> stored = Executors.newSingleThreadExecutor().submit(() -> GoPlayDB.instance.purchaseTokenStore().getTokens()).get();
        assertEquals("TOK-2", stored.get(0).goPlayOrderId);
    }

    /** Opens the plans with the sheet's top-up icon, orders the 100-token plan and hands in the store's purchase of its sku. */
    private void buy(String storeOrder, String storeToken) throws Exception {
        sheet.requireView().findViewById(R.id.btn_topup_token).performClick();
        await(() -> plan(sheet.requireView(), "100") != null);
        plan(sheet.requireView(), "100").performClick();
        sheet.requireView().findViewById(R.id.pay_button).performClick();
        await(() -> !home.getPendingMessage().isEmpty());
        home.getTokenBillingClientLifecycle().onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"orderId\":\"" + storeOrder + "\",\"packageName\":\"com.telvazo.android\",\"productId\":\"token_100\","
                        + "\"purchaseTime\":1765843200000,\"purchaseState\":0,\"purchaseToken\":\"" + storeToken + "\",\"acknowledged\":false}", "signature")));
    }

    private static WorkInfo retry(WorkManager work) {
        try {
            for (WorkInfo info : work.getWorkInfosForUniqueWork("KEY_SYNC_TOKEN_PURCHASE_HISTORY").get()) {
                if (info.getTags().contains(TokenPurchaseHistorySyncWorkerWithRetry.class.getName())) return info;
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper with the window's layout pass (it builds the lists) until the condition holds (at most 15 s). */
    private void await(BooleanSupplier done) throws InterruptedException {
        View window = home.getWindow().getDecorView();
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 1080, 1920);
        }
    }

    /** The shown plan row whose token amount is the text. */
    public static View plan(View view, String amount) {
        if (view.getId() == R.id.token_amount && view.isShown() && amount.contentEquals(((TextView) view).getText())) return (View) view.getParent();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = plan(((ViewGroup) view).getChildAt(i), amount);
                if (found != null) return found;
            }
        }
        return null;
    }
}
