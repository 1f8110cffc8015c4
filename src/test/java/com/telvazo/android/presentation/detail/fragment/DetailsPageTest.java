package com.telvazo.android.presentation.detail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.home.activity.HomeActivity2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Job 15, title details: from the VOD home tab a title opens its details page, which loads the title from the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class,
        DetailsPageTest.ShadowCastButtonFactory.class, DetailsPageTest.ShadowRetrofitPlatform.class},
        instrumentedPackages = "retrofit2")
public class DetailsPageTest {
    /** The cast framework's menu button, on a device with no cast receiver (see ShadowCastContext): a plain menu item. */
    @Implements(CastButtonFactory.class)
    public static class ShadowCastButtonFactory {
        @Implementation
        protected static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
            return menu.findItem(menuResourceId);
        }
    }

    @Rule public final SignedIn signedIn = new SignedIn();

    /** The host is Android: Retrofit hands its callbacks to the main thread, as on a device (it tells Android by the VM's name). */
    @Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
    public static class ShadowRetrofitPlatform {
        @Implementation
        protected static Object findPlatform() throws ReflectiveOperationException {
            Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
            android.setAccessible(true);
            return android.newInstance();
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> remoteConfigDefaults() throws ReflectiveOperationException {
        Field defaults = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        defaults.setAccessible(true);
        return (Map<String, String>) defaults.get(FirebaseRemoteConfig.getInstance());
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void titleOpensItsDetails() throws Exception {
        // The console's setting that keeps the VOD home (and its details pages) in the app.
        remoteConfigDefaults().put("vod_sunset", "false");
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        home.getBottomNavigationView().setSelectedItemId(R.id.homeMainFragment);
        shadowOf(Looper.getMainLooper()).idle();
        // A rail item's click: the home graph's action to the details page with the title's id.
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentByTag("bottomNavigation#1");
        Bundle args = new Bundle();
        args.putString("detail_id", "vod-1001");
        args.putString("asset_access_type", "svod");
        host.getNavController().navigate(R.id.actionToHomeDetailFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        GoPlayDetailsFragment2 details = (GoPlayDetailsFragment2) host.getChildFragmentManager().getPrimaryNavigationFragment();
        TextView title = details.requireView().findViewById(R.id.detail_title_text);
        // The synopsis row is laid out at the next frame.
        SignedIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return hasText(details.requireView(), "Seorang fotografer");
        });
        assertEquals("Langit Senja", title.getText().toString());
        assertTrue(hasText(details.requireView(), "Seorang fotografer kembali"));
    }
}
