package com.telvazo.live.legacy.features.livestream.giftlist3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.support.GiftPurchaseOption;
import app.support.TokenBottomSheetBinding;

import com.telvazo.android.HostApplication;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.giftlist2.epoxy.GiftListEpoxyView2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 24 (send a gift) and job 25's entry (not enough tokens leads to the top-up list), on the gift
 * sheet as the live stream gives it: its host inflates the token sheet as SwipeHostActivity does
 * (the live stream itself does not come up under Robolectric yet, job 21), and the sheet gets the
 * event and the pay handler as the live chat bar's gift button gives them (sendGift).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class LiveGiftSheetTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    private VGTokenBottomSheetFragment openSheet(List<GiftPurchaseOption> paid) throws Exception {
        // Every device has an Android id (the live client's device header reads it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1a2b3c4d5e6f70");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TokenBottomSheetBinding sheetLayout = TokenBottomSheetBinding.inflate(
                LayoutInflater.from(new ContextThemeWrapper(host, R.style.AsphaltAloha_PinkThemeDark)));
        host.setContentView(sheetLayout.getRoot());
        VGTokenBottomSheetFragment sheet = (VGTokenBottomSheetFragment) host.getSupportFragmentManager().findFragmentById(R.id.vg_token_fragment);
        assertNotNull(sheet);
        sheet.setCurrentEventId("e1");
        sheet.setOnItemSelected(option -> {
            paid.add(option);
            return Unit.INSTANCE;
        });
        sheet.attachAndShow();
        await(host, () -> gift(sheet, "Rocket") != null && "30".contentEquals(text(sheet, R.id.tokens_info)));
        return sheet;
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
        List<GiftPurchaseOption> paid = new ArrayList<>();
        VGTokenBottomSheetFragment sheet = openSheet(paid);
        // The event's gifts and the user's balance (seeded history: 50 earned, 20 spent).
        assertEquals("30", text(sheet, R.id.tokens_info));
        gift(sheet, "Rose").getBinding().getRoot().performClick();
        View pay = sheet.requireView().findViewById(R.id.btn_pay_token);
        await((AppCompatActivity) sheet.requireActivity(), () -> sheet.requireView().findViewById(R.id.gift_confirmation_container).isShown());
        pay.performClick();
        assertEquals(1, paid.size());
        assertTrue(paid.get(0) instanceof GiftPurchaseOption.PayWithTokens);
        assertEquals("Rose", paid.get(0).giftListItemModel.getTitle());
    }

    @Test
    public void tooFewTokensLeadsToTopUp() throws Exception {
        VGTokenBottomSheetFragment sheet = openSheet(new ArrayList<>());
        // The Rocket costs 100 tokens: the alert's action opens the token list.
        gift(sheet, "Rocket").getBinding().getRoot().performClick();
        View alert = sheet.requireView().findViewById(R.id.alert);
        await((AppCompatActivity) sheet.requireActivity(), alert::isShown);
        sheet.requireView().findViewById(R.id.tv_cta).performClick();
        assertEquals(VGTokenBottomSheetState.TOKEN_TOPUP, sheet.bottomSheetViewModel.getState().getValue());
        assertTrue(sheet.binding.tokenListView.isShown());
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
