/*
 * Checks the edit-profile screen against the SignedIn rule's backend. Home is started first, and
 * the test waits for GoPlay's profile to load, because the screen fills its fields from that
 * profile. The first test changes the username and saves it twice. A taken name leaves the screen
 * open and the backend record unchanged. Going back with the unsaved change raises a dialog, and a
 * free name finishes the screen with RESULT_OK and updates the backend. The second test takes the
 * activity through stop and restart and checks that a typed name survives.
 */
package com.telvazo.android.presentation.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.home.activity.HomeActivity2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Edit profile: the profile card opens the screen filled from the profile; a taken username is refused, leaving with it unsaved asks first, a free one is saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class EditProfileTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Test
    public void takenUsernameIsRefusedFreeOneIsSaved() throws InterruptedException {
        // Signed in, the app opens home, which loads the profile; the profile card's ClickHandler then starts the screen.
        Robolectric.buildActivity(HomeActivity2.class).setup();
        SignedIn.await(() -> GoPlay.instance.getProfile() != null);
        Activity activity = Robolectric.buildActivity(EditProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class)).setup().get();
        EditText username = activity.findViewById(R.id.username_value);
        EditText name = activity.findViewById(R.id.name_value);
        View save = activity.findViewById(R.id.save_button);
        // The fields are filled asynchronously, so a non-empty username marks that the profile has
        // been applied.
        SignedIn.await(() -> username.getText().length() > 0);
        assertEquals("rinak", username.getText().toString());
        assertEquals("Rina Kartika", name.getText().toString());

        username.setText("budis");
        // Save waits to be enabled, which happens once the field differs from the loaded value.
        SignedIn.await(save::isEnabled);
        save.performClick();
        TextView error = activity.findViewById(R.id.username_field).findViewById(R.id.input_field_error);
        String taken = activity.getString(R.string.edit_profile_username_already_used);
        // contentEquals compares the error's CharSequence directly, so no toString is needed while
        // polling.
        SignedIn.await(() -> taken.contentEquals(error.getText()));
        assertEquals(taken, error.getText().toString());
        assertFalse(activity.isFinishing());
        // The refused save must not have reached the stored account, which still holds the
        // original username.
        assertEquals("rinak", signedIn.backend.accounts.user("c1001").get("username").getAsString());

        // Leaving with the unsaved change asks first; keeping on editing stays on the screen.
        activity.onBackPressed();
        // The negative button exists only once the confirmation dialog is shown, so its presence
        // marks that the back press was intercepted.
        SignedIn.await(() -> activity.findViewById(R.id.negative_button) != null);
        assertFalse(activity.isFinishing());
        // Choosing the negative option keeps the screen open with the edit in place, ready for the
        // next attempt.
        activity.findViewById(R.id.negative_button).performClick();

        username.setText("rina_k");
        // There is no wait here because save is already enabled from the earlier change.
        save.performClick();
        // Finishing is the sign that the save succeeded; the result code and the backend record
        // then confirm it.
        SignedIn.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("rina_k", signedIn.backend.accounts.user("c1001").get("username").getAsString());
    }

    /** A name typed but not yet saved is still there after the user leaves the app and comes back. */
    @Test
    public void unsavedNameStaysAfterLeavingTheApp() throws InterruptedException {
        Robolectric.buildActivity(HomeActivity2.class).setup();
        SignedIn.await(() -> GoPlay.instance.getProfile() != null);
        ActivityController<EditProfileActivity> controller = Robolectric.buildActivity(EditProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class)).setup();
        EditText name = controller.get().findViewById(R.id.name_value);
        SignedIn.await(() -> name.getText().length() > 0);

        name.setText("Rina K");
        // Pausing and stopping, then restarting and resuming, stands in for the user leaving the
        // app and coming back without the activity being destroyed.
        controller.pause().stop();
        controller.restart().start().resume();
        // This waits for the name to change away from the typed text, which gives any late reload
        // from the profile time to overwrite it; the assertion below then shows that it did not.
        SignedIn.await(() -> !"Rina K".contentEquals(name.getText()));
        assertEquals("Rina K", name.getText().toString());
    }
}
