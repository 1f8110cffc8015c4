package com.telvazo.android.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;


import com.telvazo.android.HostApplication;
import com.telvazo.android.SignedIn;
import com.telvazo.android.R;
import com.telvazo.android.auth.ui.socialLogin.apple.AppleSignInParameter;
import com.telvazo.android.presentation.home.activity.HomeActivity2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The social sign-in buttons; the providers (Google, Facebook, Apple) answer as a user who cancels (Google, with no account in its answer, fails), and the sign-in screen says so; a linked account signs in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SocialLoginTest {
    @Rule
    public final SignedIn guest = new SignedIn(null);
    private AuthenticationActivity activity;

    @Before
    public void openSignIn() throws Exception {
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

    /** Taps Apple's button; the test answers as Apple's page does, by going to the redirect URI with the request's state and the account's token. */
    public static void appleAnswers(AuthenticationActivity activity, String idToken) {
        activity.findViewById(R.id.btn_apple).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment apple = activity.getSupportFragmentManager().findFragmentByTag("AppleSignInWebViewDialogFragment");
        AppleSignInParameter request = apple.requireArguments().getParcelable("apple_sign_in_parameter");
        WebView page = (WebView) apple.requireView();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request.getRedirectUri() + "?state=" + request.getState()
                + "&code=code&id_token=" + idToken + "&user=" + Uri.encode("{\"email\":\"apple@mail.example\"}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The test answers for Apple: an Apple account linked to a user signs in, and home opens. */
    @Test
    public void linkedAppleAccountSignsIn() {
        appleAnswers(activity, "apple-001");
        long end = System.currentTimeMillis() + 10_000;
        Intent home;
        while ((home = shadowOf(activity).getNextStartedActivity()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        assertEquals(HomeActivity2.class.getName(), home.getComponent().getClassName());
    }
}
