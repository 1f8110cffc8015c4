/*
 * Checks the maintenance notice in two places, driven by remote-config entries whose JSON gives a
 * status flag and per-language texts. The first test runs splash then home and waits until a
 * fragment tagged maintenanceFragment has a view. It then reads the notice's texts and checks that
 * the explore tabs are hidden. The second reuses the profile helper from the purchase tests and
 * taps the notice's button.
 */
package com.telvazo.android.presentation.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.inAppPurchase.InAppPurchaseTest;
import com.telvazo.android.presentation.splash.SplashActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The maintenance notice: while the console marks live as under maintenance, the explore tab shows the notice instead of its tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class MaintenanceTest {
    // The signed-in rule supplies the backend and the remote config both tests write to.
    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Test
    public void exploreShowsTheNotice() throws Exception {
        // status true turns the notice on. The assertions below expect the _en title and body.
        SignedIn.remoteConfig().put("maintenance_live_android", "{\"status\": true, \"title_en\": \"Live is resting\", "
                + "\"body_en\": \"We are tuning the stage.\", \"title_id\": \"Live istirahat\", \"body_id\": \"Panggung disetel.\"}");
        // Starting from splash gives home the intent splash builds, as at app start.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class, start).setup().get();
        // The fragment can exist before its view does, so both are checked before any text is
        // read.
        SignedIn.await(() -> notice(home) != null && notice(home).getView() != null);

        Fragment notice = notice(home);
        assertEquals("Live is resting", ((TextView) notice.requireView().findViewById(R.id.title_view)).getText().toString());
        assertEquals("We are tuning the stage.", ((TextView) notice.requireView().findViewById(R.id.description_view)).getText().toString());
        // GONE, not just INVISIBLE, is what the notice leaves on the explore tab's own tabs.
        assertEquals(android.view.View.GONE, home.findViewById(R.id.home_explore_tabs_container).getVisibility());
    }

    /** While subscriptions are under maintenance, the profile's subscription row shows the notice's card, whose button closes it. */
    @Test
    public void subscriptionRowShowsTheNotice() throws Exception {
        // The subscription row is used with vod_sunset off, as in the purchase test that opens it.
        SignedIn.remoteConfig().put("vod_sunset", "false");
        SignedIn.remoteConfig().put("maintenance_subscription_android", "{\"status\": true, \"title_en\": \"Plans are resting\", "
                + "\"body_en\": \"Back soon.\", \"button_en\": \"Watch live\", \"title_id\": \"Plans are resting\", \"body_id\": \"Back soon.\", \"button_id\": \"Watch live\"}");
        // Returns home's decor view after tapping the subscription row, so the texts below are
        // searched across the whole window.
        android.view.View root = InAppPurchaseTest.openProfileSubscription();
        assertTrue(SignedIn.texts(root).contains("Plans are resting"));
        // The helper clicks the nearest clickable ancestor of the view showing this text, then
        // idles the looper.
        InAppPurchaseTest.click(root, "Watch live");
        // Absence of the title after the tap shows the card closed.
        assertFalse(SignedIn.texts(root).contains("Plans are resting"));
    }

    // Searches two levels of child fragment managers: activity fragments, then their tabs, then a
    // tagged child of each tab. Returns the first match, or null if none, which the wait above
    // relies on.
    private static Fragment notice(HomeActivity2 home) {
        for (Fragment host : home.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : host.getChildFragmentManager().getFragments()) {
                Fragment found = tab.getChildFragmentManager().findFragmentByTag("maintenanceFragment");
                if (found != null) return found;
            }
        }
        return null;
    }
}
