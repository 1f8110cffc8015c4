/*
 * Checks that the manage-subscription screen's title and action follow the purchases held by its
 * billing client. The screen first opens with no purchase and shows the web title, and tapping the
 * action starts nothing. The test then sets the purchase list through the client's LiveData and
 * idles the looper so the screen's observer runs. The title switches to the store wording, and the
 * action opens a play.google.com link whose sku is the purchase's productId. No signed-in rule is
 * used here.
 */
package com.telvazo.android.presentation.manageSubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.presentation.manageSubscription.activity.ManageSubscriptionActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Manage subscription: web wording while Play Billing has no purchase, store wording once it has one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class ManageSubscriptionTest {

    @Test
    public void wordingFollowsThePlayPurchase() throws Exception {
        // No backend rule here, so the screen only sees what the billing client reports.
        ManageSubscriptionActivity activity = Robolectric.buildActivity(ManageSubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ManageSubscriptionActivity.class)).setup().get();
        // Lets any work posted during setup run before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = activity.findViewById(R.id.manageSubscriptionTitle);
        assertEquals(activity.getString(R.string.manage_subscription_web_title), title.getText().toString());
        // With no purchase the action opens nothing.
        activity.actionButton.performClick();
        // Null means the action started no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The test's own call sets a purchase: there is no store here.
        activity.billingClient.mutablePurchases.setValue(Collections.singletonList(
                new Purchase("{\"productId\":\"goplay.monthly\",\"purchaseToken\":\"t1\",\"purchaseState\":1}", "")));
        // Runs the observers of the purchase list so the title and action are rebuilt before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.manage_subscription_playstore_title), title.getText().toString());
        activity.actionButton.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The action builds a store link and does not open the store's billing flow.
        assertEquals("play.google.com", store.getData().getHost());
        // The sku parameter is copied from the purchase's productId.
        assertEquals("goplay.monthly", store.getData().getQueryParameter("sku"));
    }
}
