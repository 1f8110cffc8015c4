/*
 * Shows the chosen country as a flag image and a text label, and opens a country-picker dialog
 * when tapped. The constructor inflates the layout and binds its views. initCountryPicker must be
 * called afterwards with an AppCompatActivity to make the row clickable. A pick from the dialog
 * writes the country's dial code and flag into the row and dismisses the card. getCountrySelected
 * reads back whatever text the label holds.
 */
package com.telvazo.android.auth.ui.countrypicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.support.CountryPickerComponentBinding
import app.support.ViewBindings as Views

import com.obvaria.asphalt.dialog.DialogCard
import com.telvazo.android.R
import com.telvazo.android.auth.common.extension.IOUtils
import com.telvazo.android.auth.common.extension.AssetExtKt
import com.telvazo.android.auth.ui.countrypicker.model.Country

class CountryPickerComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: CountryPickerComponentBinding
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        // The layout is inflated without attaching and then added by hand, so its root becomes
        // this frame's only child.
        val root = inflater.inflate(R.layout.authui_country_picker_component, this, false)
        addView(root)
        // Looks up the required child views and fails naming the first one that is missing
        binding = run {
            // Holds the ID to report if a lookup fails. It moves to text_country only after the
            // image lookup succeeds.
            var missingId = R.id.country_picker_image
            val countryPickerImage = Views.findChildViewById(R.id.country_picker_image, root) as ImageView?
            if (countryPickerImage != null) {
                // The layout root is used both as the binding's root and as its clickable
                // countryPickerLayout.
                val layout = root as LinearLayout
                val textCountry = Views.findChildViewById(R.id.text_country, root) as TextView?
                if (textCountry != null) {
                    return@run CountryPickerComponentBinding(layout, countryPickerImage, layout, textCountry)
                }
                missingId = R.id.text_country
            }
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    fun hideSoftKeyboard(context: Context, v: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    fun initCountryPicker(appContext: Context) {
        // Any other context leaves the row without a click listener, so tapping it does nothing.
        if (appContext is AppCompatActivity) {
            binding.countryPickerLayout.setOnClickListener {
                // Uses this view's window token, so the keyboard is hidden for the window that
                // holds the picker.
                hideSoftKeyboard(context, this)
                val view = CountryPickerDialog(appContext, context)
                val card = DialogCard(appContext, view)
                view.setCountryPickerListener(object : CountryPickerListener {
                    override fun dismiss() {
                    }

                    override fun onCountryClicked(countryPicker: Country) {
                        binding.textCountry.text = countryPicker.dialCode
                        binding.countryPickerImage.setImageBitmap(countryPicker.image)
                        card.dismiss()
                    }
                })
                card.show()
            }
        }
    }

    /**
     * Shows the given code as it is and looks up its flag through AssetExtKt.getCountry. The label
     * then holds this code, while a pick from the dialog writes the dial code instead.
     */
    fun setCountrySelected(countryCode: String) {
        binding.textCountry.text = countryCode
        binding.countryPickerImage.setImageBitmap(AssetExtKt.getCountry(resources, IOUtils(), countryCode).image)
    }

    fun getCountrySelected(): String {
        return binding.textCountry.text.toString()
    }

}
