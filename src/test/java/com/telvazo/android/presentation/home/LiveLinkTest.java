/*
 * Opens the app from a view link through DeepLinkActivity, then builds the home screen from the
 * intent that activity started. The link's tab and genre therefore reach home only through that
 * forwarded intent. The SignedIn rule supplies the signed-in session and the backend that home
 * loads its lists from. The class-wide h2000dp qualifier gives a very tall screen, so the
 * scheduled cards lay out and their texts can be read.
 */
package com.telvazo.android.presentation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.telvazo.android.HostApplication;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.common.deeplink.DeepLinkActivity;
import com.telvazo.android.presentation.home.activity.HomeActivity2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A live link's query picks the home screen's explore tab and its filter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class},
        qualifiers = "h2000dp")
public class LiveLinkTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Test
    public void linkSelectsTabAndFilter() throws InterruptedException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://media.example/live?tab=upcoming&g=Music"));
        // setup() drives the deep-link activity to resumed, and it starts its next activity during
        // that time. The shadow application records that start instead of launching it, so the
        // following read returns home's intent.
        Robolectric.buildActivity(DeepLinkActivity.class, link).setup();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity2.class.getName(), home.getComponent().getClassName());
        // The recorded intent carries whatever home needs from the link, so home is built from it
        // instead of from a fresh intent.
        View screen = Robolectric.buildActivity(HomeActivity2.class, home).setup().get().getWindow().getDecorView();
        // The scheduled tab with the Music filter: the upcoming Music event, not the one live now.
        SignedIn.await(() -> SignedIn.texts(screen).contains("Malam Akustik") && !SignedIn.texts(screen).contains("Sore Jazz"));
        assertTrue(SignedIn.texts(screen).toString(), SignedIn.texts(screen).contains("Malam Akustik") && !SignedIn.texts(screen).contains("Sore Jazz"));
        TabLayout tabs = SignedIn.find(screen, TabLayout.class);
        // The tab is checked by its label, so the query value upcoming must select the tab
        // labelled Scheduled.
        assertEquals("Scheduled", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }
}
