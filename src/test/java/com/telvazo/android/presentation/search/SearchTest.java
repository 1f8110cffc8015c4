package com.telvazo.android.presentation.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obvaria.app.util.SearchBarView;
import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.splash.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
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
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        home = Robolectric.buildActivity(HomeActivity2.class, intent).setup().get();
        home.findViewById(R.id.searchHostNavigation).performClick();
        screen = home.getWindow().getDecorView();
        await(() -> texts(screen).contains("Most searched"));
        input = find(screen, SearchBarView.class).getSearchInput();
    }

    /** Job 55: typing a query opens the results with their tabs, filled from the catalogue search. */
    @Test
    public void queryShowsResults() throws InterruptedException {
        input.requestFocus();
        input.setText("rina");
        await(() -> texts(screen).contains("Rina Live Concert"));
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.containsAll(List.of(
                home.getString(R.string.fragment_search_result_tab_top), "Rina Sari", "Rina Live Concert")));
        assertFalse(shown.toString(), shown.contains("Budi Laugh"));
    }

    /** Job 56: a submitted query that found results is kept in the history the search box shows, and clearing forgets it. */
    @Test
    public void historyKeepsQueryUntilCleared() throws InterruptedException {
        input.requestFocus();
        input.setText("rina");
        await(() -> texts(screen).contains("Rina Live Concert"));
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        input.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        View clear = screen.findViewById(R.id.titleClearHistory);
        await(() -> clear.isShown() && texts(screen).contains("rina"));
        assertTrue(texts(screen).toString(), texts(screen).contains("rina"));
        clear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(screen).toString(), texts(screen).contains("rina"));
        assertNull(GoPlay.instance.sharedPrefsUtils.getString("search_history"));
    }

    /** Runs the main looper (and its clock: typing waits before it searches) until the condition holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || !view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
