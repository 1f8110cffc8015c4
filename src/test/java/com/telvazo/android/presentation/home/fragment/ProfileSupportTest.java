/*
 * Exercises the profile tab's support rows from a real start. The splash screen's started intent
 * opens home, the profile tab is selected, and setup waits until the report-issue row is in the
 * view tree. Each test then taps a row by its exact text and reads either what the shadow
 * application recorded as started or what the web screen loaded. The h4000dp qualifier lets the
 * whole menu lay out at once; the Wi-Fi test narrows it to h1200dp so the list has to scroll.
 */
package com.telvazo.android.presentation.home.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.common.web.WebActivity;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.splash.SplashActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The profile tab's support rows, as a signed-in user reaches them from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "h4000dp",
        shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class ProfileSupportTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();
    private HomeActivity2 home;
    // Records started activities in order instead of launching them. Each getNextStartedActivity
    // call removes and returns the oldest one, or null when none is left.
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void openProfile() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // By now the splash screen has started home. Its recorded intent is used so home opens as
        // it would after the splash.
        home = Robolectric.buildActivity(HomeActivity2.class, app.getNextStartedActivity()).setup().get();
        home.findViewById(R.id.homeProfileFragment).performClick();
        String last = home.getString(R.string.report_issue);
        // SignedIn.await polls the condition, so setup continues once the report-issue text
        // appears.
        SignedIn.await(() -> find(home.getWindow().getDecorView(), last) != null);
        // Drains what splash and home started, so each test's first read is the result of its own
        // tap.
        while (app.getNextStartedActivity() != null) {
            // the activities started before the tap
        }
    }

    /** The FAQ opens in the app's web screen, which loads the page in the app's language. */
    @Test
    public void faqOpensInTheWebScreen() {
        click(home.getString(R.string.faqs));
        Intent web = app.getNextStartedActivity();
        // The device is online.
        ConnectivityManager network = home.getSystemService(ConnectivityManager.class);
        // Registers the INTERNET capability on the active network, so the connectivity manager
        // reports the device online when the web screen is built from the recorded intent.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(home.getString(R.string.faqs), ((TextView) page.findViewById(R.id.toolbar_title_view)).getText().toString());
        // The shadow WebView keeps the last URL passed to it. The check requires a lang parameter
        // but does not pin which language.
        String loaded = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://mediaportal.example/faq/?f=webview") && loaded.contains("lang="));
    }

    /** A page given over plain http opens in the web screen over https. */
    @Test
    public void httpPageOpensOverHttps() {
        ConnectivityManager network = home.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        // The intent is built by hand with a plain-http address in the same INTENT_WEB_URL extra
        // the profile rows fill. Passing requires the loaded URL to start with the https form of
        // that address.
        Intent web = new Intent(home, WebActivity.class).putExtra("INTENT_WEB_URL", "http://mediaportal.example/faq/?f=webview");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        String loaded = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://mediaportal.example/faq/?f=webview"));
    }

    /** "Report issue" writes to customer care from the mail app, with the version in the subject; with no mail app nothing opens. */
    @Test
    public void reportIssueWritesToCustomerCare() {
        click(home.getString(R.string.report_issue));
        // No activity resolves the mail intent yet, so the tap starts nothing and the queue stays
        // empty.
        assertNull(app.getNextStartedActivity());

        // Registers a compose activity with a SENDTO filter (default category, mailto scheme) in
        // the shadow package manager, so the same tap now finds an app to start.
        ComponentName mail = new ComponentName("com.mail.example", "com.mail.example.Compose");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addCategory(Intent.CATEGORY_DEFAULT);
        sendTo.addDataScheme("mailto");
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(mail, sendTo);
        click(home.getString(R.string.report_issue));
        Intent email = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The data is a bare mailto:. The recipient travels in EXTRA_EMAIL, and the subject is the
        // feedback string with the version text appended directly.
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[]{home.getString(R.string.goplay_support_email)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(home.getString(R.string.feedback_goplay) + "2.31.0", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** "Become creator" opens the creators' registration page. */
    @Test
    public void becomeCreatorOpensRegistration() {
        click(home.getString(R.string.become_creator));
        Intent register = app.getNextStartedActivity();
        // The row hands the registration address to a plain VIEW intent; no component is named or
        // checked.
        assertEquals(Intent.ACTION_VIEW, register.getAction());
        assertEquals("https://mediaportal.example/onboarding", register.getDataString());
    }

    /** Switching Wi-Fi-only downloads off explains the data use in a card whose button closes it; the setting is kept. Scrolling the menu runs no row's action. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void wifiOnlyOffExplainsDataUse() {
        // Down, back to the top and down again: the rows are bound on views that other rows left.
        RecyclerView list = home.findViewById(R.id.settingsList);
        // Sixty steps of 60 px scroll 3600 px in all. The small steps bind rows one by one on
        // views that earlier rows left behind.
        for (int y = 0; y < 3600; y += 60) list.scrollBy(0, 60);
        list.scrollToPosition(0);
        // Idling lets the RecyclerView carry out the pending jump to the top before the second
        // pass starts.
        shadowOf(Looper.getMainLooper()).idle();
        for (int y = 0; y < 3600; y += 60) list.scrollBy(0, 60);
        // Binding during both passes started no activity, which shows that no row's action ran.
        assertNull(app.getNextStartedActivity());
        View row = find(home.getWindow().getDecorView(), home.getString(R.string.download_on_wifi));
        while (row.findViewById(R.id.btnSwitch) == null) row = (View) row.getParent();
        row.findViewById(R.id.btnSwitch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The data-use card is the most recent dialog shown. Its Okay button must dismiss it for
        // the next check to pass.
        Dialog card = ShadowDialog.getLatestDialog();
        card.findViewById(R.id.btnOkay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(card.isShowing());
        // The default is true, so reading false shows that the off state was actually written.
        assertFalse(GoPlay.instance.sharedPrefsUtils.getBoolean("is_wifi_only_download_enabled", true));
    }

    /** Taps the clickable view that shows the text. */
    private void click(String text) {
        // Matching uses exact equality, so a label that only ends with the text does not count.
        View view = find(home.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // Climbs from the label to the nearest ancestor with a click listener, because a row's
        // click is usually set on its container.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Depth-first search over the view tree. It returns the first TextView whose whole text equals
    // the string, or null when none does.
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
