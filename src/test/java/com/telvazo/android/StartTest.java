/*
 * Checks where the launcher screen sends the app, by building SplashActivity under Robolectric and
 * reading which activity it starts next, given what tokens sit in shared preferences beforehand.
 * The tests share the backend from the rule: one signs in account "c1001" there to get real
 * tokens, and another stores tokens the backend refuses. Home's answers arrive off the main
 * thread, so the tests poll. Each poll sleeps briefly and then drains the main looper, for a
 * bounded number of rounds.
 */
package com.telvazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.Backend;

import com.telvazo.android.auth.ui.AuthenticationActivity;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Route on app start: the launcher screen sends the user on by the stored session; with one, home loads its profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class StartTest {
    @Rule
    public final SignedIn guest = new SignedIn(null);
    // The backend the rule holds; the tests seed sessions through it.
    private final Backend backend = guest.backend;

    // Builds and resumes the splash screen and returns the intent it started;
    // getNextStartedActivity removes that intent from the queue, so each call sees only later
    // starts.
    private Intent next() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the tasks splash posted to the main thread, so its routing has happened before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void noSessionGoesToSignIn() {
        assertEquals(AuthenticationActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void sessionGoesHome() throws InterruptedException {
        // The returned pair is stored as the access token (index 0) and the refresh token (index
        // 1), the keys splash reads.
        String[] session = backend.accounts.signIn("c1001");
        GoPlay.instance.sharedPrefsUtils.putString("accessToken", session[0]);
        GoPlay.instance.sharedPrefsUtils.putString("refreshToken", session[1]);
        Intent home = next();
        assertEquals(HomeActivity2.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity2.class, home).setup();
        // At most 50 rounds of 100 ms, about 5 s: the sleep lets the profile response arrive and
        // the idle delivers it; the loop stops as soon as a profile is set.
        for (int i = 0; i < 50 && GoPlay.instance.getProfile() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Rina Kartika", GoPlay.instance.getProfile().getName());
    }

    /** The backend refuses the stored token and its refresh; home tells the user, who goes back to sign-in, signed out. */
    @Test
    public void expiredSessionGoesToSignIn() throws InterruptedException {
        GoPlay.instance.sharedPrefsUtils.putString("accessToken", "at.expired");
        GoPlay.instance.sharedPrefsUtils.putString("refreshToken", "rt.expired");
        GoPlay.instance.sharedPrefsUtils.putBoolean("is_goplay_access_token", true);
        // The intent splash started is handed straight to home, so home opens with the stored,
        // refused tokens.
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class, next()).setup().get();
        View button = null;
        for (int i = 0; i < 50 && button == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // The alert only appears once the backend has refused both tokens, so it is polled
            // like the profile above.
            button = home.findViewById(R.id.alert_button);
        }
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent signIn;
        // Skips any other activities started before sign-in, taking intents off the queue until
        // AuthenticationActivity's.
        do {
            signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!AuthenticationActivity.class.getName().equals(signIn.getComponent().getClassName()));
        assertTrue(home.isFinishing());
        // The sign-in screen logs the dead session out first, so the next start does not go home.
        Robolectric.buildActivity(AuthenticationActivity.class, signIn).setup();
        // Waits until the access token is cleared, which happens on other threads.
        SignedIn.await(() -> GoPlay.instance.sharedPrefsUtils.getString("accessToken") == null);
        // A fresh splash now finds no session.
        assertEquals(AuthenticationActivity.class.getName(), next().getComponent().getClassName());
    }
}
