/*
 * Drives the welcome screen, AuthenticationActivity, through its language picker and its terms
 * link. The picker test taps the first entry of the picker container, lays out the dialog's list
 * by hand so its rows exist, and clicks the first row, which reads "English". It then checks the
 * stored language code and that the screen started a new copy of itself and finished. The terms
 * test calls the first clickable span in the terms text and reads the URL extra of the web screen
 * it opens.
 */
package com.telvazo.android.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;
import com.telvazo.android.common.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.telvazo.android.HostApplication;

/** The welcome screen's language picker and its terms and privacy links. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class OnboardingTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own freshly set-up
     * activity.
     */
    private final AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();

    @Test
    public void pickingEnglishStoresItAndReopensTheScreen() {
        ((ViewGroup) activity.findViewById(R.id.language_picker)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.list_countries);
        // RecyclerView gives holders only for rows it has laid out; measuring and laying out at
        // 1000 by 1000 binds the top rows, so position 0 has a holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        RecyclerView.ViewHolder english = list.findViewHolderForAdapterPosition(0);
        assertEquals("English", ((TextView) english.itemView.findViewById(R.id.text_country)).getText().toString());
        english.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("Locale.Helper.Selected.Language", null));
        // The screen restarts itself to apply the language: a new AuthenticationActivity is
        // started and the old one finishes.
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void termsLinkOpensTheTermsPage() {
        TextView terms = activity.findViewById(R.id.text_terms);
        // Collects every ClickableSpan over the whole text; the first one is taken as the terms
        // link.
        ClickableSpan[] spans = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        spans[0].onClick(terms);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Only the prefix is checked, so anything appended to the URL passes.
        assertTrue(web.getStringExtra("INTENT_WEB_URL").startsWith("https://www.app.example/terms-and-conditions"));
    }
}
