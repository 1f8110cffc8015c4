package com.telvazo.android.presentation.inAppPurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.auth.ui.AuthenticationActivity;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.inAppPurchase.activity.InAppPurchaseActivity;
import com.telvazo.android.presentation.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** Buy a subscription: a guest's link goes to sign-in; with no store the list offers nothing to buy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class InAppPurchaseTest {
    @Rule
    public final SignedIn backend = new SignedIn(null);

    private static InAppPurchaseActivity open(Uri link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InAppPurchaseActivity.class).setData(link);
        InAppPurchaseActivity activity = Robolectric.buildActivity(InAppPurchaseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void guestLinkGoesToSignIn() {
        InAppPurchaseActivity activity = open(Uri.parse("goplay://subscribe"));
        assertEquals(AuthenticationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAStoreNothingCanBeBought() {
        GoPlay.instance.sharedPrefsUtils.putString("accessToken", "token");
        InAppPurchaseActivity activity = open(null);
        RecyclerView list = activity.findViewById(R.id.in_app_purchase_list);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        Button subscribe = activity.findViewById(R.id.subscribe_button);
        // No product details come without Play, so no package row can be chosen.
        assertFalse(subscribe.isEnabled());
        activity.findViewById(R.id.contact_us_button).performClick();
        assertEquals("mailto", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }

    /** The profile tab's subscription row (with the console's vod_sunset off) shows the card of the user's subscription; its button opens the purchase screen. */
    @Test
    public void profileSubscriptionCardOpensThePurchase() throws Exception {
        GoPlay.instance.sharedPrefsUtils.putString("accessToken", backend.backend.accounts.signIn("c1001")[0]);
        SignedIn.remoteConfig().put("vod_sunset", "false");
        openProfileSubscription();
        // The card's sheet: c1001's subscription is active for 47 more days.
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(SignedIn.texts(card).contains(card.getContext().getString(R.string.account_renew_card_title_more_than_10_days, 47L)));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // the activities started before the tap
        }
        click(card, card.getContext().getString(R.string.account_add_access));
        assertEquals(InAppPurchaseActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the signed-in user's profile tab from the app's start and taps its subscription row; answers the home's window. */
    public static View openProfileSubscription() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.homeProfileFragment).performClick();
        View root = home.getWindow().getDecorView();
        // The row's summary, the subscription's validity, comes with the profile.
        SignedIn.await(() -> SignedIn.texts(root).contains("31 Jan 2027"));
        click(root, home.getString(R.string.account_subscription));
        return root;
    }

    /** Taps the clickable view that shows the text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
