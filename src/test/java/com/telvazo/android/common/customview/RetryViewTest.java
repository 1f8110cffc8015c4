/*
 * With the API host override removed, a signed-in launch reaches home, whose profile load fails.
 * The test builds the splash screen, drains the main looper, and opens home with the intent splash
 * started. It then polls home's decor view for a RetryView whose texts include the retry label,
 * and finally checks the same view also shows the retry screen title.
 */
package com.telvazo.android.common.customview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.support.ApiHostOverride;

import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** With no network the signed-in user's profile can't load, so home shows the retry screen with its retry button armed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class RetryViewTest {
    // The rule's no-argument form, unlike the other tests here that pass null.
    @Rule public final SignedIn signedIn = new SignedIn();

    @Test
    public void noNetworkShowsTheRetryScreen() throws InterruptedException {
        // No network: the API hosts the app names resolve nowhere.
        System.clearProperty(ApiHostOverride.PROPERTY);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // A one-element array lets the polling lambda keep the view it finds.
        RetryView[] retry = new RetryView[1];
        String label = home.getString(R.string.authui_retry);
        // Polls until a RetryView exists in home's view tree and shows the retry label, since the
        // failed load is reported from another thread.
        SignedIn.await(() -> (retry[0] = SignedIn.find(home.getWindow().getDecorView(), RetryView.class)) != null && SignedIn.texts(retry[0]).contains(label));
        assertTrue(SignedIn.texts(retry[0]).contains(home.getString(R.string.retry_screen_title)));
    }
}
