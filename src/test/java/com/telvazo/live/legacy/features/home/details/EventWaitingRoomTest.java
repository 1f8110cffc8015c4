package com.telvazo.live.legacy.features.home.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.support.AuthSession;
import app.support.ItemBindingAdapter;
import app.support.ItemLiveShopBinding;

import com.telvazo.android.HostApplication;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.deeplinkdispatch.DeeplinkDispatcherActivity;
import com.telvazo.live.legacy.features.home.LiveHomeActivity;
import com.telvazo.live.legacy.features.livecontainer.LiveHostActivity;
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity;
import com.telvazo.profile.model.EventDetails;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** An upcoming event opened from its link shows its waiting room: title, countdown, a remind-me button that sets the reminder, and its shop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class EventWaitingRoomTest {
    @Rule public final SignedIn signedIn = new SignedIn();

    @Before
    public void androidId() {
        // Every device has an Android id (the live client's device header reads it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1a2b3c4d5e6f70");
    }

    private static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static EventDetailsAndWaitingRoomFragment open(String link) {
        Robolectric.buildActivity(DeeplinkDispatcherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Robolectric.buildActivity(LiveHomeActivity.class, next()).setup();
        LiveHostActivity host = Robolectric.buildActivity(LiveHostActivity.class, next()).setup().get();
        NavHostFragment nav = (NavHostFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return (EventDetailsAndWaitingRoomFragment) nav.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void upcomingEventShowsCountdownAndSetsReminder() throws Exception {
        EventDetailsAndWaitingRoomFragment details = open("goplay://loket-live?eid=e1");

        SignedIn.await(() -> "Malam Akustik".equals(details.binding.dateText.getText().toString()));
        assertEquals("Malam Akustik", details.binding.dateText.getText().toString());
        // The event starts 1 day 2 hours 3 minutes and 59 seconds after the backend started.
        assertEquals("01 02 03", details.binding.venueLabel.getText() + " " + details.binding.timeLabel.getText() + " " + details.binding.priceLabel.getText());
        assertEquals(View.VISIBLE, details.binding.ticketLayout.getVisibility());
        assertEquals(View.VISIBLE, details.binding.followButton.getVisibility());
        assertEquals("Remind Me", details.binding.followButton.getText().toString());

        details.binding.followButton.performClick();
        SignedIn.await(() -> "Reminder On".equals(details.binding.followButton.getText().toString()));
        assertEquals("Reminder On", details.binding.followButton.getText().toString());
    }

    /** The event's shop lists what the backend sells for it; a tap on an item opens the item's link. */
    @Test
    public void shopItemOpensItsLink() throws Exception {
        RecyclerView shop = open("goplay://loket-live?eid=e1").binding.includedSection.merchandisingSection;
        SignedIn.await(() -> shop.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = shop.getAdapter().createViewHolder(shop, 0);
        shop.getAdapter().bindViewHolder(row, 0);
        ((ItemLiveShopBinding) ((ItemBindingAdapter.BindingHolder) row).binding).component.clickable.performClick();
        Intent link = next();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://shop.example/sarisings/tee", link.getDataString());
    }

    /** A ticket link whose barcode the event did not sell: the page shows the backend's refusal. */
    @Test
    public void unsoldTicketShowsTheLoadError() throws Exception {
        open("goplay://loket-live?eid=e1&vid=LOKET-E1&bid=BC-9999");
        SignedIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("HTTP Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /** A link to an event the backend does not know: the page says the event was not found. */
    @Test
    public void unknownEventShowsNotFound() throws Exception {
        EventDetailsAndWaitingRoomFragment details = open("goplay://loket-live?eid=e404");
        SignedIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(details.getString(R.string.event_not_found_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /** A sold ticket's link stores the ticket on the user's profile at the backend; the live screens get the profile it answers. */
    @Test
    public void ticketLinkSavesTicketToProfile() throws Exception {
        open("goplay://loket-live?eid=e1&vid=LOKET-E1&bid=BC-0001");
        SignedIn.await(() -> AuthSession.profile.getValue() != null && !AuthSession.profile.getValue().getEventDetails().isEmpty());
        EventDetails ticket = AuthSession.profile.getValue().getEventDetails().get(0);
        assertEquals("e1 LOKET-E1 BC-0001", ticket.getEventId() + " " + ticket.getVoucherId() + " " + ticket.getBarcodeId());
        assertEquals("BC-0001", signedIn.backend.accounts.user("c1001").getAsJsonArray("event_details").get(0).getAsJsonObject().get("barcode_id").getAsString());
    }

    /** A started event's page hands over to its live stream; a finished one stays and says it has ended. */
    @Test
    public void startedEventOpensItsStreamAndFinishedOneSaysItEnded() throws Exception {
        open("goplay://loket-live?eid=e2");
        Intent[] live = new Intent[1];
        SignedIn.await(() -> (live[0] = next()) != null);
        assertEquals(SwipeHostActivity.class.getName(), live[0].getComponent().getClassName());
        EventDetailsAndWaitingRoomFragment finished = open("goplay://loket-live?eid=e3");
        SignedIn.await(() -> finished.binding.hostLabel.getText().length() > 0);
        assertEquals(finished.getString(R.string.stream_already_finish), finished.binding.hostLabel.getText().toString());
    }
}
