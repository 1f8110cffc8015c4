package com.telvazo.android.presentation.promoCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.presentation.promoCode.activity.PromoCodeActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 40, redeem a promo / access code: the profile's "Enter access code" opens the screen for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class PromoCodeTest {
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
    public void invalidCodeShowsServerMessageThenValidCodeAddsDays() throws InterruptedException {
        // As EnterAccessCodeAction starts it from the profile.
        Activity activity = Robolectric.buildActivity(PromoCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PromoCodeActivity.class)).setup().get();
        EditText input = activity.findViewById(R.id.promo_code_input);
        Button submit = activity.findViewById(R.id.button_continue);
        TextView error = activity.findViewById(R.id.promo_code_input_error);
        assertFalse(submit.isEnabled());

        input.setText("NOPE");
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("The code you entered is not valid", error.getText().toString());

        input.setText("welcome30");
        assertEquals(View.GONE, error.getVisibility());
        submit.performClick();
        waitFor(() -> activity.findViewById(R.id.success_title_message) != null);
        TextView message = activity.findViewById(R.id.success_title_message);
        assertEquals(activity.getString(R.string.promo_code_success_message, 30), message.getText().toString());
    }
}
