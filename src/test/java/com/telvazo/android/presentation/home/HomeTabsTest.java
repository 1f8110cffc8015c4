package com.telvazo.android.presentation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.common.deeplink.DeepLinkActivity;
import com.telvazo.android.common.web.WebActivity;
import com.telvazo.android.data.models.explore.CataloguePerformer;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.home.fragment.HomeProfileFragment2;
import com.telvazo.android.presentation.home.view.FilterCarouselView;
import com.telvazo.android.presentation.splash.SplashActivity;
import com.telvazo.live.legacy.features.profile.StreamerProfileActivity;
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** The home screen's tabs as a signed-in user reaches them from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class HomeTabsTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();
    private ActivityController<HomeActivity2> controller;
    private HomeActivity2 home;

    @Before
    public void start() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(HomeActivity2.class, intent).setup();
        home = controller.get();
    }

    /** The explore tab lists the live events the backend serves for its tab; a tapped card opens the swipe host, whose live stream loads that event. */
    @Test
    public void exploreCardOpensItsLiveStream() throws InterruptedException {
        View screen = home.getWindow().getDecorView();
        await(() -> SignedIn.texts(screen).contains("Sore Jazz"));
        assertTrue(SignedIn.texts(screen).toString(), SignedIn.texts(screen).contains("Sore Jazz"));
        // A device has an id (the live client's device header reads it); Robolectric's has none.
        Settings.Secure.putString(home.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1a2b3c4d5e6f70");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // the activities started before the tap
        }
        click(screen, "Sore Jazz");
        Intent[] opened = new Intent[1];
        await(() -> (opened[0] = app.getNextStartedActivity()) != null);
        assertEquals(SwipeHostActivity.class.getName(), opened[0].getComponent().getClassName());
        SwipeHostActivity host = Robolectric.buildActivity(SwipeHostActivity.class, opened[0]).setup().get();
        await(() -> host.getLiveHostViewModel().getFullStreamData().getValue() != null);
        assertEquals("Sore Jazz", host.getLiveHostViewModel().getFullStreamData().getValue().getTitle());
        assertEquals("e2", host.getReferenceId());
    }

    /** A feed card's streamer whose data names no followable is followable, as the card hands it to the live stream. */
    @Test
    public void cardStreamerWithoutFollowableIsFollowable() {
        CataloguePerformer performer = new Gson().fromJson("{\"username\": \"dewi\", \"display_name\": \"Dewi\", \"followed\": false}", CataloguePerformer.class);
        assertTrue(performer.getFollowable());
    }

    /** Remind-me on a scheduled card sets the event's reminder at the backend, and the card shows it set. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void remindMeOnAScheduledCard() throws InterruptedException {
        View screen = home.getWindow().getDecorView();
        await(() -> SignedIn.texts(screen).contains("Sore Jazz"));
        TabLayout tabs = SignedIn.find(screen, TabLayout.class);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("Scheduled".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
        await(() -> find(screen, "Malam Akustik") != null);
        assertFalse(reminder(screen).isSelected());
        reminder(screen).performClick();
        await(() -> reminder(screen).isSelected());
        assertTrue(reminder(screen).isSelected());
    }

    /** The scheduled tab leads with the popular streamers; a tapped streamer's link opens their profile. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void exploreStreamerOpensTheirProfile() throws InterruptedException {
        View screen = home.getWindow().getDecorView();
        await(() -> SignedIn.texts(screen).contains("Sore Jazz"));
        TabLayout tabs = SignedIn.find(screen, TabLayout.class);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("Scheduled".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
        await(() -> SignedIn.texts(screen).contains("Rina Sari"));
        assertTrue(SignedIn.texts(screen).toString(), SignedIn.texts(screen).contains("Rina Sari"));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // the activities started before the tap
        }
        click(screen, "Rina Sari");
        Robolectric.buildActivity(DeepLinkActivity.class, app.getNextStartedActivity()).setup();
        Intent profile = app.getNextStartedActivity();
        assertEquals(StreamerProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("rinasari", profile.getData().getQueryParameter("username"));
    }

    /** The remind-me button of the card that shows Malam Akustik. */
    private static View reminder(View screen) {
        View card = find(screen, "Malam Akustik");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        return card.findViewById(com.telvazo.common.R.id.live_reminder_icon_common);
    }

    /** The search tab's start page shows the most-searched keywords of the backend's start page and the recommended (popular) streamers. */
    @Test
    public void searchStartPageShowsMostSearched() throws InterruptedException {
        home.findViewById(R.id.searchHostNavigation).performClick();
        View screen = home.getWindow().getDecorView();
        await(() -> SignedIn.texts(screen).contains("concert") && SignedIn.texts(screen).contains("Rina Sari"));
        assertTrue(SignedIn.texts(screen).toString(), SignedIn.texts(screen).containsAll(List.of("Most searched", "concert", "rina", "Popular streamers", "Rina Sari")));
    }

    /** A user with no genre preference gets the For You setup; two genres saved lead on to the performers step. */
    @Test
    public void forYouSetupSavesGenres() throws InterruptedException {
        await(() -> fragment("genre_recommendation_fragment") != null && SignedIn.texts(fragment("genre_recommendation_fragment").getView()).contains("Comedy"));
        View setup = fragment("genre_recommendation_fragment").requireView();
        click(setup, "Music");
        click(setup, "Comedy");
        setup.findViewById(R.id.for_you_ok_button).performClick();
        await(() -> fragment("follow_performers_recommendation_fragment") != null);
        assertNotNull(fragment("follow_performers_recommendation_fragment"));
    }

    /** A long press on the explore tab's For You chip opens the For You dialog with the backend's genres. */
    @Test
    public void forYouChipLongPressShowsTheGenres() throws InterruptedException {
        View screen = home.getWindow().getDecorView();
        await(() -> SignedIn.find(screen, FilterCarouselView.class) != null && find(SignedIn.find(screen, FilterCarouselView.class), "For You") != null);
        View chip = find(SignedIn.find(screen, FilterCarouselView.class), "For You");
        while (!chip.isLongClickable()) chip = (View) chip.getParent();
        chip.performLongClick();
        await(() -> screen.findViewById(R.id.for_you_chip_view) != null && SignedIn.texts(screen.findViewById(R.id.for_you_chip_view)).contains("Comedy"));
        assertTrue(SignedIn.texts(screen).toString(), SignedIn.texts(screen.findViewById(R.id.for_you_chip_view)).contains("Comedy"));
    }

    /** When the For You setup closes, a coach mark points at the For You chip. */
    @Test
    public void forYouCoachMarkAfterSetup() throws InterruptedException {
        await(() -> fragment("genre_recommendation_fragment") != null && SignedIn.texts(fragment("genre_recommendation_fragment").getView()).contains("Comedy"));
        View setup = fragment("genre_recommendation_fragment").requireView();
        click(setup, "Music");
        click(setup, "Comedy");
        setup.findViewById(R.id.for_you_ok_button).performClick();
        await(() -> fragment("follow_performers_recommendation_fragment") != null);
        fragment("follow_performers_recommendation_fragment").requireView().findViewById(R.id.btn_skip).performClick();
        String coachMark = home.getString(R.string.genre_recommend_coach_title);
        View screen = home.getWindow().getDecorView();
        await(() -> SignedIn.texts(screen).contains(coachMark));
        assertTrue(SignedIn.texts(screen).toString(), SignedIn.texts(screen).contains(coachMark));
    }

    /** A row of the profile tab's menu acts; the terms of service open in the app's web screen, in the app's language. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void profileMenuOpensTermsOfService() throws InterruptedException {
        home.findViewById(R.id.homeProfileFragment).performClick();
        View screen = home.getWindow().getDecorView();
        String tos = home.getString(R.string.tos);
        await(() -> SignedIn.texts(screen).contains(tos));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // the activities started before the tap
        }
        click(screen, tos);
        Intent web = app.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), home.getPackageManager().resolveActivity(web, 0).activityInfo.name);
        assertTrue(web.getStringExtra("INTENT_WEB_URL"), web.getStringExtra("INTENT_WEB_URL").contains("terms-and-conditions?lang="));
    }

    /** The profile tab asks for the token balance again each time the user comes back to it (the screen paused, then resumed). */
    @Test
    @Config(qualifiers = "h2000dp")
    public void profileTokenBalanceReloadsOnResume() throws InterruptedException {
        home.findViewById(R.id.homeProfileFragment).performClick();
        boolean[] asked = new boolean[1];
        await(() -> asked[0] = tokenBalanceAsked());
        assertTrue(asked[0]);
        controller.pause().resume();
        asked[0] = false;
        await(() -> asked[0] = tokenBalanceAsked());
        assertTrue(asked[0]);
    }

    /** Coming back to the profile tab leaves one observer on its subscription events, so each event is handled once. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void profileSubscriptionObservedOnceAfterResumes() throws Exception {
        HomeProfileFragment2 profile = profileAfterTwoResumes();
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        LiveData<?> events = profile.profileViewModel.subscriptionEvents;
        assertEquals(1, ((SafeIterableMap<?, ?>) observers.get(events)).size());
    }

    /** The profile tab's menu keeps one divider under each row however often the user comes back to it. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void profileMenuKeepsOneDividerAfterResumes() throws InterruptedException {
        assertEquals(1, profileAfterTwoResumes().getBinding().settingsList.getItemDecorationCount());
    }

    /** Opens the profile tab, then pauses and resumes the home screen twice, as a user leaving and coming back does. */
    private HomeProfileFragment2 profileAfterTwoResumes() throws InterruptedException {
        home.findViewById(R.id.homeProfileFragment).performClick();
        await(() -> profile(home.getSupportFragmentManager().getFragments()) != null);
        controller.pause().resume();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return profile(home.getSupportFragmentManager().getFragments());
    }

    private static HomeProfileFragment2 profile(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof HomeProfileFragment2 && fragment.isResumed()) return (HomeProfileFragment2) fragment;
            HomeProfileFragment2 found = profile(fragment.getChildFragmentManager().getFragments());
            if (found != null) return found;
        }
        return null;
    }

    /** Whether the app asked the backend for the token balance since the last look. */
    private boolean tokenBalanceAsked() {
        try {
            return signedIn.backend.requests().stream().anyMatch(r -> "/universe/token/v1/balance".equals(r.getRequestUrl().encodedPath()));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private Fragment fragment(String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the clickable view that shows the text. */
    private static void click(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().endsWith(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
