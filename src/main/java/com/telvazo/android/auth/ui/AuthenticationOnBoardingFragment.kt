/*
 * Shows the authentication onboarding screen. After inflation, the terms text gets two clickable
 * spans, and an onboarding-viewed event is logged. Each span opens WebActivity with an uppercased
 * title and a URL read from preferences. Each resume wires the login button to log a click and
 * navigate to sign-in, and sets up the language picker with this fragment as its listener.
 * applyChanges rewrites the visible texts from resources and must attach the spans again after
 * doing so.
 */
package com.telvazo.android.auth.ui

import app.support.BaseFragment
import adb.LoginButtonClickedEvent
import app.support.LogHub
import adb.OnboardingViewedEvent
import app.support.MenuConfig
import adb.build
import adb.navigate
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.auth.common.extension.TextExtKt
import com.telvazo.android.common.web.WebActivity
import com.telvazo.common.ext.setOnSingleClickListener
import android.widget.TextView
import java.util.Locale

class AuthenticationOnBoardingFragment : BaseFragment(), LanguagePickListener {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    LogHub.log("showing onboarding activity")
    return inflater.inflate(R.layout.authui_onboarding_activity, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Links the two span phrases, given as string resources, to their ClickableSpan handlers
    // inside the terms text.
    TextExtKt.addSpannableClick(requireView().findViewById<TextView>(R.id.text_terms),
        R.string.authui_click_span_tos to TermsOfServiceSpan(),
        R.string.authui_click_span_privacy to PrivacyPolicy()
    )
    logEvent(OnboardingViewedEvent())
  }

  override fun onResume() {
    super.onResume()
    // Runs on each resume, when the view exists; requireView throws if there is no view.
    handleLoginClick()
    // This fragment is passed as the LanguagePickListener, so a pick comes back through
    // onLanguageSelected.
    requireView().findViewById<AuthLanguagePickComponent>(R.id.language_picker).initLanguagePick(this, requireActivity())
  }

  /**
   * Hands the chosen language back to the picker component along with the activity.
   */
  override fun onLanguageSelected(country: Language) {
    requireView().findViewById<AuthLanguagePickComponent>(R.id.language_picker).languageSelected(country, requireActivity())
  }

  override fun setupToolbar(): MenuConfig {
    return MenuConfig.Builder().apply { setTitle(R.string.login) }.build()
  }

  override fun applyChanges() {
    requireView().findViewById<TextView>(R.id.text_welcome).setText(R.string.authui_onboard_title)
    requireView().findViewById<TextView>(R.id.text_welcome_body).setText(R.string.authui_onboard_body)
    requireView().findViewById<TextView>(R.id.btn_login).setText(R.string.authui_sign_in)
    requireView().findViewById<TextView>(R.id.btn_signup).setText(R.string.authui_sign_up)
    // setText replaces the terms text and any spans attached to it before, so the spans are added
    // again right after.
    requireView().findViewById<TextView>(R.id.text_terms).setText(R.string.authui_new_tos)
    TextExtKt.addSpannableClick(requireView().findViewById<TextView>(R.id.text_terms),
        R.string.authui_click_span_tos to TermsOfServiceSpan(),
        R.string.authui_click_span_privacy to PrivacyPolicy()
    )
  }

  private fun handleLoginClick() {
    // The click is logged before navigating, so the event is recorded as the screen is left.
    requireView().findViewById<TextView>(R.id.btn_login).setOnSingleClickListener {
      logEvent(LoginButtonClickedEvent())
      navigate(R.id.action_authenticationOnBoardingFragment_to_signInFragment)
    }
  }

  /**
   * Opens the terms of service in WebActivity; it is an inner class so it can use the fragment's
   * getString, requireContext and startActivity.
   */
  inner class TermsOfServiceSpan : ClickableSpan() {
    override fun onClick(widget: View) {
      val intent = Intent(widget.context, WebActivity::class.java)

      intent.putExtra(
          "INTENT_WEB_TITLE",
          getString(R.string.authui_text_tos).uppercase(Locale.getDefault())
      )
      // The URL comes from the "tos" preference. It falls back to the built-in default when
      // preferences are null or hold no such key, and the result then passes through build with
      // the context.
      intent.putExtra(
          "INTENT_WEB_URL", (GoPlay.getInstance().getPreferences()?.getString(
          "tos",
          "https://www.app.example/terms-and-conditions"
      ) ?: "https://www.app.example/terms-and-conditions").build(requireContext())
      )

      startActivity(intent)
    }

    /**
     * super applies the link colour and underline; the underline is then switched off, so only the
     * colour marks the link.
     */
    override fun updateDrawState(ds: TextPaint) {
      super.updateDrawState(ds)
      ds.isUnderlineText = false
    }
  }

  inner class PrivacyPolicy : ClickableSpan() {
    override fun onClick(widget: View) {
      val intent = Intent(widget.context, WebActivity::class.java)

      intent.putExtra(
          "INTENT_WEB_TITLE",
          getString(R.string.authui_text_privacy_policy).uppercase(Locale.getDefault())
      )
      // Uses the same lookup as the terms span, but under the "privacy_policy" key with its own
      // default.
      intent.putExtra(
          "INTENT_WEB_URL",
          (GoPlay.getInstance().getPreferences()?.getString(
              "privacy_policy",
              "https://www.company.example/privacy-policy/"
          ) ?: "https://www.company.example/privacy-policy/").build(requireContext())
      )

      startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
      super.updateDrawState(ds)
      ds.isUnderlineText = false
    }
  }
}
