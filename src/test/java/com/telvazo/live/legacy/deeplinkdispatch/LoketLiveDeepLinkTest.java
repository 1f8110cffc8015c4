package com.telvazo.live.legacy.deeplinkdispatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import backend.Backend;

import com.telvazo.android.HostApplication;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.auth.ui.AuthenticationActivity;
import com.telvazo.live.legacy.features.home.LiveHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 34, the live module's deep link: goplay://loket-live opens the live home, which sends a signed-out user to sign in with the link kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class LoketLiveDeepLinkTest {
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        backend.start();
    }

    @After
    public void stop() throws Exception {
        backend.close();
    }

    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void signedOutLinkGoesToSignInWithTheLinkKept() {
        String link = "goplay://loket-live?eid=e1";
        Robolectric.buildActivity(DeeplinkDispatcherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Intent home = next();
        assertEquals(LiveHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("e1", home.getStringExtra("eid"));

        Robolectric.buildActivity(LiveHomeActivity.class, home).setup();
        Intent signIn = next();
        assertEquals(AuthenticationActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals(link, signIn.getStringExtra("PENDING_DEEPLINK_URI"));
    }
}
