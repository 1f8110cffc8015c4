package com.telvazo.android.presentation.inAppPurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.auth.ui.AuthenticationActivity;
import com.telvazo.android.presentation.inAppPurchase.activity.InAppPurchaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 37, buy a subscription: a guest's link goes to sign-in; with no store the list offers nothing to buy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class InAppPurchaseTest {

    private static InAppPurchaseActivity open(Uri link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InAppPurchaseActivity.class).setData(link);
        InAppPurchaseActivity activity = Robolectric.buildActivity(InAppPurchaseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void guestLinkGoesToSignIn() {
        InAppPurchaseActivity activity = open(Uri.parse("goplay://subscribe"));
        assertEquals(AuthenticationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAStoreNothingCanBeBought() {
        GoPlay.instance.sharedPrefsUtils.putString("accessToken", "token");
        InAppPurchaseActivity activity = open(null);
        RecyclerView list = activity.findViewById(R.id.in_app_purchase_list);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        Button subscribe = activity.findViewById(R.id.subscribe_button);
        // No product details come without Play, so no package row can be chosen.
        assertFalse(subscribe.isEnabled());
        activity.findViewById(R.id.contact_us_button).performClick();
        assertEquals("mailto", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }
}
