package com.telvazo.android.presentation.tipping;

import static com.telvazo.android.SignedIn.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.telvazo.android.HostApplication;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Tipping: the screen for one title, opened with the title's id, names the title's maker from its details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class TippingTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Test
    public void screenShowsTheTitlesMaker() throws InterruptedException {
        // As a link to the tipping of a seeded title would open it.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TippingActivity.class).putExtra("asset_id", "vod-1001");
        TippingActivity activity = Robolectric.buildActivity(TippingActivity.class, start).setup().get();
        View root = activity.getWindow().getDecorView();
        SignedIn.await(() -> texts(root).contains("Tipping note title format Studio Kencana"));
        assertTrue(texts(root).toString(), texts(root).contains("Tipping note title format Studio Kencana"));
    }
}
