/*
 * Tests linking an Apple sign-in to an existing account. Before each test a new backend is
 * started, the sign-in screen is opened, and Apple's answer is faked with token "apple-002", which
 * leads the sign-in screen to show the linking card. Cards and popups are looked up by tag in the
 * sign-in fragment's child fragment manager. The helper that finds them polls until a fragment of
 * the wanted type sits under that tag, then moves the main looper's clock on. The tests then walk
 * each branch from the card. Continuing, then entering the OTP, links the account and opens home.
 * The back button leads to a 422 error card. Code requests used up beforehand give the blocked
 * dialog. A number that won't parse makes no request. The backend is closed after each test.
 */
package com.telvazo.android.auth.ui.mergeAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.AuthRoutes;
import backend.Backend;

import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.auth.ui.AuthPinEntryView;
import com.telvazo.android.auth.ui.AuthenticationActivity;
import com.telvazo.android.auth.ui.VerifyOtpPopupFragment;
import com.telvazo.android.auth.ui.SocialLoginTest;
import com.telvazo.android.data.models.auth.social.SocialLinkingResult;
import com.telvazo.android.data.models.sociallogin.SocialLoginType;
import com.telvazo.android.presentation.home.activity.HomeActivity2;

import java.time.Duration;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An Apple account that no user has linked is linked to the account that owns its e-mail, confirmed by the OTP sent to that account's phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LinkingAccountTest {
    /**
     * Each test instance starts its own backend; there is no rule here, so start and close are
     * done in the setup and teardown methods.
     */
    private final Backend backend = new Backend();
    private AuthenticationActivity activity;
    private Fragment signIn;
    private String url;

    @Before
    public void signInWithUnlinkedApple() throws Exception {
        // The base URL is kept for the direct HTTP calls in the rate-limit test, which append
        // paths to it.
        url = backend.start();
        activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The nav host's primary fragment is the sign-in screen just opened; the linking card and
        // the OTP popups are added to its child fragment manager.
        signIn = activity.getSupportFragmentManager().findFragmentById(R.id.authentication_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        SocialLoginTest.appleAnswers(activity, "apple-002");
    }

    @After
    public void stop() throws Exception {
        // Stops this test's backend so the next test starts on a new one.
        backend.close();
    }

    /**
     * Polls every 20 ms, draining the main looper each time, and fails after 10 s.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
    }

    /**
     * isInstance is false for null, so this also waits for the tag to be filled; the 250 ms clock
     * step then runs work the fragment posted with a delay before its view is used.
     */
    private <T extends Fragment> T child(Class<T> type, String tag) {
        await(() -> type.isInstance(signIn.getChildFragmentManager().findFragmentByTag(tag)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return type.cast(signIn.getChildFragmentManager().findFragmentByTag(tag));
    }

    /**
     * The card is tagged with its own canonical class name.
     */
    private AuthenticationLinkingAccountFragment linkingCard() {
        return child(AuthenticationLinkingAccountFragment.class, AuthenticationLinkingAccountFragment.class.getCanonicalName());
    }

    @Test
    public void confirmsPhoneAndOtpThenLinksAndOpensHome() {
        AuthenticationLinkingAccountFragment card = linkingCard();
        // The card names the phone of the account that owns the e-mail, as country code plus
        // number.
        assertTrue(((TextView) card.requireView().findViewById(R.id.tv_message)).getText().toString().contains("6281300001111"));
        card.requireView().findViewById(R.id.button_continue).performClick();
        // This popup is tagged with the plain name "VerifyOtpPopupFragment", unlike the
        // canonical-name tag checked next.
        VerifyOtpPopupFragment otp = child(VerifyOtpPopupFragment.class, "VerifyOtpPopupFragment");
        // The sign-in screen's own OTP popup stays closed: the code request was the linking card's.
        assertNull(signIn.getChildFragmentManager().findFragmentByTag(VerifyOtpPopupFragment.class.getCanonicalName()));
        ((AuthPinEntryView) otp.requireView().findViewById(R.id.otp_enter_layout))
                .setOtp(backend.table(AuthRoutes.class).lastCode("+62", "81300001111"));
        // A one-element array lets the lambda store the intent it finds, since lambdas capture
        // only effectively final locals.
        Intent[] home = new Intent[1];
        await(() -> (home[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(HomeActivity2.class.getName(), home[0].getComponent().getClassName());
        // User c1002 now has the Apple token under social.apple.
        assertEquals("apple-002", backend.accounts.user("c1002").getAsJsonObject("social").get("apple").getAsString());
    }

    /** Registering a new account instead (the back button) answers 422: the error card shows, and its button links after all. */
    @Test
    public void registeringInsteadShowsLinkingErrorThenRetryLinks() {
        // Back on the linking card asks to register a new account instead.
        linkingCard().requireView().findViewById(R.id.button_back).performClick();
        // The error card is a linking fragment, found under the sign-in fragment's canonical class
        // name as its tag.
        AuthenticationLinkingAccountFragment error = child(AuthenticationLinkingAccountFragment.class,
                com.telvazo.android.auth.ui.AuthenticationSignInFragment.class.getCanonicalName());
        assertEquals(activity.getString(R.string.authui_linking_error_title),
                ((TextView) error.requireView().findViewById(R.id.tv_title)).getText().toString());
        // Continue on the error card links after all, so the OTP popup opens.
        error.requireView().findViewById(R.id.button_continue).performClick();
        child(VerifyOtpPopupFragment.class, "VerifyOtpPopupFragment");
    }

    /** Past the backend's limit of code requests (429) the account-blocked dialog shows. */
    @Test
    public void tooManyCodeRequestsShowsAccountBlocked() throws Exception {
        AuthenticationLinkingAccountFragment card = linkingCard();
        // Three code requests for the same number, posted straight to the backend, each answered
        // 200, use up the allowance before the card asks.
        OkHttpClient client = new OkHttpClient();
        for (int i = 0; i < 3; i++) {
            try (Response r = client.newCall(new Request.Builder().url(url + "goid/login/request").post(RequestBody.create(
                    "{\"country_code\":\"+62\",\"phone_number\":\"81300001111\"}", MediaType.get("application/json"))).build()).execute()) {
                assertEquals(200, r.code());
            }
        }
        // The card's own request is the one past the limit, so the backend answers 429.
        card.requireView().findViewById(R.id.button_continue).performClick();
        await(() -> activity.findViewById(R.id.alert_title) != null);
        assertEquals(activity.getString(R.string.authui_error_title_account_blocked),
                ((TextView) activity.findViewById(R.id.alert_title)).getText().toString());
        // The blocked path opens no OTP popup.
        assertNull(signIn.getChildFragmentManager().findFragmentByTag("VerifyOtpPopupFragment"));
    }

    /** A linking result whose number does not parse sends no code request: the card stays, and no OTP popup opens. */
    @Test
    public void unparseableNumberRequestsNoCode() {
        // Waits for the Apple flow to settle on its own card before the test adds a second one.
        linkingCard();
        // A card built directly from a linking result whose phone is "not a number".
        AuthenticationLinkingAccountFragment card = AuthenticationLinkingAccountFragment.Companion.buildIntent(
                new SocialLinkingResult("link.x", false, "not a number", "phone", 30, 4), "apple-002", SocialLoginType.APPLE);
        // commitNow adds the card at once, so its view exists after the clock step below.
        signIn.getChildFragmentManager().beginTransaction().add(card, "bad").commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        TextView button = card.requireView().findViewById(R.id.button_continue);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(card.isAdded());
        // The button still shows its "next" label.
        assertEquals(activity.getString(R.string.authui_confrim_you_gojek_cta_next), button.getText().toString());
        assertNull(signIn.getChildFragmentManager().findFragmentByTag("VerifyOtpPopupFragment"));
    }
}
