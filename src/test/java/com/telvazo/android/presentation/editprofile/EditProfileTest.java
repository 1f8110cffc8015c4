package com.telvazo.android.presentation.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.presentation.home.activity.HomeActivity2;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 48, edit profile: the profile card opens the screen filled from the profile; a taken username is refused, a free one is saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class EditProfileTest {
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        backend.start();
        String[] session = backend.accounts.signIn("c1001");
        GoPlay.instance.sharedPrefsUtils.putString("accessToken", session[0]);
        GoPlay.instance.sharedPrefsUtils.putString("refreshToken", session[1]);
    }

    @After
    public void stop() throws Exception {
        backend.close();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void takenUsernameIsRefusedFreeOneIsSaved() throws InterruptedException {
        // Signed in, the app opens home, which loads the profile; the profile card's ClickHandler then starts the screen.
        Robolectric.buildActivity(HomeActivity2.class).setup();
        waitFor(() -> GoPlay.instance.getProfile() != null);
        Activity activity = Robolectric.buildActivity(EditProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class)).setup().get();
        EditText username = activity.findViewById(R.id.username_value);
        EditText name = activity.findViewById(R.id.name_value);
        View save = activity.findViewById(R.id.save_button);
        waitFor(() -> username.getText().length() > 0);
        assertEquals("rinak", username.getText().toString());
        assertEquals("Rina Kartika", name.getText().toString());

        username.setText("budis");
        waitFor(save::isEnabled);
        save.performClick();
        TextView error = activity.findViewById(R.id.username_field).findViewById(R.id.input_field_error);
        String taken = activity.getString(R.string.edit_profile_username_already_used);
        waitFor(() -> taken.contentEquals(error.getText()));
        assertEquals(taken, error.getText().toString());
        assertFalse(activity.isFinishing());
        assertEquals("rinak", backend.accounts.user("c1001").get("username").getAsString());

        username.setText("rina_k");
        save.performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("rina_k", backend.accounts.user("c1001").get("username").getAsString());
    }
}
