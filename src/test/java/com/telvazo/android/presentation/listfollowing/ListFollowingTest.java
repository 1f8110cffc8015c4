package com.telvazo.android.presentation.listfollowing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.listfollowing.activity.ListFollowingActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 52, streamers you follow: the list comes from the backend, and unfollowing one keeps it off the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class ListFollowingTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The screen as the profile's "Streamers you follow" and the goplay://list-following link start it. */
    private static RecyclerView open() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(ListFollowingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ListFollowingActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_following_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void unfollowedStreamerLeavesTheList() throws InterruptedException {
        RecyclerView list = open();
        assertEquals(2, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.streamerDisplayName);
        assertEquals("Dewi Lestari", name.getText().toString());

        TextView follow = list.getChildAt(0).findViewById(R.id.btn_follow);
        String followLabel = RuntimeEnvironment.getApplication().getString(R.string.follow);
        follow.performClick();
        waitFor(() -> followLabel.contentEquals(follow.getText()));
        assertEquals(followLabel, follow.getText().toString());

        list = open();
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
