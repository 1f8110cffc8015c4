/*
 * Tests the screen of followed streamers against the test backend. Screens are built directly, and
 * a shared polling helper gives background loads time to post to the main looper. The first test
 * unfollows a row and reopens the screen to prove the backend dropped that streamer. The second
 * signs in as an account that follows nobody. It walks from home's profile tab to the list and
 * back, hands the list's result to home by hand, and checks which tab home selects. A tap helper
 * finds a view by its text and clicks its nearest clickable ancestor.
 */
package com.telvazo.android.presentation.listfollowing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.listfollowing.activity.ListFollowingActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Streamers you follow: the list comes from the backend, unfollowing one keeps it off the list, and with none the list sends the user to explore. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class ListFollowingTest {
    // The rule's default account follows two streamers, as the count asserted below shows.
    @Rule
    public final SignedIn signedIn = new SignedIn();

    // Up to 100 rounds, each with a 50 ms real sleep and 50 ms of looper time, so about 5 seconds.
    // The loop returns quietly on timeout, and the callers' assertions then fail.
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each sleep, so a condition that is already true returns
        // at once.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The screen as the profile's "Streamers you follow" and the goplay://list-following link start it. */
    private static RecyclerView open() throws InterruptedException {
        // Each call builds a new activity, so the list is fetched afresh every time.
        Activity activity = Robolectric.buildActivity(ListFollowingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ListFollowingActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_following_list);
        // The wait also needs laid-out children, not just adapter items, because the tests read
        // rows with getChildAt.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void unfollowedStreamerLeavesTheList() throws InterruptedException {
        RecyclerView list = open();
        assertEquals(2, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.streamerDisplayName);
        assertEquals("Dewi Lestari", name.getText().toString());

        // The row's button starts in the followed state, and a click turns its label back to the
        // follow string.
        TextView follow = list.getChildAt(0).findViewById(R.id.btn_follow);
        String followLabel = RuntimeEnvironment.getApplication().getString(R.string.follow);
        follow.performClick();
        // The label switch is the sign that the unfollow completed, so the reopen below happens
        // only after it.
        waitFor(() -> followLabel.contentEquals(follow.getText()));
        assertEquals(followLabel, follow.getText().toString());

        // Reopening refetches, so a count of 1 shows the backend dropped the streamer, not just
        // that the row changed its label.
        list = open();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** From the profile tab, a user who follows nobody takes the empty list's button to home's explore tab. */
    @Test
    @Config(qualifiers = "h3000dp")
    public void followingNobodyGoesToExplore() throws InterruptedException {
        // Index 0 is the access token of an account with no followed streamers.
        GoPlay.instance.sharedPrefsUtils.putString("accessToken", signedIn.backend.accounts.signIn("c1002")[0]);
        // True is the state the migration test ends in.
        GoPlay.instance.sharedPrefsUtils.putBoolean("is_goplay_access_token", true);
        // Built without an intent, so home opens on its default tab until the next line switches
        // it.
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        BottomNavigationView tabs = home.findViewById(R.id.navigation);
        tabs.setSelectedItemId(R.id.homeProfileFragment);
        tap(home, home.getString(R.string.follow_streamer_menu));
        // The menu starts the list for a result; this pops that request together with its intent.
        ShadowActivity.IntentForResult following = shadowOf(home).getNextStartedActivityForResult();
        // The list is built from home's own intent, as home would have started it.
        Activity list = Robolectric.buildActivity(ListFollowingActivity.class, following.intent).setup().get();
        tap(list, list.getString(R.string.not_following_anyone_cta));
        // Robolectric does not pass results between activities built separately, so the list's
        // result code is handed to home here. receiveResult matches it to the pending request by
        // its intent.
        shadowOf(home).receiveResult(following.intent, shadowOf(list).getResultCode(), null);
        assertEquals(R.id.homeExploreFragment, tabs.getSelectedItemId());
    }

    /** Taps the clickable view that shows the text, once it shows. */
    private static void tap(Activity activity, String text) throws InterruptedException {
        // findViewsWithText appends on every poll, so the list can hold repeats; only the first
        // match is used.
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            // Text matching is a case-insensitive contains, so a longer label holding the text
            // also matches.
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // If the wait timed out the list is empty, and get throws IndexOutOfBoundsException.
        View view = found.get(0);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Runs whatever the click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
