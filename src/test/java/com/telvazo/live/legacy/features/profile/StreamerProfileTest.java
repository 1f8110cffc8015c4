/*
 * Drives the streamer profile through deep links under Robolectric. Each link goes to the link
 * router activity, and the intent it records is used to build the profile activity. Tests then
 * poll with SignedIn.await. They check what shows on screen, the chooser intent that gets started,
 * or the fake backend's follow list and account data for user c1001. The Android id is set before
 * each test, so it exists before any activity is built.
 */
package com.telvazo.live.legacy.features.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import backend.MiscRoutes;

import com.google.gson.Gson;
import com.telvazo.android.HostApplication;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.common.deeplink.DeepLinkActivity;
import com.telvazo.android.data.models.streamerprofile.Performer;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.dialog.AuthenticationVerifyAccountFragment;
import com.telvazo.live.legacy.features.home.details.EventShareTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A streamer's profile link opens the profile with its follow button; a tap follows the streamer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class StreamerProfileTest {
    @Rule public final SignedIn signedIn = new SignedIn();

    @Before
    public void androidId() {
        // Every device has an Android id (the live client's device header reads it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1a2b3c4d5e6f70");
    }

    // This is the only opener that adds the web link extra, so the share test depends on it. It
    // returns the resumed activity.
    private static StreamerProfileActivity open() {
        // As the event page opens its performer: the profile's link, and its web link to share.
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("goplay://performer-profile?username=sarisings"))
                .putExtra("KEY_PERFORMER_WEBLINK", "https://media.example/p/sarisings")).setup();
        // The router does not show the profile itself. The profile is built from the intent it
        // recorded, extras included.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(StreamerProfileActivity.class, next).setup().get();
    }

    @Test
    public void profileLinkShowsStreamerAndFollows() throws Exception {
        StreamerProfileActivity profile = open();
        TextView follow = profile.findViewById(R.id.btn_follow);

        // The null check keeps the poll from throwing if the layout has no button with that id.
        // The text Follow means sarisings is shown as not yet followed.
        SignedIn.await(() -> follow != null && "Follow".equals(follow.getText().toString()));
        assertEquals("Follow", follow.getText().toString());
        // The follow goes through the app's request to the backend, so the backend's list is
        // polled below rather than read at once.
        follow.performClick();
        MiscRoutes misc = signedIn.backend.table(MiscRoutes.class);
        SignedIn.await(() -> misc.followed(signedIn.backend.accounts.user("c1001")).contains("sarisings"));
        assertTrue(misc.followed(signedIn.backend.accounts.user("c1001")).contains("sarisings"));
    }

    /** A second streamer's profile link reaching the open profile shows that streamer: the followed one's button says Following. */
    @Test
    public void aSecondProfileLinkShowsThatStreamer() throws Exception {
        // Unlike open(), this link has no web link extra. The controller is kept so that a later
        // intent can be delivered to this same activity.
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("goplay://performer-profile?username=sarisings"))).setup();
        ActivityController<StreamerProfileActivity> screen = Robolectric.buildActivity(StreamerProfileActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        View page = screen.get().getWindow().getDecorView();
        SignedIn.await(() -> SignedIn.texts(page).contains("Follow"));
        assertTrue(SignedIn.texts(page).toString(), SignedIn.texts(page).contains("Follow"));

        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("goplay://performer-profile?username=bayujam"))).setup();
        // newIntent hands the bayujam intent to the running activity instead of building a new
        // one. The decor view read through page is therefore still the one on screen.
        screen.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The label is read from resources so the check does not depend on its wording. It only
        // passes if the backend has bayujam followed for the signed-in user.
        String following = screen.get().getString(R.string.following);
        SignedIn.await(() -> SignedIn.texts(page).contains(following));
        assertTrue(SignedIn.texts(page).toString(), SignedIn.texts(page).contains(following));
    }

    /** An event's streamer whose data names no followable (as the profile's events list it) is followable, as the event hands it to the live stream. */
    @Test
    public void eventStreamerWithoutFollowableIsFollowable() {
        // The JSON has no followable key, so the value getFollowable returns comes from the model,
        // not the data.
        Performer performer = new Gson().fromJson("{\"username\": \"sarisings\", \"display_name\": \"Sari Sings\", \"followed\": false}", Performer.class);
        assertTrue(performer.getFollowable());
    }

    /** The profile's share sheet sends the streamer's name and web link through the chooser. */
    @Test
    public void shareSendsTheStreamersLink() throws Exception {
        StreamerProfileActivity profile = open();
        TextView follow = profile.findViewById(R.id.btn_follow);
        SignedIn.await(() -> follow != null && "Follow".equals(follow.getText().toString()));
        // The share button opens a sheet of options. The more option is found by its label and
        // polled for, since it appears after the click.
        profile.findViewById(R.id.streamer_profile_fragment_share_button).performClick();
        View[] more = new View[1];
        SignedIn.await(() -> (more[0] = EventShareTest.option(profile.getWindow().getDecorView(), profile.getString(R.string.share_option_more))) != null);
        more[0].performClick();
        // The more option starts the system chooser, which Robolectric records. The text to share
        // is in the intent stored under EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // This expected string is the share format text, then the display name, then the web link
        // from open()'s extra. So it also proves that the extra reached the share sheet.
        assertEquals("Performer profile share format Sari Sings https://media.example/p/sarisings", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Back from a sign-in that created the account, the verify-account card asks for a name and saves it at the backend. */
    @Test
    public void newAccountSavesItsName() throws Exception {
        StreamerProfileActivity profile = open();
        // Calls onActivityResult directly with request code 922, RESULT_OK and the new-account
        // flag, as a return from sign-in would deliver them. No sign-in screen runs.
        profile.onActivityResult(922, Activity.RESULT_OK, new Intent().putExtra("AUTH_IS_NEW_ACCOUNT", true));
        // The card may be added after this call returns, so it is polled for by its tag.
        SignedIn.await(() -> profile.getSupportFragmentManager().findFragmentByTag("AuthenticationVerifyAccountFragment") != null);
        AuthenticationVerifyAccountFragment card = (AuthenticationVerifyAccountFragment) profile.getSupportFragmentManager().findFragmentByTag("AuthenticationVerifyAccountFragment");
        // A fragment's view binding exists only once its view is created, which can come after the
        // fragment is added.
        SignedIn.await(() -> card.getBinding() != null);
        card.getBinding().getNameInput().setText("Dewi Lestari");
        card.getBinding().getBtnPositive().performClick();
        // The name reaches the backend asynchronously, so the account's name field is polled until
        // it matches.
        SignedIn.await(() -> "Dewi Lestari".equals(signedIn.backend.accounts.user("c1001").get("name").getAsString()));
        assertEquals("Dewi Lestari", signedIn.backend.accounts.user("c1001").get("name").getAsString());
    }
}
