package adb

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.support.NamedAnalyticsEvent
import app.support.LocaleHelper

/** The onboarding (welcome) page was shown. */
class OnboardingViewedEvent : NamedAnalyticsEvent("Onboarding Viewed", linkedMapOf<String, Any?>("page" to "Onboarding"), false, 124)

/** The login button of the onboarding page was tapped. */
class LoginButtonClickedEvent : NamedAnalyticsEvent("Login Button Clicked", linkedMapOf<String, Any?>("page" to "Onboarding"), false, 124)

/** Goes to [destinationId] (a destination or action id) of the fragment's navigation graph. */
fun Fragment.navigate(destinationId: Int) = findNavController().navigate(destinationId)

/** The web page URL with the app's language, so that the page shows in the language the app shows. */
fun String.build(context: Context): String =
    Uri.parse(this).buildUpon().appendQueryParameter("lang", LocaleHelper.getSavedLanguage(context)).build().toString()
