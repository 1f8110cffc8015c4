package com.telvazo.beacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import app.support.AnalyticsEvents;
import app.support.ApiHostOverride;
import app.support.EventSink;
import app.support.HeaderAccessor;
import app.support.ShareEvent;

import backend.StartRoutes;

import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.SignedIn;
import com.telvazo.beacon.model.Event;
import com.telvazo.beacon.model.Header;

import androidx.work.WorkManager;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The analytics pipeline: an event the app's tracker hands to the beacon reaches the events
 * backend; a batch refused under an ended session is sent again once the stored refresh token renewed it;
 * one refused while the events host is busy is sent again;
 * an event the app queues goes up with the upload work that storing it enqueues; a tracked event
 * names the device's model.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, instrumentedPackages = "androidx.work") // WorkManager on the test's clock
public class BeaconTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String authorization(HeaderAccessor headers) {
        Header header = headers.get();
        return header == null ? "" : header.authenticationHeader.authorization;
    }

    @Test
    public void refusedEventIsSentAgainWithTheRenewedToken() throws InterruptedException {
        GoPlay app = GoPlay.instance;
        // The beacon's headers carry a session the server has ended (as after a sign-in elsewhere).
        app.setAccessToken("at.ended");
        HeaderAccessor headers = app.beacon.getValue().getHeaderStore().preference;
        await(() -> authorization(headers).equals("Bearer at.ended"));
        assertEquals("Bearer at.ended", authorization(headers));
        app.eventSink().trackBeaconEvent(new Event("vod-1001", "CATALOGUE", "PLAYED", "CATALOGUE_PLAYER_PAGE",
                "2026-12-16T01:00:00.000Z", Collections.singletonMap("watch_at", "0")));

        StartRoutes events = signedIn.backend.table(StartRoutes.class);
        await(() -> events.events().toString().contains("vod-1001"));
        assertTrue(events.events().toString(), events.events().toString().contains("\"eventId\":\"vod-1001\""));
        assertNotEquals(signedIn.session[0], app.sharedPrefsUtils.getString("accessToken"));
        assertEquals("Bearer " + app.sharedPrefsUtils.getString("accessToken"), authorization(headers));
    }

    @Test
    public void storedEventIsPostedByTheUploadWork() throws Exception {
        GoPlay app = GoPlay.instance;
        // The upload waits for a validated network (the device's, here set so).
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        // A tap on the live player's shop button, queued with the app's own stamp (the sink as the home screen sets it).
        EventSink.setTracker(app.eventSink());
        AnalyticsEvents.trackShopButtonClick("dev-1", "e7", "Sore Jazz", "7", "Shop");
        WorkManager work = WorkManager.getInstance(app);
        await(() -> {
            try {
                return !work.getWorkInfosForUniqueWork("UniqueOneTimeBeaconWorker").get().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        StartRoutes events = signedIn.backend.table(StartRoutes.class);
        await(() -> events.events().toString().contains("e7"));
        assertTrue(events.events().toString(), events.events().toString().contains("\"eventId\":\"e7\""));
    }

    @Test
    public void eventRefusedAsUnavailableIsSentAgain() throws Exception {
        // The events host is busy at first: it answers 503, one of the processor's retry codes.
        String backendUrl = System.getProperty(ApiHostOverride.PROPERTY);
        MockWebServer busy = new MockWebServer();
        busy.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(503);
            }
        });
        busy.start();
        System.setProperty(ApiHostOverride.PROPERTY, busy.url("/").toString());
        try {
            GoPlay.instance.eventSink().trackBeaconEvent(new Event("vod-1001", "CATALOGUE", "PLAYED", "CATALOGUE_PLAYER_PAGE",
                    "2026-12-16T01:00:00.000Z", Collections.singletonMap("watch_at", "0")));
            await(() -> busy.getRequestCount() > 0);
            System.setProperty(ApiHostOverride.PROPERTY, backendUrl);
            StartRoutes events = signedIn.backend.table(StartRoutes.class);
            await(() -> events.events().toString().contains("vod-1001"));
            assertTrue(events.events().toString(), events.events().toString().contains("\"eventId\":\"vod-1001\""));
        } finally {
            System.setProperty(ApiHostOverride.PROPERTY, backendUrl);
            busy.shutdown();
        }
    }

    @Test
    public void trackedEventCarriesTheDeviceModel() {
        // The phone: a Pixel 8 on its "shiba" board.
        ShadowBuild.setModel("Pixel 8");
        ShadowBuild.setBoard("shiba");
        // A share of a title, tracked through the app's tracker, gets the device's properties added.
        ShareEvent share = new ShareEvent("Sore Jazz", "WhatsApp", 1);
        GoPlay.instance.eventSink().trackEvent(share);
        assertEquals("Pixel 8", share.properties.get("DeviceModel"));
    }
}
