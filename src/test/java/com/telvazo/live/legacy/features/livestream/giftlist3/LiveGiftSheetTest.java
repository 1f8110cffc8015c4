package com.telvazo.live.legacy.features.livestream.giftlist3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.Data;
import androidx.work.WorkInfo;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.material.tabs.TabLayout;

import app.support.GiftPurchaseOption;
import backend.PurchaseRoutes;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.auth.ui.AuthenticationActivity;
import com.telvazo.android.common.deeplink.DeepLinkActivity;
import com.telvazo.android.topuptoken.TokenTopUpTest;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.giftlist2.epoxy.GiftListEpoxyView2;
import com.telvazo.live.legacy.features.livestream.messaging.LiveChatTestKt;
import com.telvazo.live.legacy.features.livestream.customview.GoPlayPremiumVG;
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;
import com.telvazo.live.legacy.features.livestream.supervg.widgets.WidgetComboButton;
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Sending a gift (a guest is sent to sign-in) and topping up (not enough tokens leads to the top-up list, whose bought plan joins the balance), from the live
 * stream: the event's link opens the swipe host, whose live stream's chat bar opens the gift sheet
 * with its gift button (sendGift); the sheet's pay button hands the chat bar the purchase, which
 * orders the gift and pays it with tokens; the room hears the paid gift, whose combo button
 * (LiveStreamSuperVGFragment, hosted by the live stream) sends it again, and whose super level plays its animation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class LiveGiftSheetTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    /** The event's link, as the OS opens it, up to the chat bar with the gift button that the event's gifts show. */
    private static SwipeHostActivity openStream() throws Exception {
        // Every device has an Android id (the live client's device header reads it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1a2b3c4d5e6f70");
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://media.example/live/e2"))).setup();
        SwipeHostActivity host = Robolectric.buildActivity(SwipeHostActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        await(host, () -> bar(host) != null && bar(host).getBinding().btnActionGift.isShown());
        return host;
    }

    private VGTokenBottomSheetFragment openSheet() throws Exception {
        SwipeHostActivity host = openStream();
        // The room hears the user's payments once the chat has joined it.
        await(host, () -> bar(host).getLiveStreamViewModel().getStreamData().getValue() != null && bar(host).getLiveStreamViewModel().isChatAuthenticated);
        assertTrue(bar(host).getBinding().btnActionGift.isShown());
        bar(host).getBinding().btnActionGift.performClick();
        VGTokenBottomSheetFragment sheet = bar(host).getVirtualGiftSheet();
        assertNotNull(sheet);
        await(host, () -> gift(sheet, "Rocket") != null && "30".contentEquals(text(sheet, R.id.tokens_info)));
        return sheet;
    }

    private static LiveStreamMessageActionsFragment bar(AppCompatActivity host) {
        LiveStreamMessageActionsFragment bar = LiveChatTestKt.findFragment(host.getSupportFragmentManager(), LiveStreamMessageActionsFragment.class);
        return bar == null || bar.getView() == null ? null : bar;
    }

    /**
     * Runs the main looper until the condition holds (at most 15 s), with the window's layout pass that a
     * device runs each frame (it builds the lists) and the main clock moving on (a gift click waits 50 ms).
     */
    private static void await(AppCompatActivity host, BooleanSupplier done) throws InterruptedException {
        View window = host.getWindow().getDecorView();
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 1080, 1920);
        }
    }

    @Test
    public void sendsAGiftWithTokens() throws Exception {
        // The event's gifts and the user's balance (seeded history: 50 earned, 20 spent).
        VGTokenBottomSheetFragment sheet = openSheet();
        AppCompatActivity host = (AppCompatActivity) sheet.requireActivity();
        gift(sheet, "Rose").getBinding().getRoot().performClick();
        await(host, () -> sheet.requireView().findViewById(R.id.gift_confirmation_container).isShown());
        // The room stamps gifts in whole seconds, and one stamped in the second the stream opened counts as its history (no combo):
        // the user pays in a later second, as no user opens a stream, picks and pays a gift within one.
        await(host, () -> System.currentTimeMillis() / 1000 > bar(host).getLiveStreamViewModel().getStreamStartTime() / 1000);
        sheet.requireView().findViewById(R.id.btn_pay_token).performClick();
        // The chat bar ordered the Rose and paid it: the backend took its 5 tokens, and the sheet shows the new balance.
        await(host, () -> "25".contentEquals(text(sheet, R.id.tokens_info)));
        assertEquals("25", text(sheet, R.id.tokens_info).toString());
        assertEquals("Rose", bar(host).getLiveStreamViewModel().getGiftOrderInfo().getValue().getGift().getTitle());
        // The room heard the paid Rose with its combo: the combo button slides in, and its tap orders and pays the Rose again.
        WidgetComboButton combo = bar(host).requireParentFragment().requireView().findViewById(R.id.widget_combo_button);
        await(host, () -> combo.getLastVirtualGift() != null && combo.getTranslationY() == 0);
        combo.getBinding().getRoot().performClick();
        await(host, () -> signedIn.backend.table(PurchaseRoutes.class).balance("c1001") == 20);
        assertEquals(20, signedIn.backend.table(PurchaseRoutes.class).balance("c1001"));
    }

    @Test
    public void tooFewTokensLeadsToTopUp() throws Exception {
        VGTokenBottomSheetFragment sheet = openSheet();
        // The Rocket costs 100 tokens: the alert's action opens the token list.
        gift(sheet, "Rocket").getBinding().getRoot().performClick();
        View alert = sheet.requireView().findViewById(R.id.alert);
        await((AppCompatActivity) sheet.requireActivity(), alert::isShown);
        sheet.requireView().findViewById(R.id.tv_cta).performClick();
        assertEquals(VGTokenBottomSheetState.TOKEN_TOPUP, sheet.bottomSheetViewModel.getState().getValue());
        assertTrue(sheet.binding.tokenListView.isShown());
        // The 100-token plan is ordered and the store's purchase (handed in as Play does after a payment) is paid
        // for by the token sync, which waits for a validated network, as a device's is: the plan's 110 tokens join the balance.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        SwipeHostActivity host = (SwipeHostActivity) sheet.requireActivity();
        await(host, () -> TokenTopUpTest.plan(sheet.requireView(), "100") != null);
        TokenTopUpTest.plan(sheet.requireView(), "100").performClick();
        sheet.requireView().findViewById(R.id.pay_button).performClick();
        await(host, () -> !host.getLastNavigationId().isEmpty());
        host.tokenBillingClientLifecycle.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"orderId\":\"GPA.25\",\"packageName\":\"com.telvazo.android\",\"productId\":\"token_100\","
                        + "\"purchaseTime\":1765843200000,\"purchaseState\":0,\"purchaseToken\":\"store-token-25\",\"acknowledged\":false}", "signature")));
        await(host, () -> signedIn.backend.table(PurchaseRoutes.class).balance("c1001") == 140);
        assertEquals(140, signedIn.backend.table(PurchaseRoutes.class).balance("c1001"));
    }

    /** A payment work that ends cancelled ends the sheet's loading, so the next top-up orders instead of asking to wait. */
    @Test
    public void aCancelledPaymentWorkEndsTheLoading() throws Exception {
        VGTokenBottomSheetFragment sheet = openSheet();
        sheet.bottomSheetViewModel.isLoading().setValue(true);
        new PaymentWorkInfoObserver(sheet).invoke(new WorkInfo(UUID.randomUUID(), WorkInfo.State.CANCELLED, Data.EMPTY, Collections.emptyList(), Data.EMPTY, 0, 0));
        assertFalse(sheet.bottomSheetViewModel.isLoading().getValue());
    }

    /** A guest has no balance to open the sheet with: the gift button sends the guest to sign-in, as the combo button does. */
    @Test
    public void aGuestsGiftButtonGoesToSignIn() throws Exception {
        GoPlay.instance.sharedPrefsUtils.putString("accessToken", "");
        SwipeHostActivity host = openStream();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // the activities started before the tap
        }
        bar(host).getBinding().btnActionGift.performClick();
        assertEquals(AuthenticationActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    /** A super gift (the seeded Crown) comes back over the room with its animation, which the live stream's premium VG plays through with the sender's message. */
    @Test
    public void aSuperGiftPlaysItsAnimation() throws Exception {
        AppCompatActivity host = (AppCompatActivity) openSheet().requireActivity();
        GoPlayPremiumVG premium = bar(host).requireParentFragment().requireView().findViewById(R.id.premium_vg);
        boolean[] played = {false};
        Function0<Unit> next = premium.getOnPlayFinished();
        premium.setOnPlayFinished(() -> {
            played[0] = true;
            return next.invoke();
        });
        GiftListItemModel crown = bar(host).getLiveStreamViewModel().getGiftList().stream().filter(g -> g.getTitle().equals("Crown")).findFirst().get();
        bar(host).createGiftItemOrder(new GiftPurchaseOption.PayWithTokens(crown, false, "", "Main Menu"));
        await(host, () -> played[0]);
        assertTrue(played[0]);
        assertNotNull(premium.getBinding().lavSuperVg.getComposition());
        assertTrue(premium.getBinding().goplayVgMessage.getText().toString().contains("Crown"));
    }

    /** A token payment the backend refuses (the balance is short) shows the retry card; its retry orders the gift again. */
    @Test
    public void aRefusedPaymentShowsTheRetryCard() throws Exception {
        VGTokenBottomSheetFragment sheet = openSheet();
        AppCompatActivity host = (AppCompatActivity) sheet.requireActivity();
        // The 100-token Rocket handed to the chat bar as the sheet's pay button hands a gift (the balance may have dropped since the sheet read it).
        bar(host).createGiftItemOrder(new GiftPurchaseOption.PayWithTokens(gift(sheet, "Rocket").getModel(), false, "", "Main Menu"));
        await(host, () -> host.findViewById(R.id.error_dialog_button) != null && host.findViewById(R.id.error_dialog_button).isShown());
        AlohaButton retry = host.findViewById(R.id.error_dialog_button);
        assertEquals("Retry", retry.getText());
        retry.performClick();
        await(host, () -> host.findViewById(R.id.error_dialog_button) != retry && host.findViewById(R.id.error_dialog_button).isShown());
        assertNotSame(retry, host.findViewById(R.id.error_dialog_button));
    }

    /**
     * The second category tab shows the gifts the backend tags with its category (Popular: the Rose and the Heart), not the
     * first tab's. The display is the size that await lays the window out at (Robolectric's own is 320 px wide, and a
     * smooth scroll measured in one width lands on another page in the other).
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void aCategoryTabShowsItsGifts() throws Exception {
        VGTokenBottomSheetFragment sheet = openSheet();
        TabLayout tabs = sheet.requireView().findViewById(R.id.gift_list_type_tab_layout);
        tabs.getTabAt(1).view.performClick();
        await((AppCompatActivity) sheet.requireActivity(), () -> onScreen(sheet, "Heart") && !onScreen(sheet, "Rocket"));
        assertTrue(onScreen(sheet, "Rose"));
        assertFalse(onScreen(sheet, "Crown"));
    }

    private static boolean onScreen(VGTokenBottomSheetFragment sheet, String title) {
        GiftListEpoxyView2 gift = gift(sheet, title);
        return gift != null && gift.getGlobalVisibleRect(new Rect());
    }

    private static CharSequence text(VGTokenBottomSheetFragment sheet, int id) {
        View view = sheet.getView() == null ? null : sheet.getView().findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText() : "";
    }

    private static GiftListEpoxyView2 gift(VGTokenBottomSheetFragment sheet, String title) {
        return sheet.getView() == null ? null : find(sheet.getView(), title);
    }

    private static GiftListEpoxyView2 find(View view, String title) {
        if (view instanceof GiftListEpoxyView2 && view.isShown()
                && title.contentEquals(((GiftListEpoxyView2) view).getGiftNameView().getText())) return (GiftListEpoxyView2) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GiftListEpoxyView2 found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }
}
