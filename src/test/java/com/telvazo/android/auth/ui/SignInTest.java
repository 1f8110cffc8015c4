package com.telvazo.android.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.AuthRoutes;
import backend.Backend;

import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.R;
import com.telvazo.android.presentation.home.activity.HomeActivity2;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Sign in with a seeded user's phone number and the OTP the backend sent, and the errors on the way. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class SignInTest {
    @Rule
    public final SignedIn guest = new SignedIn(null);
    private final Backend backend = guest.backend;

    /** Runs the main looper until the condition holds (the calls answer on OkHttp's threads). */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
    }

    private AuthenticationActivity activity;
    private Fragment signIn;

    /** Opens the sign-in screen from the welcome screen, types the number and sends it. */
    private void requestCode(String phone) {
        activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.edit_phone_number)).setText(phone);
        activity.findViewById(R.id.btn_continue).performClick();
        signIn = activity.getSupportFragmentManager().findFragmentById(R.id.authentication_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The OTP popup the sign-in screen shows once the backend has sent the code. */
    private VerifyOtpPopupFragment otpPopup() {
        String tag = VerifyOtpPopupFragment.class.getCanonicalName();
        await(() -> signIn.getChildFragmentManager().findFragmentByTag(tag) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return (VerifyOtpPopupFragment) signIn.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Signs in with a phone number and the code the backend sent; returns the screen it starts. */
    private Intent signInWithCode() {
        // English, as the welcome screen's picker stores it before sign-in (OnboardingTest).
        GoPlay.getInstance().sharedPrefsUtils.putString("Locale.Helper.Selected.Language", "en");
        requestCode("81234567890");
        VerifyOtpPopupFragment otp = otpPopup();
        ((AuthPinEntryView) otp.requireView().findViewById(R.id.otp_enter_layout))
                .setOtp(backend.table(AuthRoutes.class).lastCode("+62", "81234567890"));
        Intent[] home = new Intent[1];
        await(() -> (home[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return home[0];
    }

    @Test
    public void phoneNumberAndOtpSignIn() {
        Intent home = signInWithCode();
        assertEquals(HomeActivity2.class.getName(), home.getComponent().getClassName());
        assertFalse(GoPlay.getInstance().sharedPrefsUtils.getString("accessToken", "").isEmpty());
        Robolectric.buildActivity(HomeActivity2.class, home).setup();
        await(() -> "en".equals(backend.accounts.user("c1001").get("locale").getAsString()));
    }

    /** The session ends on the server after sign-in (as after a sign-in elsewhere): home's calls renew it with the stored refresh token. */
    @Test
    public void endedSessionIsRenewedAfterSignIn() {
        Intent home = signInWithCode();
        GoPlay.getInstance().sharedPrefsUtils.putString("accessToken", "at.ended");
        Robolectric.buildActivity(HomeActivity2.class, home).setup();
        await(() -> "en".equals(backend.accounts.user("c1001").get("locale").getAsString()));
        assertNotEquals("at.ended", GoPlay.getInstance().sharedPrefsUtils.getString("accessToken", ""));
    }

    /** A number the identity backend does not know shows the not-registered card. */
    @Test
    public void unregisteredNumberShowsNotRegistered() {
        requestCode("81299998888");
        await(() -> ShadowDialog.getLatestDialog() != null && ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.error_message)).getText().toString().contains("+6281299998888"));
    }

    /** A wrong code (400) shows the invalid-OTP message and signs no one in. */
    @Test
    public void wrongCodeShowsInvalidOtp() {
        requestCode("81234567890");
        VerifyOtpPopupFragment otp = otpPopup();
        String code = backend.table(AuthRoutes.class).lastCode("+62", "81234567890");
        ((AuthPinEntryView) otp.requireView().findViewById(R.id.otp_enter_layout))
                .setOtp(code.charAt(0) == '9' ? "0" + code.substring(1) : (char) (code.charAt(0) + 1) + code.substring(1));
        TextView error = otp.requireView().findViewById(R.id.text_otp_error);
        await(() -> activity.getString(R.string.authui_error_otp_invalid).equals(error.getText().toString()));
        assertTrue(GoPlay.getInstance().sharedPrefsUtils.getString("accessToken", "").isEmpty());
    }

    /** Resend is offered only when the timer ends; past the backend's resend limit (429) the retry-limit dialog shows. */
    @Test
    public void resendWaitsForTimerUntilRetryLimit() {
        requestCode("81234567890");
        View retry = otpPopup().requireView().findViewById(R.id.button_retry_otp);
        for (int resend = 0; activity.findViewById(R.id.alert_title) == null; resend++) {
            assertTrue("no retry limit", resend <= 4);
            assertEquals(View.GONE, retry.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            assertEquals(View.VISIBLE, retry.getVisibility());
            retry.performClick();
            await(() -> retry.getVisibility() == View.GONE || activity.findViewById(R.id.alert_title) != null);
        }
        TextView title = activity.findViewById(R.id.alert_title);
        assertEquals(activity.getString(R.string.authui_error_title_account_blocked), title.getText().toString());
    }
}
