/*
 * Runs the loket-live deep link through its chain of activities under Robolectric. Each hop builds
 * an activity with `setup`, idles the main looper, and takes the activity it started from the
 * shadow application, then feeds that intent to the next build. The rule starts with no session.
 * Tests that need a signed-in user sign c1001 in on the rule's backend and store the access token
 * in shared preferences themselves. Assertions compare component class names and extras at each
 * hop. The schedule and open-host cases also poll the shown fragment's view model until its stream
 * data arrives.
 */
package com.telvazo.live.legacy.deeplinkdispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.SignedIn;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.auth.ui.AuthenticationActivity;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.home.LiveHomeActivity;
import com.telvazo.live.legacy.features.home.details.EventDetailsAndWaitingRoomFragment;
import com.telvazo.live.legacy.features.livecontainer.LiveHostActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The live module's deep link: goplay://loket-live opens the live home, which opens the event for a signed-in user and sends a signed-out one to sign in with the link kept; with no event, it lists the schedule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class LoketLiveDeepLinkTest {
    // Passing null leaves the app signed out, which the sign-in redirect test depends on. Other
    // tests add a session by hand.
    @Rule
    public final SignedIn guest = new SignedIn(null);
    // The rule's backend, used here only to create sessions for the signed-in tests.
    private final Backend backend = guest.backend;

    // Each call consumes one intent from Robolectric's record of started activities, and returns
    // null if none was started.
    private Intent next() {
        // Runs the posted main-thread work first, so any activity start it triggers has been
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the link as the OS would, checks that it reaches the live home, and returns what the live home starts. */
    private Intent openFromLink(String link) {
        // An ACTION_VIEW intent with the link as data, the form the system delivers to the
        // dispatcher.
        Robolectric.buildActivity(DeeplinkDispatcherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        // The event id must survive the dispatcher hop as the `eid` extra. Every link passed here
        // therefore has to carry eid=e1.
        Intent home = next();
        assertEquals(LiveHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("e1", home.getStringExtra("eid"));
        // Built from the exact forwarded intent, so the live home decides the next screen from the
        // same extras.
        Robolectric.buildActivity(LiveHomeActivity.class, home).setup();
        return next();
    }

    @Test
    public void signedOutLinkGoesToSignInWithTheLinkKept() {
        String link = "goplay://loket-live?eid=e1";
        // With no session, the live home is expected to start sign-in rather than the event host.
        Intent signIn = openFromLink(link);
        assertEquals(AuthenticationActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals(link, signIn.getStringExtra("PENDING_DEEPLINK_URI"));
    }

    @Test
    public void liveHomeListsTheScheduleAndOpensAnEvent() throws Exception {
        // Index 0 of the returned session is stored as the access token the app reads from
        // preferences.
        String[] session = backend.accounts.signIn("c1001");
        GoPlay.instance.sharedPrefsUtils.putString("accessToken", session[0]);
        // A fixed Android id is set before the live screens load, as the live client's requests
        // read it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1a2b3c4d5e6f70");
        // No eid in this link, so the live home shows the schedule instead of starting another
        // activity.
        Robolectric.buildActivity(DeeplinkDispatcherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("goplay://loket-live"))).setup();
        LiveHomeActivity home = Robolectric.buildActivity(LiveHomeActivity.class, next()).setup().get();
        RecyclerView list = home.findViewById(R.id.home_front_page_live_list);
        // Waits until the list has one known title, then checks that a second is listed and that
        // Kemarin Jazz is not.
        SignedIn.await(() -> SignedIn.texts(list).contains("Sore Jazz"));
        assertTrue(SignedIn.texts(list).contains("Malam Akustik"));
        assertFalse(SignedIn.texts(list).contains("Kemarin Jazz"));

        // A tap on the first row should navigate the live home's nav host to the details screen.
        // The final assertion expects that row to be Malam Akustik.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        NavHostFragment nav = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.live_home_nav_host);
        SignedIn.await(() -> nav.getChildFragmentManager().getPrimaryNavigationFragment() instanceof EventDetailsAndWaitingRoomFragment);
        EventDetailsAndWaitingRoomFragment details = (EventDetailsAndWaitingRoomFragment) nav.getChildFragmentManager().getPrimaryNavigationFragment();
        // Stream data loads after navigation, so it is polled before the title is read.
        SignedIn.await(() -> details.getEventDetailViewModel().getStreamData().getValue() != null);
        assertEquals("Malam Akustik", details.getEventDetailViewModel().getStreamData().getValue().getTitle());
    }

    @Test
    public void signedInLinkOpensTheEvent() {
        String[] session = backend.accounts.signIn("c1001");
        GoPlay.instance.sharedPrefsUtils.putString("accessToken", session[0]);
        // The eid query parameter becomes KEY_EVENT_ID and vid becomes KEY_VOUCHER_CODE on the
        // host intent.
        Intent host = openFromLink("goplay://loket-live?eid=e1&vid=v2");
        assertEquals(LiveHostActivity.class.getName(), host.getComponent().getClassName());
        assertEquals("e1", host.getStringExtra("KEY_EVENT_ID"));
        assertEquals("v2", host.getStringExtra("KEY_VOUCHER_CODE"));
    }

    /** The live home handing another event to the open host, as extras with no data, opens that event there. */
    @Test
    public void anotherEventReachesTheOpenHost() throws Exception {
        String[] session = backend.accounts.signIn("c1001");
        GoPlay.instance.sharedPrefsUtils.putString("accessToken", session[0]);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1a2b3c4d5e6f70");
        // The host for e1 is kept in a controller so that a second intent can be delivered to the
        // same instance.
        ActivityController<LiveHostActivity> host = Robolectric.buildActivity(LiveHostActivity.class, openFromLink("goplay://loket-live?eid=e1")).setup();
        // A second link, for e2, goes through the dispatcher and the live home. The intent the
        // live home starts is the one handed to the open host.
        Robolectric.buildActivity(DeeplinkDispatcherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("goplay://loket-live?eid=e2"))).setup();
        Robolectric.buildActivity(LiveHomeActivity.class, next()).setup();
        Intent second = next();
        // `newIntent` delivers through `onNewIntent`. The `assertSame` check confirms the host
        // took that intent as its own.
        host.newIntent(second);
        assertSame(second, host.get().getIntent());
        NavHostFragment nav = (NavHostFragment) host.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Polls until the host's nav shows details titled Sore Jazz, the title expected for e2.
        SignedIn.await(() -> title(nav) != null && title(nav).equals("Sore Jazz"));
        assertEquals("Sore Jazz", title(nav));
    }

    // Returns null while the primary fragment is not the details screen or its stream data has not
    // arrived. This lets the wait poll without throwing.
    private static String title(NavHostFragment nav) {
        Fragment shown = nav.getChildFragmentManager().getPrimaryNavigationFragment();
        if (!(shown instanceof EventDetailsAndWaitingRoomFragment)) return null;
        FullStreamData data = ((EventDetailsAndWaitingRoomFragment) shown).getEventDetailViewModel().getStreamData().getValue();
        return data == null ? null : data.getTitle();
    }
}
