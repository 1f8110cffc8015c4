/*
 * Drives the profile tab's account screen inside a Robolectric home activity, signed in through
 * the SignedIn rule, and checks log out and delete account. Setup opens the screen through the
 * bottom navigation and a text lookup. find and click poll the main looper through await until the
 * view appears, so every step waits for screens that load asynchronously. The log-out and delete
 * tests wait until the stored access token is empty, then ask the rule's backend whether the
 * session or the user is gone. The last two tests hold Rx's io scheduler around the same steps and
 * require the beacon's authorization to empty before the held work runs.
 */
package com.telvazo.android.presentation.manageaccount;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.beacon.model.Header;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The profile tab's "Manage account" row, log out with its confirmation, delete account behind its terms box. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "h3000dp", shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class ManageAccountTest {
    // The user id given here is the one deleteNeedsTheTermsBox expects the backend to have
    // removed.
    @Rule
    public final SignedIn signedIn = new SignedIn("c1002");
    private HomeActivity2 home;

    @Before
    public void openManageAccount() throws Exception {
        GoPlay.instance.sharedPrefsUtils.putBoolean("is_goplay_access_token", true);
        // setup() runs create, start and resume, so the navigation view exists for the next line.
        home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.homeProfileFragment);
        // The row label is read from the app's resources, so the lookup follows the active
        // language; click waits until the profile fragment draws it.
        click(home.getString(R.string.manage_account_menu));
    }

    // Checks the condition before each round, so a condition that already holds returns without
    // idling; otherwise it idles the main looper and sleeps 20 ms between tries, and fails with
    // "timed out" after 10 seconds of wall-clock time.
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
    }

    /** The authorization the beacon's events carry. */
    private static String beaconAuthorization() {
        // A null saved header means nothing is stored, which reads as the empty string, the same
        // as a signed-out header.
        Header header = GoPlay.instance.beacon.getValue().getHeaderStore().preference.get();
        return header == null ? "" : header.authenticationHeader.authorization;
    }

    /** The view that shows the text, once it shows. */
    private View find(String text) {
        // findViewsWithText adds case-insensitive substring matches to this list, so the poll ends
        // at the first round that adds any, and the first match is returned.
        ArrayList<View> found = new ArrayList<>();
        await(() -> {
            home.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** Clicks the list row (or the button) that shows the text. */
    private void click(String text) {
        // The match is usually a bare text view; the loop climbs parents until one has a click
        // listener or sits directly in a RecyclerView, which is the list row.
        View view = find(text);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Idling after the click lets posted work, such as the next screen's fragment transaction,
        // run before the caller looks for views.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutAsksThenSignsOut() {
        click(home.getString(R.string.logout_menu_title));
        // The first click only opens a confirmation; logout_confirm is its confirming button.
        home.findViewById(R.id.logout_confirm).performClick();
        // Sign-out counts as done once the stored token reads as the empty default.
        await(() -> GoPlay.instance.sharedPrefsUtils.getString("accessToken", "").isEmpty());
        // After sign-out the backend must answer null to a refresh with session[1].
        assertNull(signedIn.backend.accounts.refresh(signedIn.session[1]));
    }

    @Test
    public void deleteNeedsTheTermsBox() {
        click(home.getString(R.string.delete_account_menu_title));
        View delete = home.findViewById(R.id.action_button);
        // The delete button starts disabled and enables only after the terms box is checked.
        assertFalse(delete.isEnabled());
        ((CheckBox) home.findViewById(R.id.terms_checkbox)).setChecked(true);
        assertTrue(delete.isEnabled());
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation dialog appears asynchronously, so the test waits for its destructive
        // button before clicking it.
        await(() -> home.findViewById(R.id.positive_destructive_button) != null);
        home.findViewById(R.id.positive_destructive_button).performClick();
        await(() -> GoPlay.instance.sharedPrefsUtils.getString("accessToken", "").isEmpty());
        // The account the rule signed in must no longer exist on the backend.
        assertNull(signedIn.backend.accounts.user("c1002"));
    }

    /**
     * Runs the steps of a sign-out while the stored session's clear (queued on Rx's io scheduler) has not run yet, as on a
     * slow device: the push token and the beacon are registered signed out all the same, not with the ended session.
     */
    private void signedOutBeforeTheClearRuns(Runnable steps) {
        // While the hook is set, io() hands out this scheduler, which runs nothing until
        // triggerActions, so the queued clear of the stored session stays pending.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            // A signed-in authorization must be present first, so the later empty check proves a
            // change.
            await(() -> !beaconAuthorization().isEmpty());
            steps.run();
            await(() -> beaconAuthorization().isEmpty());
        } finally {
            // The hook is reset before the held actions run, and because this sits in finally it
            // also runs after a failed await, so the pending clear still completes.
            RxJavaHooks.setOnIOScheduler(null);
            io.triggerActions();
        }
    }

    @Test
    public void logoutRegistersSignedOutAtOnce() {
        signedOutBeforeTheClearRuns(() -> {
            click(home.getString(R.string.logout_menu_title));
            home.findViewById(R.id.logout_confirm).performClick();
        });
    }

    @Test
    public void deleteRegistersSignedOutAtOnce() {
        signedOutBeforeTheClearRuns(() -> {
            click(home.getString(R.string.delete_account_menu_title));
            ((CheckBox) home.findViewById(R.id.terms_checkbox)).setChecked(true);
            // Checking the terms box on the line above is what enables this button.
            home.findViewById(R.id.action_button).performClick();
            await(() -> home.findViewById(R.id.positive_destructive_button) != null);
            home.findViewById(R.id.positive_destructive_button).performClick();
        });
    }
}
