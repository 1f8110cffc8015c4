/*
 * Shows the chosen language's icon and lets the user switch language through a DialogCard.
 * initLanguagePick must run first, since it sets the lateinit listener, rewrites the stored code,
 * sets the icon and wires the tap that opens the dialog. A pick in the dialog is saved under the
 * key getSelectedLanguage reads and then passed to the listener. languageSelected later animates
 * the icon, updates the locale and restarts AuthenticationActivity.
 */
package com.telvazo.android.auth.ui

import app.support.AuthuiLanguagePickComponentBinding
import app.support.LocaleHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.obvaria.asphalt.dialog.DialogCard
import com.telvazo.android.R

class AuthLanguagePickComponent
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, style: Int = 0) :
    FrameLayout(context, attributeSet, style) {
  private val inflater: LayoutInflater = LayoutInflater.from(context)
  // Set only by initLanguagePick. The dialog callback and languageSelected both read it, so
  // calling either one earlier throws UninitializedPropertyAccessException.
  lateinit var listener: LanguagePickListener
  private val binding: AuthuiLanguagePickComponentBinding =
      AuthuiLanguagePickComponentBinding.inflate(inflater, this, true)
  internal var card: DialogCard? = null

  private fun getSelectedLanguage(): String {
    val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    // Falls back to "id" both when the key is missing and when a null is stored.
    return sharedPref.getString("Locale.Helper.Selected.Language", "id") ?: "id"
  }

  private fun initializeLanguage(activity: Activity) =
      with(Language.bahasa) {
        // Only "id" maps to bahasa; any other stored code, such as "en" or "fr", maps to english.
        val languageChoice =
            if (getSelectedLanguage() == "id") Language.bahasa else Language.english
        // Writing the choice back leaves the key holding a known Language code even if it was
        // missing or unrecognised.
        storeLanguageInPreference(activity, languageChoice.code)
        binding.imgCountryPicker.setImageResource(languageChoice.icon)
        binding.root.setOnClickListener { showChangeLanguageDialog(activity) }
      }

  private fun storeLanguageInPreference(context: Context, languageCode: String) {
    val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val editor: SharedPreferences.Editor = sharedPref.edit()
    with(editor) {
      putString("Locale.Helper.Selected.Language", languageCode)
      // apply() updates the in-memory preferences at once and writes to disk in the background, so
      // the next read sees the new code.
      apply()
    }
  }

  fun initLanguagePick(listener: LanguagePickListener, activity: Activity) {
    this.listener = listener
    initializeLanguage(activity)
  }

  fun languageSelected(language: Language, activity: Activity) {
    val anim: Animation = AnimationUtils.loadAnimation(context, R.anim.auth_appear)
    anim.setAnimationListener(
        object : Animation.AnimationListener {
          override fun onAnimationRepeat(animation: Animation?) {}

          override fun onAnimationEnd(animation: Animation?) {}

          // The icon swaps when the appear animation starts, so the new icon is the one that fades
          // in.
          override fun onAnimationStart(animation: Animation?) {
            binding.imgCountryPicker.setImageResource(language.icon)
          }
        })
    binding.imgCountryPicker.startAnimation(anim)
    LocaleHelper.updateLocale(context, language.code)
    listener.applyChanges()
    activity.startActivity(Intent(activity, AuthenticationActivity::class.java))
    activity.finish()
    // Called right after finish() so the fade pair replaces the default transition for this
    // switch.
    activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
  }

  // Returns true only when a card exists and was showing, which lets the caller consume the back
  // press; otherwise it returns false.
  fun onBackPressDismiss(): Boolean {
    card?.run {
      if (card!!.isShowing()) {
        card!!.dismiss()
        return true
      }
    }
    return false
  }

  fun showChangeLanguageDialog(activity: Activity) {
    val changeCountryContentView = ChangeLanguageDialog(activity = activity, context = context)
    card = DialogCard(activity, changeCountryContentView)
    changeCountryContentView.setChangeLanguageListener(
        object : ChangeLanguageListener {
          override fun onCountrySelected(country: Language) {
            // The code is saved before listener.onLanguageSelected runs.
            storeLanguageInPreference(activity, country.code)
            listener.onLanguageSelected(country)
          }

          override fun dismiss() {
            card?.run { dismiss() }
          }
        })
    card?.run { show() }
  }
}
