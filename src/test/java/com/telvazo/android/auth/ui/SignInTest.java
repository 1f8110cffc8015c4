package com.telvazo.android.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import backend.AuthRoutes;
import backend.Backend;

import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.presentation.home.activity.HomeActivity2;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 3 and 4: sign in with a seeded user's phone number and the OTP the backend sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SignInTest {
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        backend.start();
    }

    @After
    public void stop() throws Exception {
        backend.close();
    }

    /** Runs the main looper until the condition holds (the calls answer on OkHttp's threads). */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
    }

    @Test
    public void phoneNumberAndOtpSignIn() {
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.edit_phone_number)).setText("81234567890");
        activity.findViewById(R.id.btn_continue).performClick();
        Fragment signIn = activity.getSupportFragmentManager().findFragmentById(R.id.authentication_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        await(() -> signIn.getChildFragmentManager().findFragmentByTag(VerifyOtpPopupFragment.class.getCanonicalName()) != null);
        shadowOf(Looper.getMainLooper()).idle();

        VerifyOtpPopupFragment otp = (VerifyOtpPopupFragment) signIn.getChildFragmentManager()
                .findFragmentByTag(VerifyOtpPopupFragment.class.getCanonicalName());
        ((AuthPinEntryView) otp.requireView().findViewById(R.id.otp_enter_layout))
                .setOtp(backend.table(AuthRoutes.class).lastCode("+62", "81234567890"));
        Intent[] home = new Intent[1];
        await(() -> (home[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(HomeActivity2.class.getName(), home[0].getComponent().getClassName());
        assertFalse(GoPlay.getInstance().sharedPrefsUtils.getString("accessToken", "").isEmpty());
    }
}
