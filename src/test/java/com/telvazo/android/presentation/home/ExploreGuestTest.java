/*
 * Opens home from an explore link with no user signed in, clears the intents that startup queued,
 * and checks that tapping the toolbar's second action, the inbox bell, starts sign-in instead of
 * the inbox.
 */
package com.telvazo.android.presentation.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.auth.ui.AuthenticationActivity;
import com.telvazo.android.presentation.home.activity.HomeActivity2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** For a guest: a link opens the explore tab to one not signed in; its inbox bell sends them to sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class ExploreGuestTest {
    @Rule
    public final SignedIn guest = new SignedIn(null);

    @Test
    public void guestBellGoesToSignIn() throws InterruptedException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("goplay://explore"));
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class, link).setup().get();
        SignedIn.await(() -> home.findViewById(R.id.toolbar_second_action) != null);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The loop only drains the queue, so the intent read after the tap is the one the tap
        // started.
        while (app.getNextStartedActivity() != null) {
            // the activities started before the tap
        }
        home.findViewById(R.id.toolbar_second_action).performClick();
        // If the tap started nothing, getNextStartedActivity returns null and this line fails with
        // a NullPointerException instead of an assertion message.
        assertEquals(AuthenticationActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }
}
