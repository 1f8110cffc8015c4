/*
 * Hands data messages straight to the app's messaging service and inspects what Robolectric's
 * notification manager recorded. The first test checks the posted title and the intent behind the
 * notification's tap: it must resolve to DeepLinkActivity and carry the link and the key as
 * extras. The second test leaves out sound and link and checks that exactly one notification is
 * still posted.
 */
package com.telvazo.android.presentation.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.telvazo.android.HostApplication;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.common.deeplink.DeepLinkActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A push that is not the marketing SDK's: it becomes a notification whose tap opens its link through DeepLinkActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class PushNotificationTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Test
    public void pushBecomesANotificationThatOpensItsLink() {
        // create() runs the service's onCreate; onMessageReceived is then called directly, in
        // place of a delivery from the messaging library.
        GoPlayFcmMessageListenerService service = Robolectric.buildService(GoPlayFcmMessageListenerService.class).create().get();
        // deeplink and wzrk_dl carry the same link, so the assertions hold whichever key the
        // service reads.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example")
                .addData("title", "Rina goes live")
                .addData("message", "The show starts now")
                .addData("sound", "mono_jingle")
                .addData("deeplink", "goplay://inbox")
                .addData("wzrk_dl", "goplay://inbox")
                .addData("key", "push-7")
                .build());

        Context app = RuntimeEnvironment.getApplication();
        // Robolectric starts each test with a fresh application, so this list holds only what this
        // message posted.
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Rina goes live", shadowOf(posted.get(0)).getContentTitle().toString());
        // The shadow of the pending intent keeps the intent it was built from, so its target and
        // extras can be checked without firing it.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        // Resolving through the package manager checks which manifest entry the tap would reach,
        // whether the intent names the class or only matches a filter.
        assertEquals(DeepLinkActivity.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        // The extra keys are exact strings, spaces included, and must match what the receiving
        // screen reads.
        assertEquals("goplay://inbox", tap.getStringExtra("Uri From Notification"));
        assertEquals("push-7", tap.getStringExtra("Key From Notification"));
    }

    /** A push that names no sound and carries no link still becomes a notification. */
    @Test
    public void pushWithoutSoundOrLinkStillBecomesANotification() {
        GoPlayFcmMessageListenerService service = Robolectric.buildService(GoPlayFcmMessageListenerService.class).create().get();
        // Only title, message and key are sent, so the posting path must not need the sound or
        // link keys.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example")
                .addData("title", "Rina goes live")
                .addData("message", "The show starts now")
                .addData("key", "push-8")
                .build());

        Context app = RuntimeEnvironment.getApplication();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Rina goes live", shadowOf(posted.get(0)).getContentTitle().toString());
    }
}
