/*
 * Opens the mission list activity for a user signed in by the SignedIn rule. It polls until a
 * mission's text from the backend appears, then checks that no app-update prompt is shown.
 */
package com.telvazo.android.presentation.mission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.HostApplication;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.mission.activity.UserMissionListActivity;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Missions: the signed-in user's missions page in from the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class UserMissionListTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Test
    public void missionsLoad() throws InterruptedException {
        // The activity starts from a plain explicit intent with no extras.
        UserMissionListActivity activity = Robolectric.buildActivity(UserMissionListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserMissionListActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // Up to 100 rounds 50 ms apart, about five seconds. Each round idles the looper and forces
        // a 1080 by 1920 measure and layout, so the list creates its rows and their text can be
        // found.
        for (int i = 0; i < 100 && found.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            root.findViewsWithText(found, "Watch 3 live events", View.FIND_VIEWS_WITH_TEXT);
        }
        // Fails if the mission text never showed during the polling.
        assertTrue(!found.isEmpty());
        // Both missions are of a kind this version shows: neither asks for an app update.
        assertFalse(SignedIn.texts(root).contains("Tv update app"));
    }
}
