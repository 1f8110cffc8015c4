package com.telvazo.android.auth.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import app.support.DeviceIdProvider;

import backend.Backend;
import backend.StartRoutes;

import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.SignedIn;
import com.telvazo.android.data.models.auth.token.fcm.GcmTokenResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The push token FCM hands out is registered for this device once a user is signed in; a blank one is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PushTokenTest {
    @Rule
    public final SignedIn guest = new SignedIn(null);
    private final Backend backend = guest.backend;

    @Test
    public void newTokenIsRegisteredForTheDevice() {
        GoPlay app = GoPlay.instance;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d1f0c2a9a7e41b3");
        app.sharedPrefsUtils.putString("accessToken", backend.accounts.signIn("c1001")[0]);
        new NotificationTokenPublisher(app, app.appComponent.profileRepo(), app.sharedPrefsUtils)
                .onTokenComplete(Tasks.forResult("fcm-token-1"));
        String deviceId = new DeviceIdProvider(app).deviceId;
        long end = System.currentTimeMillis() + 10_000;
        while (backend.table(StartRoutes.class).device(deviceId) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        JsonObject device = backend.table(StartRoutes.class).device(deviceId);
        assertEquals("fcm-token-1", device.get("push_token").getAsString());
        // The first call carries no token (401); the authenticator adds it, and the device is kept with its user.
        assertEquals("c1001", device.get("customer_id").getAsString());
    }

    /** A device without an Android id still gets a device id (a UUID) to register its token under. */
    @Test
    public void deviceWithoutAndroidIdGetsAnId() {
        assertEquals(36, new DeviceIdProvider(GoPlay.instance).deviceId.length());
    }

    @Test
    public void blankTokenIsRefused() {
        GcmTokenResponse response = GoPlay.instance.appComponent.profileRepo().setCustomerFCMToken(" ").toBlocking().first();
        assertFalse(response.getSuccess());
        assertEquals("token missing", response.getData().getMessage());
    }
}
