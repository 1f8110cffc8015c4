package com.telvazo.live.legacy.features.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import backend.MiscRoutes;

import com.telvazo.android.HostApplication;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.common.deeplink.DeepLinkActivity;
import com.telvazo.live.legacy.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 32: a streamer's profile link opens the profile with its follow button; a tap follows the streamer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class StreamerProfileTest {
    @Rule public final SignedIn signedIn = new SignedIn();

    @Before
    public void androidId() {
        // Every device has an Android id (the live client's device header reads it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1a2b3c4d5e6f70");
    }

    @Test
    public void profileLinkShowsStreamerAndFollows() throws Exception {
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("goplay://performer-profile?username=sarisings"))).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StreamerProfileActivity profile = Robolectric.buildActivity(StreamerProfileActivity.class, next).setup().get();
        TextView follow = profile.findViewById(R.id.btn_follow);

        SignedIn.await(() -> follow != null && "Follow".equals(follow.getText().toString()));
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        MiscRoutes misc = signedIn.backend.table(MiscRoutes.class);
        SignedIn.await(() -> misc.followed(signedIn.backend.accounts.user("c1001")).contains("sarisings"));
        assertTrue(misc.followed(signedIn.backend.accounts.user("c1001")).contains("sarisings"));
    }
}
