/*
 * Drives the signed-in app from splash through home to the inbox screen, then checks what the
 * inbox lists and where its taps lead. openInbox is the shared path. It runs splash, builds home
 * from the intent splash started, clicks home's second toolbar action, and builds InboxActivity
 * from the intent that click started. It returns the inbox's decor view once the list has loaded.
 * Each test then reads the flattened texts from that root or clicks views found in it.
 */
package com.telvazo.android.inbox;

import static com.telvazo.android.SignedIn.find;
import static com.telvazo.android.SignedIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.inbox.activity.InboxActivity;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.splash.SplashActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The inbox: the explore tab's bell opens the signed-in user's messages from the backend, newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class},
        qualifiers = "h2000dp")
public class InboxTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Test
    public void bellOpensTheMessages() throws InterruptedException {
        View root = openInbox();
        List<String> texts = texts(root);
        // indexOf gives -1 for a missing text, so this needs the receipt to be present and listed
        // above the weekly header: receipt at 3 and header at 7 passes, while a missing receipt
        // gives -1 >= 0, which fails.
        assertTrue(texts.toString(), texts.indexOf("Your ride receipt") >= 0
                && texts.indexOf("Your ride receipt") < texts.indexOf("New this week"));
        // A message sent today shows its time as today's.
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("Today, ")));
    }

    /** A message's tap opens its deep link (a remote link, to a web page here), as its call-to-action button does. */
    @Test
    public void messageAndItsCtaOpenTheirLink() throws InterruptedException {
        View root = openInbox();
        for (String text : new String[]{"A live event starts soon", "Remind me"}) {
            View view = find(root, text);
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            view.performClick();
            // getNextStartedActivity takes the next recorded intent off the queue, or returns null
            // if nothing was started; the guard turns null into an assertion failure that names
            // the text.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(text, "https://app.example/live", opened == null ? null : opened.getDataString());
        }
    }

    private static View openInbox() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Idling the main looper lets the work splash posted run, so its next activity has been
        // started before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class, start).setup().get();
        // The toolbar action is added asynchronously, so the click waits until the view exists.
        SignedIn.await(() -> home.findViewById(R.id.toolbar_second_action) != null);
        home.findViewById(R.id.toolbar_second_action).performClick();

        Intent inbox = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InboxActivity.class.getName(), inbox.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(InboxActivity.class, inbox).setup().get();
        View root = screen.getWindow().getDecorView();
        // The weekly header text is taken as the sign that the messages have arrived and been
        // bound.
        SignedIn.await(() -> texts(root).contains("New this week"));
        return root;
    }
}
