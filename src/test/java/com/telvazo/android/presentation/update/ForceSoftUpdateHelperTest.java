/*
 * Sets the remote update setting so that an update is required, starts the app from the splash
 * screen, and builds the home screen from the intent the splash started. It checks that the update
 * card shows the configured English message with no later button, that back finishes the home
 * screen, and that the update button starts a view intent for the configured store address.
 */
package com.telvazo.android.presentation.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.shadows.ShadowApplication;

/** The in-app update: when the console requires a newer version, the home screen opens under the update card with no way past it but the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class ForceSoftUpdateHelperTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Test
    public void requiredUpdateLeavesOnlyTheStore() throws ReflectiveOperationException {
        // The setting is JSON; description_en is the text the card must show and playstore_url the
        // address the update button must open.
        SignedIn.remoteConfig().put("update_version_android", "{\"latest_version\":999,\"required_version\":999,"
                + "\"description_en\":\"Update to keep watching\",\"description_id\":\"Perbarui aplikasi\","
                + "\"playstore_url\":\"https://play.google.com/store/apps/details?id=com.telvazo.android\"}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The splash leaves the home intent as its next started activity; building the home screen
        // from it keeps whatever extras the splash set.
        Intent start = app.getNextStartedActivity();
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View card = home.forceSoftUpdateHelper.getBinding().getRoot();
        assertTrue(card.isShown());
        assertEquals("Update to keep watching", home.forceSoftUpdateHelper.getBinding().lblUpdateMessage.getText().toString());
        // With the update required, the later button is gone rather than disabled, so the update
        // button is the only way on.
        assertEquals(View.GONE, card.findViewById(R.id.btn_update_later).getVisibility());

        // Back goes through the dispatcher so the home screen's registered callbacks see it; with
        // the update required it finishes the screen.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(home.isFinishing());

        // Drains the activities the home screen started while opening, so the next started
        // activity checked is the one from the update button.
        while (app.getNextStartedActivity() != null) {
            // the screens the home screen started on its own
        }
        // The card's button still works after the screen has begun finishing, and its click must
        // start a view intent on the configured address.
        card.findViewById(R.id.btn_update).performClick();
        Intent store = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.telvazo.android", store.getDataString());
    }
}
