/*
 * Opens the promo-code screen for a signed-in user and runs two submissions in order against the
 * SignedIn rule's backend. An unknown code must show the server's message under the input. A
 * second code must hide that message and lead to a success view whose text carries the day count.
 * Submit starts disabled and enables once the input has text.
 */
package com.telvazo.android.presentation.promoCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.promoCode.activity.PromoCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Redeem a promo / access code: the profile's "Enter access code" opens the screen for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class PromoCodeTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Test
    public void invalidCodeShowsServerMessageThenValidCodeAddsDays() throws InterruptedException {
        // As EnterAccessCodeAction starts it from the profile.
        Activity activity = Robolectric.buildActivity(PromoCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PromoCodeActivity.class)).setup().get();
        EditText input = activity.findViewById(R.id.promo_code_input);
        Button submit = activity.findViewById(R.id.button_continue);
        TextView error = activity.findViewById(R.id.promo_code_input_error);
        // Empty input keeps submit disabled.
        assertFalse(submit.isEnabled());

        input.setText("NOPE");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The answer arrives asynchronously, so SignedIn.await polls until the error label turns
        // visible.
        SignedIn.await(() -> error.getVisibility() == View.VISIBLE);
        // This text comes from the backend's answer, not from the app's strings.
        assertEquals("The code you entered is not valid", error.getText().toString());

        input.setText("welcome30");
        // Editing the input hides the previous error at once, before any new request is sent.
        assertEquals(View.GONE, error.getVisibility());
        submit.performClick();
        SignedIn.await(() -> activity.findViewById(R.id.success_title_message) != null);
        TextView message = activity.findViewById(R.id.success_title_message);
        // The expected text is the app's own formatted resource with 30 as its argument, so the
        // check holds in any language as long as the backend grants 30 days for this code.
        assertEquals(activity.getString(R.string.promo_code_success_message, 30), message.getText().toString());
    }
}
