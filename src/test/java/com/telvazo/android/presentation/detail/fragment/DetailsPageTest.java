package com.telvazo.android.presentation.detail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.brightcove.player.network.DownloadStatus;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;

import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.auth.ui.AuthenticationActivity;
import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.data.models.video.WatchDetail;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.video.activity.GoVideoPlayerActivity;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;
import com.telvazo.android.presentation.views.DownloadStatusView;
import com.telvazo.android.presentation.vod.activity.GoPlayVodActivity;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** Title details: from the VOD home tab a title opens its details page, which loads the title from the backend; its play button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class,
        DetailsPageTest.ShadowCastButtonFactory.class, DetailsPageTest.ShadowRetrofitPlatform.class},
        instrumentedPackages = "retrofit2")
public class DetailsPageTest {
    /** The cast framework's menu button, on a device with no cast receiver (see ShadowCastContext): a plain menu item. */
    @Implements(CastButtonFactory.class)
    public static class ShadowCastButtonFactory {
        @Implementation
        protected static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
            return menu.findItem(menuResourceId);
        }
    }

    @Rule public final SignedIn signedIn = new SignedIn();

    /** The host is Android: Retrofit hands its callbacks to the main thread, as on a device (it tells Android by the VM's name). */
    @Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
    public static class ShadowRetrofitPlatform {
        @Implementation
        protected static Object findPlatform() throws ReflectiveOperationException {
            Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
            android.setAccessible(true);
            return android.newInstance();
        }
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private HomeActivity2 home;

    /** A rail item's click on the VOD home tab: the home graph's action to the details page with the title's id. */
    private GoPlayDetailsFragment2 openDetails(String id, String accessType) throws Exception {
        // The console's setting that keeps the VOD home (and its details pages) in the app.
        SignedIn.remoteConfig().put("vod_sunset", "false");
        home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        home.getBottomNavigationView().setSelectedItemId(R.id.homeMainFragment);
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentByTag("bottomNavigation#1");
        Bundle args = new Bundle();
        args.putString("detail_id", id);
        args.putString("asset_access_type", accessType);
        host.getNavController().navigate(R.id.actionToHomeDetailFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        GoPlayDetailsFragment2 details = (GoPlayDetailsFragment2) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The synopsis row is laid out at the next frame.
        SignedIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return hasText(details.requireView(), "Seorang");
        });
        return details;
    }

    @Test
    public void titleOpensItsDetails() throws Exception {
        GoPlayDetailsFragment2 details = openDetails("vod-1001", "svod");
        TextView title = details.requireView().findViewById(R.id.detail_title_text);
        assertEquals("Langit Senja", title.getText().toString());
        assertTrue(hasText(details.requireView(), "Seorang fotografer kembali"));
    }

    /** The title's website link is kept as its share link. */
    @Test
    public void titleKeepsItsShareLink() throws Exception {
        GoPlayDetailsFragment2 details = openDetails("vod-1001", "svod");
        SignedIn.await(() -> details.viewModel.shareLinkLiveData.getValue() != null);
        assertEquals("https://www.media.example/title/vod-1001", details.viewModel.shareLinkLiveData.getValue());
    }

    /** A title watched halfway shows how far it was watched, out of its length. */
    @Test
    public void watchedTitleShowsItsProgress() throws Exception {
        Executors.newSingleThreadExecutor().submit(() -> GoPlayDB.instanceProvider.getInstance(GoPlay.instance).watchDetailDao().insert(new WatchDetail("vod-1001", "3060", false, false, 0L, null, 0L, false, 0L, 0L))).get();
        GoPlayDetailsFragment2 details = openDetails("vod-1001", "svod");
        SignedIn.await(() -> details.binding.detailsInfo.watchProgress.getMax() == 6120);
        assertEquals(3060, details.binding.detailsInfo.watchProgress.getProgress());
    }

    /** A series' link opens its details page in the home screen, where the manifest sends it, with a row for each episode of its season; an episode's row plays it. */
    @Test
    public void seriesLinkShowsItsEpisodes() throws Exception {
        SignedIn.remoteConfig().put("vod_sunset", "false");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("goplay://series/ser-2001"));
        assertEquals(HomeActivity2.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        home = Robolectric.buildActivity(HomeActivity2.class, link).setup().get();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentByTag("bottomNavigation#1");
        SignedIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof GoPlayDetailsFragment2
                    && hasText(host.getChildFragmentManager().getPrimaryNavigationFragment().requireView(), "Warisan");
        });
        View page = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        assertTrue(hasText(page, "Pulang"));
        assertTrue(hasText(page, "Warisan"));
        // A tap on the episode's title in its row, whose click area lies under it.
        View title = SignedIn.find(page, "Pulang");
        ViewGroup row = (ViewGroup) title.getParent();
        SignedIn.await(row.findViewById(R.id.clickContainer)::hasOnClickListeners);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, title.getLeft() + 1, title.getTop() + 1, 0));
        }
        Intent[] started = new Intent[1];
        SignedIn.await(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals("ser-2001-e1", started[0].getStringExtra("VIDEO_ID_EXTRA"));
        GoPlayVodActivity player = Robolectric.buildActivity(GoPlayVodActivity.class, started[0]).setup().get();
        SignedIn.await(player::isPlaying);
        assertEquals("Pulang", ((TextView) player.findViewById(R.id.video_title)).getText().toString());
    }

    /** The way in: play on a subscriber's title asks the play API, then plays it locally in the second player. */
    @Test
    public void playStartsThePlayer() throws Exception {
        GoPlayDetailsFragment2 details = openDetails("vod-1001", "svod");
        details.requireView().findViewById(R.id.floating_play_now_button).performClick();
        Intent[] started = new Intent[1];
        SignedIn.await(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(GoPlayVodActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("vod-1001", started[0].getStringExtra("VIDEO_ID_EXTRA"));
    }

    /** With a TV's cast session connected, play casts the title's video (the play answer's video, from the catalogue) to the TV instead of playing locally. */
    @Test
    public void playCastsToTheConnectedTv() throws Exception {
        ShadowCastContext.Tv tv = ShadowCastContext.tv = new ShadowCastContext.Tv(GoPlay.instance);
        try {
            GoPlayDetailsFragment2 details = openDetails("vod-1001", "svod");
            details.requireView().findViewById(R.id.floating_play_now_button).performClick();
            SignedIn.await(() -> tv.loaded != null);
            assertEquals("https://media.example/vod/6301001/master.m3u8", tv.loaded.getContentId());
            assertEquals("Langit Senja", tv.loaded.getMetadata().getString(MediaMetadata.KEY_TITLE));
            assertEquals(null, shadowOf(home).getNextStartedActivity());
        } finally {
            ShadowCastContext.tv = null;
        }
    }

    /** A rental title that the user has not rented answers the rental error, which the page shows. */
    @Test
    public void unrentedTitleShowsTheRentalError() throws Exception {
        GoPlayDetailsFragment2 details = openDetails("vod-1002", "tvod");
        details.requireView().findViewById(R.id.floating_play_now_button).performClick();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Sewa dulu, yuk"));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /** The action row's download button (ActionButtonsRenderer). */
    private static void tapDownload(GoPlayDetailsFragment2 details) {
        ((ViewGroup) SignedIn.find(details.requireView(), DownloadStatusView.class)).getChildAt(0).performClick();
    }

    /** The way in: a film's details page shows the action row's download button. */
    @Test
    public void movieShowsItsDownloadButton() throws Exception {
        GoPlayDetailsFragment2 details = openDetails("vod-1001", "svod");
        DownloadStatusView download = SignedIn.find(details.requireView(), DownloadStatusView.class);
        SignedIn.await(download::isShown);
        assertTrue(download.isShown());
    }

    /**
     * With the Wi-Fi-only setting on and no Wi-Fi, the title's download (its download info,
     * licence, then the offline catalogue) waits; once the setting is off it resumes, and the button
     * shows the title as downloaded.
     */
    @Test
    public void downloadWaitsForWifiThenStoresTheTitle() throws Exception {
        GoPlayDetailsFragment2 details = openDetails("vod-1001", "svod");
        OfflineAssetRepo repo = details.offlineViewModel.getOfflineAssetRepo();
        // As the settings' Wi-Fi-only switch does (CellularDownloadAction); the device is on mobile data.
        repo.setMobileDownloadAllowed(false);
        tapDownload(details);
        SignedIn.await(() -> !repo.catalog.findAllVideoDownload(DownloadStatus.STATUS_PENDING).isEmpty());
        assertEquals("vod-1001", repo.catalog.findAllVideoDownload(DownloadStatus.STATUS_PENDING).get(0).getReferenceId());
        repo.setMobileDownloadAllowed(true);
        repo.resumeQueuedDownloads();
        TextView state = SignedIn.find(details.requireView(), DownloadStatusView.class).findViewById(R.id.tv_download_state);
        SignedIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return state.getText().toString().equals(details.getString(R.string.downloaded));
        });
        assertEquals(details.getString(R.string.downloaded), state.getText().toString());
        assertEquals(1, repo.catalog.findAllVideoDownload(DownloadStatus.STATUS_COMPLETE).size());
    }

    /** The offline play: once the title is downloaded, the play link goplay://play/offline/{video_id} plays it from the offline catalogue. */
    @Test
    public void offlineLinkPlaysTheDownload() throws Exception {
        GoPlayDetailsFragment2 details = openDetails("vod-1001", "svod");
        OfflineAssetRepo repo = details.offlineViewModel.getOfflineAssetRepo();
        tapDownload(details);
        SignedIn.await(() -> repo.catalog.findAllVideoDownload(DownloadStatus.STATUS_COMPLETE).size() == 1);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("goplay://play/offline/6301001"));
        GoVideoPlayerActivity activity = Robolectric.buildActivity(GoVideoPlayerActivity.class, link).setup().get();
        GoVideoPlayerFragment player = (GoVideoPlayerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.go_video_player_fragment);
        SignedIn.await(() -> player.videoView.isPlaying());
        assertEquals("6301001", player.videoView.getCurrentVideo().getId());
    }

    /** Without a session the download sends the user to sign-in and queues nothing. */
    @Test
    public void guestDownloadGoesToSignIn() throws Exception {
        GoPlayDetailsFragment2 details = openDetails("vod-1001", "svod");
        GoPlay.instance.sharedPrefsUtils.putString("accessToken", "");
        tapDownload(details);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), started.getComponent().getClassName());
        OfflineAssetRepo repo = details.offlineViewModel.getOfflineAssetRepo();
        SignedIn.await(() -> !repo.catalog.findAllQueuedVideoDownload().isEmpty());
        assertTrue(repo.catalog.findAllQueuedVideoDownload().isEmpty());
    }
}
