/*
 * Opens the home screen with the remote setting that shows explore's search button, follows that
 * button to the search activity, taps the Music genre on the search start page and checks the grid
 * that opens. The grid helper returns the result list only while it is shown, so the wait covers
 * both the screen switch and the adapter reaching three items.
 */
package com.telvazo.android.presentation.seeAll2;

import static com.telvazo.android.SignedIn.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.search.activity.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A genre of the search start page opens the see-all grid of that genre's titles and events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class},
        qualifiers = "h2000dp")
public class SeeAllTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Test
    public void genreOpensItsGrid() throws Exception {
        // The console's setting that keeps the VOD catalogue: explore's toolbar then offers the search.
        SignedIn.remoteConfig().put("vod_sunset", "false");
        // The remote setting is put before the activity is built, so the home screen reads it as
        // it starts.
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        // Checks for null first, since the toolbar button may not exist until the screen has
        // loaded.
        SignedIn.await(() -> home.findViewById(R.id.toolbar_search) != null && home.findViewById(R.id.toolbar_search).isShown());
        home.findViewById(R.id.toolbar_search).performClick();
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other started activities can be queued ahead of the search intent, so intents are
        // drained until one names SearchActivity; if none does, search becomes null and the loop
        // throws.
        while (!SearchActivity.class.getName().equals(search.getComponent().getClassName())) {
            search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        View screen = activity.getWindow().getDecorView();
        SignedIn.await(() -> SignedIn.texts(screen).contains("Genres"));
        // find returns the view that shows the text; the loop below climbs parents until one has a
        // click listener, which is the genre tile.
        View genre = find(screen, "Music");
        while (!genre.hasOnClickListeners()) genre = (View) genre.getParent();
        genre.performClick();
        // Waits until the grid is shown and its adapter holds three items.
        SignedIn.await(() -> grid(screen) != null && grid(screen).getAdapter().getItemCount() == 3);
        // The Music titles and events of the catalogue: one VOD and two live events.
        assertEquals(3, grid(screen).getAdapter().getItemCount());
        assertTrue(SignedIn.texts(screen).toString(), SignedIn.texts(screen).contains("Music"));
    }

    private static RecyclerView grid(View screen) {
        View grid = screen.findViewById(R.id.list_search_info);
        // A grid that exists but is hidden counts as absent, so a list that is still hidden cannot
        // satisfy the wait.
        return grid != null && grid.isShown() ? (RecyclerView) grid : null;
    }
}
