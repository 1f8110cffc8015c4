/*
 * Sets the vod_sunset remote-config flag to false before the app starts, so home's main tab builds
 * its catalogue feed from the backend. poster() is the shared start that most tests call first: it
 * goes through the splash screen, selects the home tab and waits for a title's poster. Taps then
 * navigate inside the NavHostFragment tagged bottomNavigation#1, and its primary navigation
 * fragment tells which page is showing. Other tests push extra rows straight into the home tab's
 * Epoxy controller to see how the feed copes with them.
 */
package com.telvazo.android.presentation.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.data.models.main.container.Container;
import com.telvazo.android.presentation.detail.fragment.DetailsPageTest;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.seeAll.fragment.SeeAllFragment;
import com.telvazo.android.presentation.splash.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import app.support.ContainerItem;
import app.support.ListItem;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The VOD catalogue home: with the console's vod_sunset off, the home tab shows the backend feed's rails, and a title opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class,
        DetailsPageTest.ShadowCastButtonFactory.class})
public class VodHomeTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();
    // Assigned by poster(), so tests call poster() before touching home.
    private HomeActivity2 home;

    /** The home tab's poster of the title, once its rail shows. */
    private View poster(String title) throws Exception {
        // Put into the remote config before the splash screen is built, so the value is in place
        // while the app starts.
        SignedIn.remoteConfig().put("vod_sunset", "false");
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        home = Robolectric.buildActivity(HomeActivity2.class, start).setup().get();
        // Selects the home item explicitly, so the catalogue tab is in front whichever tab home
        // opened on.
        home.getBottomNavigationView().setSelectedItemId(R.id.homeMainFragment);
        View screen = home.getWindow().getDecorView();
        View shown = shownPoster(screen, title);
        // The New releases rail heading confirms the feed's rails were built, not only the single
        // poster.
        assertTrue(SignedIn.texts(screen).toString(), SignedIn.texts(screen).contains("New releases"));
        return shown;
    }

    /** The poster of the title on the screen, once it shows; frames advance so the async rows inflate. */
    private static View shownPoster(View screen, String title) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        SignedIn.await(() -> {
            // Each pass advances the main looper by 20 ms so posted frames and async inflation can
            // run, then searches again. found is only appended to across passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // With FIND_VIEWS_WITH_CONTENT_DESCRIPTION, Android matches views whose content
            // description contains the title, ignoring case.
            screen.findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !found.isEmpty();
        });
        // isShown is true only when the view and every ancestor are visible and attached to a
        // window, so a found but hidden poster fails here.
        assertTrue("no poster of " + title, !found.isEmpty() && found.get(0).isShown());
        return found.get(0);
    }

    /** A tap on a rail's title (the poster bounces first) opens the title's details page through its detail link. */
    @Test
    public void railsShowAndTitleOpensItsPage() throws Exception {
        // The click's effect arrives later because the poster animates first. The wait therefore
        // keeps advancing the clock in 20 ms steps until the details fragment becomes primary.
        poster("Langit Senja").performClick();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentByTag("bottomNavigation#1");
        SignedIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof GoPlayDetailsFragment2;
        });
        Fragment details = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(details), details instanceof GoPlayDetailsFragment2);
        // The title's id reaches the details fragment in its detail_id argument.
        assertEquals("vod-1001", details.requireArguments().getString("detail_id"));
    }

    /** From the VOD home: a rail's "See more" opens the see-all grid of the rail's titles (the catalogue search by the rail's tag); a title of the grid opens its page. */
    @Test
    public void seeMoreOpensTheRailsGrid() throws Exception {
        poster("Langit Senja");
        ArrayList<View> more = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(more, "See more", View.FIND_VIEWS_WITH_TEXT);
        // Takes the first See more label found, then climbs to its nearest clickable ancestor.
        View tap = more.get(0);
        while (!tap.hasOnClickListeners()) tap = (View) tap.getParent();
        tap.performClick();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentByTag("bottomNavigation#1");
        SignedIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Fragment grid = host.getChildFragmentManager().getPrimaryNavigationFragment();
            // The wait ends only when the grid is primary and its adapter holds two items, the
            // titles the backend returns for the rail's tag search.
            return grid instanceof SeeAllFragment && ((SeeAllFragment) grid).listAdapter.getItemCount() == 2;
        });
        SeeAllFragment grid = (SeeAllFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(2, grid.listAdapter.getItemCount());
        ArrayList<View> posters = new ArrayList<>();
        SignedIn.await(() -> {
            // posters is not cleared between passes, and the first match is the one tapped.
            grid.requireView().findViewsWithText(posters, "Concert Film", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !posters.isEmpty();
        });
        View poster = posters.get(0);
        while (!poster.hasOnClickListeners()) poster = (View) poster.getParent();
        poster.performClick();
        SignedIn.await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof GoPlayDetailsFragment2);
        // The grid's poster leads to the details page of the second title, vod-1002.
        assertEquals("vod-1002", host.getChildFragmentManager().getPrimaryNavigationFragment().requireArguments().getString("detail_id"));
    }

    /** With no network the tap opens no page; the row's no-network broadcast shows the base activity's dialog. */
    @Test
    public void tapWithoutNetworkShowsTheDialog() throws Exception {
        View poster = poster("Langit Senja");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is how the shadow connectivity manager reports no network. It
        // is set after the poster is shown, so the feed has already loaded.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        poster.performClick();
        View screen = home.getWindow().getDecorView();
        SignedIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The no-network dialog's title text. Its appearance shows the base activity received
            // the row's broadcast.
            return SignedIn.texts(screen).contains("Common dialog no network title");
        });
        assertTrue(SignedIn.texts(screen).toString(), SignedIn.texts(screen).contains("Common dialog no network title"));
    }

    /** A video card rail whose title list is empty is left out; the rest of the home feed still builds. */
    @Test
    public void emptyVideoCardRailLeavesTheFeedBuilt() throws Exception {
        poster("Langit Senja");
        HomeTabFragment2 tab = homeTab(home.getSupportFragmentManager());
        // Copies the feed's current rows so the test can append one, then hands the controller a
        // new list through setData.
        CopyOnWriteArrayList<ListItem> rows = new CopyOnWriteArrayList<>(tab.typedEpoxyControllerHomeFeed.getCurrentData());
        // A video_card container whose asset_list is empty.
        rows.add(new ContainerItem(new Gson().fromJson(
                "{\"id\":\"clips\",\"type\":\"coa\",\"layout\":\"video_card\",\"title\":\"Clips\",\"md\":{},\"data\":{\"asset_list\":[]}}",
                Container.class)));
        boolean[] built = {false};
        // The listener fires when a model build completes. If the empty rail broke the build,
        // built would stay false and the assertion would report it.
        tab.typedEpoxyControllerHomeFeed.addModelBuildListener(result -> built[0] = true);
        tab.typedEpoxyControllerHomeFeed.setData(rows);
        SignedIn.await(() -> built[0]);
        assertTrue("the home feed was not built", built[0]);
        // The New releases rail is still on screen after the rebuild.
        assertTrue(SignedIn.texts(home.getWindow().getDecorView()).toString(),
                SignedIn.texts(home.getWindow().getDecorView()).contains("New releases"));
    }

    /** A landscape rail (big or small) put first on the home feed shows its title's poster once its row inflates. */
    private void landscapeRailShows(String layout, String title) throws Exception {
        HomeTabFragment2 tab = homeTab(home.getSupportFragmentManager());
        CopyOnWriteArrayList<ListItem> rows = new CopyOnWriteArrayList<>(tab.typedEpoxyControllerHomeFeed.getCurrentData());
        // The JSON is assembled around layout and title, and its one asset points at vod-1002. For
        // example, with landscape_big the container's layout is landscape_big and the asset's
        // layout is landscape_big_item.
        rows.add(0, new ContainerItem(new Gson().fromJson("{\"id\":\"" + layout + "\",\"type\":\"coa\",\"layout\":\"" + layout
                + "\",\"title\":\"Rail\",\"order\":0,\"md\":{},\"data\":{\"asset_list\":[{\"order\":1,\"tn\":\"\",\"poster\":{\"landscape\":\"\",\"portrait\":\"\"},"
                + "\"title\":\"" + title + "\",\"uid\":\"vod-1002\",\"cta\":\"goplay://detail/vod-1002/svod\",\"layout\":\"" + layout + "_item\",\"access_type\":\"svod\"}]}}",
                Container.class)));
        // The rail goes in at index 0, so it is the first row and lays out without any scrolling.
        tab.typedEpoxyControllerHomeFeed.setData(rows);
        // Fails through shownPoster's assertion when no shown view carries the title as its
        // content description.
        shownPoster(home.getWindow().getDecorView(), title);
    }

    @Test
    public void landscapeBigRailShowsItsPoster() throws Exception {
        poster("Langit Senja");
        // Runs against the feed that poster() already loaded.
        landscapeRailShows("landscape_big", "Big Title");
    }

    @Test
    public void landscapeSmallRailShowsItsPoster() throws Exception {
        poster("Langit Senja");
        landscapeRailShows("landscape_small", "Small Title");
    }

    // Depth-first through each fragment's child managers. It returns the first HomeTabFragment2
    // found, or null when there is none.
    private static HomeTabFragment2 homeTab(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof HomeTabFragment2) return (HomeTabFragment2) fragment;
            HomeTabFragment2 found = homeTab(fragment.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }
}
