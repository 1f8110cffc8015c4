/*
 * Signs a user in at the backend by hand and stores the session tokens where the app reads them.
 * It then opens home and picks the first entry in the language flag's dialog. The test waits on
 * the backend's user record rather than on the screen, because the locale is saved by a request
 * that completes later. Only after that record changes does it check the activity's configuration.
 */
package com.telvazo.android.presentation.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.SignedIn;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Home's language flag: picking English applies it and saves it to the user's profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class LanguageTest {
    // The rule is built with null and the test signs in itself, writing the tokens before home is
    // created.
    @Rule
    public final SignedIn guest = new SignedIn(null);
    private final Backend backend = guest.backend;

    @Test
    public void pickingEnglishSavesItToTheProfile() {
        // signIn returns the access token at index 0 and the refresh token at index 1, which is
        // how the two puts below store them.
        String[] session = backend.accounts.signIn("c1001");
        GoPlay.instance.sharedPrefsUtils.putString("accessToken", session[0]);
        GoPlay.instance.sharedPrefsUtils.putString("refreshToken", session[1]);
        GoPlay.instance.sharedPrefsUtils.putBoolean("is_goplay_access_token", true);
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        home.findViewById(R.id.languagePicker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The dialog's list is measured and laid out by hand, so that adapter position 0 has a
        // bound view holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Ten-second deadline. Each pass idles the main looper so response callbacks run, then
        // sleeps 20 ms before reading the user's locale again.
        long end = System.currentTimeMillis() + 10_000;
        while (!"en".equals(backend.accounts.user("c1001").get("locale").getAsString())) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        assertEquals("en", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
