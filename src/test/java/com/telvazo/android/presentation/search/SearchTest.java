/*
 * Starts the app from the splash screen, follows the home intent it launches, opens the home
 * screen's search tab and waits for its start page before each test. One test types a query and
 * checks the result tabs and the names shown. The other submits a query, empties the box so the
 * history shows, and clears it. The local await advances the looper clock each round; SignedIn's
 * texts and find helpers read what the screen shows.
 */
package com.telvazo.android.presentation.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obvaria.app.util.SearchBarView;
import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.splash.SplashActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The search tab of the home screen, from the app's start, against the backend stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class SearchTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();
    private HomeActivity2 home;
    private View screen;
    private EditText input;

    @Before
    public void openSearchTab() throws InterruptedException {
        // The splash screen decides where to go; the intent it starts next is used to build the
        // home screen, so the home screen gets whatever extras a real start would pass.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        home = Robolectric.buildActivity(HomeActivity2.class, intent).setup().get();
        // Waiting for "Most searched" ensures the start page has loaded before the input is looked
        // up.
        home.findViewById(R.id.searchHostNavigation).performClick();
        screen = home.getWindow().getDecorView();
        await(() -> SignedIn.texts(screen).contains("Most searched"));
        // The input sits inside the custom search bar view, so the bar is found by class and asked
        // for its field.
        input = SignedIn.find(screen, SearchBarView.class).getSearchInput();
    }

    /** Typing a query opens the results with their tabs, filled from the catalogue search. */
    @Test
    public void queryShowsResults() throws InterruptedException {
        input.requestFocus();
        input.setText("rina");
        // Passes once a result for the query is shown.
        await(() -> SignedIn.texts(screen).contains("Rina Live Concert"));
        List<String> shown = SignedIn.texts(screen);
        // The Top tab label comes from resources; the two names are catalogue entries that match
        // the query.
        assertTrue(shown.toString(), shown.containsAll(List.of(
                home.getString(R.string.fragment_search_result_tab_top), "Rina Sari", "Rina Live Concert")));
        // A catalogue entry that does not match the query must be absent, so the list is filtered
        // rather than the whole catalogue.
        assertFalse(shown.toString(), shown.contains("Budi Laugh"));
    }

    /** A submitted query that found results is kept in the history the search box shows, and clearing forgets it. */
    @Test
    public void historyKeepsQueryUntilCleared() throws InterruptedException {
        input.requestFocus();
        input.setText("rina");
        await(() -> SignedIn.texts(screen).contains("Rina Live Concert"));
        // The keyboard's search action submits the query, and a submitted query is what the
        // history keeps.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Emptying the box returns to the start page, where the history and its clear control
        // show.
        input.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        View clear = screen.findViewById(R.id.titleClearHistory);
        await(() -> clear.isShown() && SignedIn.texts(screen).contains("rina"));
        assertTrue(SignedIn.texts(screen).toString(), SignedIn.texts(screen).contains("rina"));
        clear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SignedIn.texts(screen).toString(), SignedIn.texts(screen).contains("rina"));
        // Clearing must also remove the persisted history key, not only the list on screen.
        assertNull(GoPlay.instance.sharedPrefsUtils.getString("search_history"));
    }

    /** Runs the main looper (and its clock: typing waits before it searches) until the condition holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds, each sleeping 50 ms of real time and advancing the looper 100 ms,
        // about 10 seconds of looper time. When the rounds run out it returns silently, and the
        // caller's assertions report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
