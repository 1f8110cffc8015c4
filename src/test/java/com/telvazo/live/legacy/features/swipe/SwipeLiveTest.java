package com.telvazo.live.legacy.features.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.telvazo.android.HostApplication;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.common.deeplink.DeepLinkActivity;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.errordetail.ErrorDetailFragment;
import com.telvazo.live.legacy.features.livecontainer.RecommendationItem;
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment;
import com.telvazo.live.legacy.features.livestream.video.LiveStreamVideoFragment;
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument;

import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** An event's link opens it in the swipe host, its live stream comes up with the event the backend sent, and a swipe moves to the next event of the list; the recommendations drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class SwipeLiveTest {
    @Rule public final SignedIn signedIn = new SignedIn();

    /** The page's live stream, once it is up. */
    public static LiveStreamFragment stream(SwipeHostActivity host, int page) {
        Fragment swipe = host.getPagerAdapter().getFragment(page);
        if (!swipe.isAdded()) return null;
        for (Fragment f : swipe.getChildFragmentManager().getFragments()) {
            if (f instanceof LiveStreamFragment && f.getView() != null) return (LiveStreamFragment) f;
        }
        return null;
    }

    /** Opens the event's link as the OS does: the app's link router starts the swipe host. */
    public static ActivityController<SwipeHostActivity> open(String link) {
        // A device has an id (the live client's device header reads it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1a2b3c4d5e6f70");
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SwipeHostActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(SwipeHostActivity.class, opened).setup();
    }

    private static String title(SwipeHostActivity host) {
        FullStreamData data = host.getLiveHostViewModel().getFullStreamData().getValue();
        return data == null ? null : data.getTitle();
    }

    @Test
    public void linkOpensTheEventAndASwipeMovesToTheNext() throws Exception {
        SwipeHostActivity host = open("https://media.example/live/e2").get();
        SignedIn.await(() -> host.getPagerAdapter().getItemCount() == 3 && stream(host, 0) != null);
        assertEquals("Sore Jazz", title(host));
        // The event's detail is asked for the event alone: the user's name is no event name.
        for (RecordedRequest request : signedIn.backend.requests()) assertNull(request.getPath(), request.getRequestUrl().queryParameter("eventName"));
        // The rest of the list came from the backend, kept to the event's genre.
        assertEquals(3, host.getPagerAdapter().getItemCount());
        SwipeupArgument next = ((SwipeLiveFragment) host.getPagerAdapter().getFragment(1)).getSwipeupArgument();
        assertEquals("Malam Akustik", next.getEventName());
        assertEquals("Sari Sings", next.getPerformerName());

        host.binding.viewpager.setCurrentItem(1);
        SignedIn.await(() -> stream(host, 1) != null && "Malam Akustik".equals(title(host)));
        assertEquals("Malam Akustik", title(host));
        assertEquals("e1", host.getReferenceId());
    }

    /** A plain intent reaching the open host, with no event in it, leaves the host on its event. */
    @Test
    public void aPlainIntentLeavesTheHostOnItsEvent() throws Exception {
        ActivityController<SwipeHostActivity> screen = open("https://media.example/live/e2");
        SignedIn.await(() -> stream(screen.get(), 0) != null);
        screen.newIntent(new Intent(screen.get(), SwipeHostActivity.class));
        assertFalse(screen.get().isFinishing());
    }

    /** Leaving a live event with the home button takes it to picture-in-picture. */
    /** An unknown event's link shows the error page as the host's first page (the backend answers 404). */
    @Test
    public void anUnknownEventsLinkShowsTheErrorPage() throws Exception {
        SwipeHostActivity host = open("https://media.example/live/no-such-slug").get();
        SignedIn.await(() -> host.getPagerAdapter().getItemCount() > 0 && host.getPagerAdapter().getFragment(0).isAdded());
        assertTrue(host.getPagerAdapter().getFragment(0) instanceof ErrorDetailFragment);
        // It says the event is not found and, the list holding other events, hints at swiping; back to home opens the explore tab in a new task and closes the host.
        View page = host.getPagerAdapter().getFragment(0).requireView();
        List<String> shown = SignedIn.texts(page);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(host.getString(R.string.event_not_found_title), host.getString(R.string.event_not_found_message),
                host.getString(R.string.error_detail_back_to_home), host.getString(R.string.error_detail_swipe_up))));
        SignedIn.find(page, host.getString(R.string.error_detail_back_to_home)).performClick();
        assertEquals("goplay://explore", shadowOf(host).getNextStartedActivity().getDataString());
        assertTrue(host.isFinishing());
    }

    @Test
    public void homeButtonTakesTheLiveToPictureInPicture() throws Exception {
        ActivityController<SwipeHostActivity> screen = open("https://media.example/live/e2");
        SignedIn.await(() -> stream(screen.get(), 0) != null);
        screen.userLeaving();
        assertTrue(screen.get().isInPictureInPictureMode());
        // The OS then tells the activity it is in PiP: the live stream drops its overlays.
        screen.get().onPictureInPictureModeChanged(true, new Configuration());
        LiveStreamFragment live = stream(screen.get(), 0);
        SignedIn.await(() -> live.binding.vwHfGradient.getVisibility() == View.GONE);
        assertEquals(View.GONE, live.binding.vwHfGradient.getVisibility());
    }

    /** A TV connecting takes the live stream: the host binds the cast service, which plays the stream's URL on the TV; when the session ends, local playback resumes. */
    @Test
    public void aConnectedTvPlaysTheLiveStream() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            SwipeHostActivity host = open("https://media.example/live/e2").get();
            LiveStreamVideoFragment[] video = new LiveStreamVideoFragment[1];
            SignedIn.await(() -> stream(host, 0) != null && (video[0] = (LiveStreamVideoFragment) stream(host, 0).getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof LiveStreamVideoFragment).findFirst().orElse(null)) != null && video[0].getLocalPlayer() != null);
            ShadowCastContext.Tv tv = new ShadowCastContext.Tv(host);
            ShadowCastContext.connect(tv);
            SignedIn.await(() -> video[0].getCastService() != null);
            assertEquals(View.VISIBLE, video[0].binding.castRoot.getVisibility());
            assertEquals("https://stream.example/e2/index.m3u8", tv.loaded.getContentId());
            assertSame(video[0].getCastService().castPlayer, video[0].binding.playerView.getPlayer());

            ShadowCastContext.connect(null);
            SignedIn.await(() -> video[0].binding.castRoot.getVisibility() == View.GONE);
            assertSame(video[0].getLocalPlayer(), video[0].binding.playerView.getPlayer());
            assertTrue(video[0].getLocalPlayer().getPlayWhenReady());
        } finally {
            ShadowCastContext.tv = null;
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    /** While a bottom sheet is open the pager takes no swipe; once it closes, swiping works again. */
    @Test
    public void anOpenBottomSheetStopsTheSwipe() throws Exception {
        SwipeHostActivity host = open("https://media.example/live/e2").get();
        SignedIn.await(() -> stream(host, 0) != null);
        assertTrue(host.binding.viewpager.isUserInputEnabled());
        host.getSwipeupViewModel().isBottomSheetOpen().setValue(true);
        assertFalse(host.binding.viewpager.isUserInputEnabled());
        host.getSwipeupViewModel().isBottomSheetOpen().setValue(false);
        assertTrue(host.binding.viewpager.isUserInputEnabled());
    }

    /** An overlay closing while a bottom sheet is still open leaves the swipe off. */
    @Test
    public void anOverlayClosingUnderAnOpenBottomSheetKeepsTheSwipeOff() throws Exception {
        SwipeHostActivity host = open("https://media.example/live/e2").get();
        SignedIn.await(() -> stream(host, 0) != null);
        host.getSwipeupViewModel().isBottomSheetOpen().setValue(true);
        host.getSwipeupViewModel().isOverlayShown().setValue(true);
        host.getSwipeupViewModel().isOverlayShown().setValue(false);
        assertFalse(host.binding.viewpager.isUserInputEnabled());
    }

    /** The drawer pulled in from the right lists the backend's recommendations, without the event shown. */
    @Test
    public void drawerListsTheRecommendations() throws Exception {
        SwipeHostActivity host = open("https://media.example/live/e2").get();
        SignedIn.await(() -> stream(host, 0) != null);
        SwipeLiveFragment page = (SwipeLiveFragment) host.getPagerAdapter().getFragment(0);
        page.binding.drawerLayout.openDrawer(GravityCompat.END, false);
        SignedIn.await(() -> !page.getVideoAdapter().getCurrentList().isEmpty());
        assertEquals(1, page.getVideoAdapter().getCurrentList().size());
        assertEquals("Malam Akustik", ((RecommendationItem.CatalogItem2) page.getVideoAdapter().getCurrentList().get(0)).catalog.getTitle());
    }
}
