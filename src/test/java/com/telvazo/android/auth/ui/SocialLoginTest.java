package com.telvazo.android.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.telvazo.android.HostApplication;
import com.telvazo.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the social sign-in buttons; the providers (Google, Facebook, Apple) answer as a user who cancels (Google, with no account in its answer, fails), and the sign-in screen says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SocialLoginTest {
    private AuthenticationActivity activity;

    @Before
    public void openSignIn() {
        activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button and answers the provider's screen with a cancel. */
    private void cancelProvider(int button) {
        activity.findViewById(button).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void googleFailureIsShown() {
        cancelProvider(R.id.btn_google);
        assertEquals("8: ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookCancelledIsShown() {
        cancelProvider(R.id.btn_facebook);
        assertEquals("cancel", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appleClosedIsShown() {
        activity.findViewById(R.id.btn_apple).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment apple = activity.getSupportFragmentManager().findFragmentByTag("AppleSignInWebViewDialogFragment");
        ((DialogFragment) apple).getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onCanceled", ShadowToast.getTextOfLatestToast());
    }
}
