/*
 * Starts the event details screen through its real launch chain and checks which intents its share
 * options start. open() sets a device id, hands a view link to the deep-link dispatcher, builds
 * each next activity from the intent the previous one started, and waits until the view model
 * holds stream data. It stores the host activity in a field that share() and the tests read, so
 * open() must run before share(). share() taps the share button, finds the labelled row with
 * option(), taps it, and polls for the started intent.
 */
package com.telvazo.live.legacy.features.home.details;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import com.telvazo.android.HostApplication;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.common.views.share.epoxy.ShareOptionsEpoxyView;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.deeplinkdispatch.DeeplinkDispatcherActivity;
import com.telvazo.live.legacy.features.home.LiveHomeActivity;
import com.telvazo.live.legacy.features.livecontainer.LiveHostActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The event page's share sheet sends the event's share message; with no WhatsApp installed, WhatsApp opens its store page; the Instagram story shares the event's poster. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class EventShareTest {
    @Rule public final SignedIn signedIn = new SignedIn();
    // Records every activity start; each getNextStartedActivity() call takes the oldest recorded
    // intent off the queue, so every read consumes one start.
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    // Null until open() sets it.
    private LiveHostActivity host;

    // Idling the main looper first runs posted work, so starts queued by a just-built activity are
    // recorded before the queue is read; returns null if nothing started.
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return app.getNextStartedActivity();
    }

    // Works on a details screen that open() returned, because the option search and the window
    // come from the stored host.
    private Intent share(EventDetailsAndWaitingRoomFragment details, String option) throws InterruptedException {
        details.binding.shareButton.performClick();
        View[] found = new View[1];
        // The sheet's rows appear after the click, so the search repeats until it finds the row;
        // the one-element array carries the result out of the lambda, which can only capture
        // effectively final locals.
        SignedIn.await(() -> (found[0] = option(host.getWindow().getDecorView(), option)) != null);
        found[0].performClick();
        Intent[] started = new Intent[1];
        // The tapped option may start its activity later, so this polls rather than reading the
        // queue once.
        SignedIn.await(() -> (started[0] = app.getNextStartedActivity()) != null);
        return started[0];
    }

    private EventDetailsAndWaitingRoomFragment open() throws InterruptedException {
        // Robolectric's settings start without an Android id, so one is stored before any screen
        // can read it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1a2b3c4d5e6f70");
        // Each next() below consumes exactly the intent the previous activity started: dispatcher,
        // then home, then live host. Reordering these steps would build an activity from the wrong
        // intent.
        Robolectric.buildActivity(DeeplinkDispatcherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("goplay://loket-live?eid=e1"))).setup();
        Robolectric.buildActivity(LiveHomeActivity.class, next()).setup();
        host = Robolectric.buildActivity(LiveHostActivity.class, next()).setup().get();
        NavHostFragment nav = (NavHostFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Takes the first child of the navigation host, which must be the details fragment the
        // link opened.
        EventDetailsAndWaitingRoomFragment details = (EventDetailsAndWaitingRoomFragment) nav.getChildFragmentManager().getFragments().get(0);
        // Waits for stream data so the share sheet has an event to share.
        SignedIn.await(() -> details.getEventDetailViewModel().getStreamData().getValue() != null);
        return details;
    }

    // Depth-first search in child order. A share option whose texts contain the label returns its
    // button layout without searching further. Any other view group is searched child by child.
    // Leaves return null. If no row matches, the result is null.
    public static View option(View view, String label) {
        if (view instanceof ShareOptionsEpoxyView && SignedIn.texts(view).contains(label)) return ((ShareOptionsEpoxyView) view).binding.btnLayout;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = option(((ViewGroup) view).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void shareSendsTheEventsMessage() throws Exception {
        EventDetailsAndWaitingRoomFragment details = open();
        Intent chooser = share(details, host.getString(R.string.share_option_more));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in its EXTRA_INTENT extra.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Watch Malam Akustik live: https://media.example/live/malam-akustik", sent.getStringExtra(Intent.EXTRA_TEXT));

        // Reuses the same screen; share() opens the sheet again with the share button.
        Intent store = share(details, host.getString(R.string.share_option_whatsapp));
        assertEquals(Uri.parse("market://details?id=com.whatsapp"), store.getData());
    }

    @Test
    public void instagramStorySharesThePoster() throws Exception {
        ComponentName story = new ComponentName("com.instagram.android", "com.instagram.android.Story");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers an activity whose filter takes the story action with type image/jpeg, so an
        // intent with that action and type resolves to it.
        packages.addActivityIfNotPresent(story);
        packages.addIntentFilterForActivity(story, new IntentFilter("com.instagram.share.ADD_TO_STORY", "image/jpeg"));

        Intent sent = share(open(), host.getString(R.string.share_option_ig_story));
        assertEquals("com.instagram.share.ADD_TO_STORY", sent.getAction());
        Uri poster = sent.getParcelableExtra("interactive_asset_uri");
        // The content URI's path begins with "/cache/"; the next lines strip that prefix and
        // resolve the rest under the cache directory, so "/cache/a.jpg" becomes "a.jpg" there.
        assertEquals("com.telvazo.android.fileprovider", poster.getAuthority());
        // The provider's file (its "cache" path is the cache folder) holds the picture the stand-in served.
        File shared = new File(host.getCacheDir(), poster.getPath().substring("/cache/".length()));
        // Compares the shared file byte for byte with the test resource; the try-with-resources
        // closes the resource stream.
        try (InputStream served = getClass().getResourceAsStream("/backend/poster.png")) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(shared.toPath()));
        }
    }
}
