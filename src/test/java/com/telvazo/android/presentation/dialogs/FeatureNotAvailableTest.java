/*
 * Opens a rental title's details page inside home, taps play to get the play error dialog, and
 * checks that the dialog's CTA shows the feature-not-available card and that the card's button
 * removes it. The page is reached the same way as in DetailsPageTest: select the VOD home tab,
 * take its nav host by tag, and navigate to the details page with the title's id and access type.
 * The card is looked up in the details fragment's child fragment manager under the tag
 * "FeatureNotAvailable", both before and after each step.
 */
package com.telvazo.android.presentation.dialogs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.detail.fragment.DetailsPageTest;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.android.presentation.home.activity.HomeActivity2;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The rental CTA of a title's play error begins a payment this app can't take; the page shows the feature-not-available card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class,
        DetailsPageTest.ShadowCastButtonFactory.class, DetailsPageTest.ShadowRetrofitPlatform.class},
        instrumentedPackages = "retrofit2")
public class FeatureNotAvailableTest {
    @Rule public final SignedIn signedIn = new SignedIn();

    @Test
    public void rentalCtaShowsTheCard() throws Exception {
        // This is the same remote-config switch that DetailsPageTest sets before it opens the VOD
        // home tab.
        SignedIn.remoteConfig().put("vod_sunset", "false");
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        home.getBottomNavigationView().setSelectedItemId(R.id.homeMainFragment);
        // Idling after the tab change lets the tab's nav host fragment attach, so the tag lookup
        // below finds it.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentByTag("bottomNavigation#1");
        Bundle args = new Bundle();
        // The id and access type match DetailsPageTest's unrented rental title, whose play answers
        // with the rental error dialog.
        args.putString("detail_id", "vod-1002");
        args.putString("asset_access_type", "tvod");
        host.getNavController().navigate(R.id.actionToHomeDetailFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        GoPlayDetailsFragment2 details = (GoPlayDetailsFragment2) host.getChildFragmentManager().getPrimaryNavigationFragment();
        SignedIn.await(() -> {
            // Each poll moves the main looper's clock forward by 20 ms, so frame-timed and delayed
            // work can run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The button shows before the title's watch history sets its click.
            View play = details.requireView().findViewById(R.id.floating_play_now_button);
            return play.isShown() && play.hasOnClickListeners();
        });
        details.requireView().findViewById(R.id.floating_play_now_button).performClick();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != null);
        FragmentManager children = details.getChildFragmentManager();
        // The card is not present before the CTA is tapped, so the later assertions show that the
        // tap added it.
        assertNull(children.findFragmentByTag("FeatureNotAvailable"));

        ShadowDialog.getLatestDialog().findViewById(R.id.button_contact_customer_care).performClick();
        View screen = home.getWindow().getDecorView();
        SignedIn.await(() -> SignedIn.texts(screen).contains("Feature not available"));
        assertTrue(children.findFragmentByTag("FeatureNotAvailable") instanceof FeatureNotAvailableFragment);
        assertTrue(SignedIn.texts(screen).toString(), SignedIn.texts(screen).contains("Feature not available"));
        // The card's own button dismisses it; the wait then holds until the fragment is gone from
        // the child manager.
        children.findFragmentByTag("FeatureNotAvailable").requireView().findViewById(R.id.button).performClick();
        SignedIn.await(() -> children.findFragmentByTag("FeatureNotAvailable") == null);
        assertNull(children.findFragmentByTag("FeatureNotAvailable"));
    }
}
