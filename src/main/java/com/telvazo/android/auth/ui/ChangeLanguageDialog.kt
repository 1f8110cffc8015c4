/*
 * Inflates a language picker into this LinearLayout and fills its RecyclerView with an adapter
 * that is given the language currently saved in default shared preferences. The adapter reports a
 * pick back through onSelected. onSelected then hands the pick to the ChangeLanguageListener
 * registered through setChangeLanguageListener.
 */
package com.telvazo.android.auth.ui

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telvazo.android.R

class ChangeLanguageDialog @JvmOverloads constructor(
        val activity: Activity,
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), OnboardingLanguageChangeListener {

    private var listener: ChangeLanguageListener? = null

    init {
        // inflate with a non-null root attaches the layout to this view and returns this view,
        // which initialize then searches for the list.
        initialize(LayoutInflater.from(activity).inflate(R.layout.authui_onboard_change_language_dialog, this))
    }

    /**
     * A missing preference counts as "id". Any other stored value, such as "en" or "fr", maps to
     * english.
     */
    private fun getSelectedLanguage() =
        if (PreferenceManager.getDefaultSharedPreferences(context).getString("Locale.Helper.Selected.Language", "id") == "id") Language.bahasa else Language.english

    private fun initialize(view: View) {
        view.findViewById<RecyclerView>(R.id.list_countries)
                .apply {
                    layoutManager = LinearLayoutManager(context)
                    // The adapter gets this view as its change listener, so its picks come back to
                    // onSelected.
                    adapter = OnboardingLanguageAdapter(this@ChangeLanguageDialog, getSelectedLanguage())
                }
    }

    /**
     * Both calls do nothing until a listener has been set.
     */
    override fun onSelected(country: Language) {
        listener?.dismiss()
        listener?.onCountrySelected(country)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setChangeLanguageListener(listener: ChangeLanguageListener) {
        this.listener = listener
    }
}
