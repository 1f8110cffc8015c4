/*
 * Tests DeepLinkActivity. The helper opens it with a view intent whose data is the link, and adds
 * the link and a key as notification extras. It checks the router finishes itself and returns the
 * class of the activity it started. One routed link, the inbox, must open its screen, and one
 * unrouted host must fall back to home.
 */
package com.telvazo.android.common.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import backend.Backend;

import com.telvazo.android.HostApplication;
import com.telvazo.android.SignedIn;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.inbox.activity.InboxActivity;
import com.telvazo.android.presentation.home.activity.HomeActivity2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A push's deep link opened through DeepLinkActivity: a link the app routes opens its screen, any other goes home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class DeepLinkActivityTest {
    @Rule
    public final SignedIn guest = new SignedIn(null);
    private final Backend backend = guest.backend;

    // Builds and resumes the router with the link, then reads the next intent the application
    // started.
    private static String open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .putExtra("Uri From Notification", link)
                .putExtra("Key From Notification", "k1");
        // setup runs create, start and resume, so the router's routing has run by the time it
        // returns.
        Activity router = Robolectric.buildActivity(DeepLinkActivity.class, intent).setup().get();
        assertTrue(router.isFinishing());
        // The intent is taken off the queue, so a second call sees only the next start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routedLinkOpensItsScreenOtherLinksGoHome() {
        // The inbox link carries query parameters, a user name and an id.
        assertEquals(InboxActivity.class.getName(), open("goplay://inbox?username=rinak&eid=e1"));
        // A host that nothing routes falls back to home.
        assertEquals(HomeActivity2.class.getName(), open("goplay://nowhere"));
    }
}
