package com.telvazo.eventreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.detail.fragment.DetailsPageTest;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LiveHeroCarouselItemEpoxyView;
import com.telvazo.android.presentation.splash.SplashActivity;
import com.telvazo.live.legacy.features.home.LiveHomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The VOD home's hero card of an event still to start; its remind-me enqueues EventReminderWorker, which at the
 * event's start posts the reminder notification that opens the live home. WorkManager's clock is the test's (its package
 * instrumented), so the test moves time on to the event's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, instrumentedPackages = "androidx.work",
        shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class, DetailsPageTest.ShadowCastButtonFactory.class})
public class EventReminderTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Test
    public void remindMeNotifiesAtTheEventsStart() throws Exception {
        heroCard().findViewById(R.id.reminder_icon).performClick();

        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        List<WorkInfo> reminder = work.getWorkInfosForUniqueWork("ev3").get();
        assertEquals(WorkInfo.State.ENQUEUED, reminder.get(0).getState());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        SignedIn.await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Event reminder notification title Rina Acoustic Session", shadowOf(shown).getContentTitle().toString());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LiveHomeActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("ev3", opens.getStringExtra("eid"));
        SignedIn.await(() -> succeeded(work)); // the work is marked done after its notification, on the work threads
        assertTrue(succeeded(work));
    }

    @Test
    public void remindMeKeepsTheVoucherWhenTheCardShowsAgain() throws Exception {
        LiveHeroCarouselItemEpoxyView hero = heroCard();
        // The event's link carries a voucher and a barcode.
        hero.getAssetModel().asset.setCta("goplay://loket-live?eid=ev3&vid=V100&bid=B200");
        hero.renderFeedItem();
        hero.findViewById(R.id.reminder_icon).performClick();
        // The card shows again (its carousel rebinds it) while the reminder is set.
        hero.renderFeedItem();
        // WorkManager runs its tasks in order, so this waits for the reminder enqueued again.
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("ev3").get().get(0).getState());

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        SignedIn.await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Intent opens = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals("ev3", opens.getStringExtra("eid"));
        assertEquals("V100", opens.getStringExtra("vid"));
        assertEquals("B200", opens.getStringExtra("bid"));
    }

    /** Starts the app signed in, opens the VOD home and scrolls its feed to the hero card of the event still to start. */
    private static LiveHeroCarouselItemEpoxyView heroCard() throws Exception {
        SignedIn.remoteConfig().put("vod_sunset", "false");
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class, start).setup().get();
        home.getBottomNavigationView().setSelectedItemId(R.id.homeMainFragment);
        View screen = home.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        SignedIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView feed = screen.findViewById(R.id.home_main_list);
            if (feed != null && feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0) feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
            screen.findViewsWithText(found, "Rina Acoustic Session", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !found.isEmpty();
        });
        View card = found.get(0);
        while (!(card instanceof LiveHeroCarouselItemEpoxyView)) card = (View) card.getParent();
        return (LiveHeroCarouselItemEpoxyView) card;
    }

    private static boolean succeeded(WorkManager work) {
        try {
            return work.getWorkInfosForUniqueWork("ev3").get().get(0).getState() == WorkInfo.State.SUCCEEDED;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
