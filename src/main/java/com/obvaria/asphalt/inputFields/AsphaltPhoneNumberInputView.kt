package com.obvaria.asphalt.inputFields

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvaria.asphalt.R
import com.obvaria.asphalt.dialog.DialogCard
import com.obvaria.asphalt.keyboard.hideKeyboard
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.regex.Pattern
import org.json.JSONArray

/**
 * Phone number input with a country code that can be picked from a list of [Country] entries.
 */
@Instrumented
class AsphaltPhoneNumberInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Pass lambda to get onPhoneNumberChanged callback.
     *
     * @param onPhoneNumberChangedListener Pass [String] as a parameter to lambda.
     */
    var onPhoneNumberChangedListener: ((String) -> Unit)? = null
        set(onPhoneNumberChangedListener) {
            field = onPhoneNumberChangedListener
            // The listener is also handed to the inner phone field, which does the invoking, so
            // assigning it later still takes effect.
            findViewById<PhoneEditText>(R.id.et_phone)
                .onPhoneNumberChangedListener = field
        }

    /**
     * Pass lambda to get OnCountry selected callback.
     *
     * @param onCountrySelectedListener Pass [Country] as a parameter to lambda.
     */
    var onCountrySelectedListener: ((Country) -> Unit)? = null

    private var isCountrySelectorEnabled: Boolean = true
    /**
     * Name of the [Country] selected initially.
     *
     * Defaults to Indonesia when not set.
     */
    private var defaultCountry: String? = null


    /**
     * Filled in init before setDefaultCountry reads it; nothing may touch it before init runs.
     */
    private lateinit var countries: MutableList<Country>

    init {
        // Inflating must come first, since setTitle, setHint and the country setup all look up
        // child views of this layout.
        View.inflate(context, R.layout.asphalt_phone_number_input_view, this)

        val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.AsphaltPhoneNumberInputView,
                0,
                0
        )

        try {
            val title = attributes.getString(R.styleable.AsphaltPhoneNumberInputView_title)
            if (!title.isNullOrEmpty()) {
                setTitle(title)
            }

            val hint = attributes.getString(R.styleable.AsphaltPhoneNumberInputView_hint)
            if (!hint.isNullOrEmpty()) {
                setHint(hint)
            }

            defaultCountry = attributes.getString(R.styleable.AsphaltPhoneNumberInputView_defaultCountry)

            isCountrySelectorEnabled = attributes.getBoolean(R.styleable.AsphaltPhoneNumberInputView_isCountrySelectorEnabled, true)
        } finally {
            // Recycled in finally so the typed array is released even if reading an attribute
            // throws.
            attributes.recycle()
        }

        // The order matters: the list must exist before a default can be picked from it, and the
        // selector state is applied last.
        countries = parseCountries()
        setDefaultCountry()
        setCountryCodeSelectorEnabled(isCountrySelectorEnabled)
    }

    private fun parseCountries(): MutableList<Country> {
        val countryList = mutableListOf<Country>()
        val flagsBitmap: Bitmap = BitmapFactory.decodeResource(resources,
            R.drawable.asphalt_flags
        )
        // The flags image is a vertical strip of 219 equally tall flags
        val flagSize = flagsBitmap.height / 219
        // The top row of the next unused flag slice. Flags are handed out in JSON order, so the
        // order of entries in the JSON must match the order of flags in the strip.
        var i = 0
        val configJson = resources.openRawResource(R.raw.asphalt_country_codes)
            .bufferedReader().use { it.readText() }
        val countryDataArray = JSONArray(configJson)
        for (j in 0 until countryDataArray.length()) {
            val flag: Bitmap
            // If the strip height is 4380, flagSize is 20, so entry j gets rows 20j to 20j+19.
            // Once the strip runs out, entries get the no-flag image. Integer division drops any
            // leftover rows at the bottom.
            if (i + flagSize <= flagsBitmap.height) {
                flag =
                        Bitmap.createBitmap(flagsBitmap, 0, i, flagsBitmap.width, flagSize)
                i += flagSize
            } else {
                // This decodes a new bitmap for every country past the end of the strip.
                flag = BitmapFactory.decodeResource(resources, R.drawable.asphalt_ic_no_flag)
            }
            val countryData = countryDataArray.getJSONObject(j)
            // getString throws a JSONException if an entry lacks "name" or "dialCode", which fails
            // inflation.
            val countryName = countryData.getString("name")
            val countryCode = countryData.getString("dialCode")
            countryList.add(Country(flag, countryName, countryCode))
        }
        return countryList
    }

    private fun removeCountryCodeClickListener() {
        findViewById<LinearLayout>(R.id.ll_country_code_container).isClickable = false
        findViewById<LinearLayout>(R.id.ll_country_code_container).setOnClickListener(null)
    }

    private fun setCountryCodeClickListener() {
        findViewById<LinearLayout>(R.id.ll_country_code_container).isClickable = true
        findViewById<LinearLayout>(R.id.ll_country_code_container).setOnClickListener {
            hideKeyboard(this@AsphaltPhoneNumberInputView)
            showCountrySelector()
        }
    }

    private fun setDefaultCountry() {
        // A defaultCountry from XML must exactly equal a JSON "name", case included. Any other
        // value throws while inflating.
        val defaultSelectedCountry = if (defaultCountry != null) {
            countries.firstOrNull { country ->
                country.name == defaultCountry
            } ?: throw IllegalArgumentException("CountryCode is not valid. Please see list of valid country codes in asphalt_country_codes.json file")
        } else {
            // Without a default, "Indonesia" must be present in the JSON, or the !! throws.
            countries.firstOrNull { country ->
                country.name == "Indonesia"
            }!!
        }
        setSelectedCountry(defaultSelectedCountry)
    }

    /**
     * This only updates the display and fires no listener. getPhoneNumber and getCountryCode read
     * the code back from this TextView.
     */
    private fun setSelectedCountry(country: Country) {
        findViewById<ImageView>(R.id.iv_country_flag).setImageBitmap(country.flag)
        findViewById<TextView>(R.id.tv_country_code).text = country.code
    }

    private fun showCountrySelector() {
        val cardView = LayoutInflater.from(context).inflate(R.layout.asphalt_item_country_phone_selector, null)

        val countrySelectorCard = DialogCard(context, cardView)

        // onCountrySelectedListener fires only when the user picks from the list, never for the
        // initial default.
        val countryListAdapter = CountryAdapter(countries) { country ->
            countrySelectorCard.dismiss()
            setSelectedCountry(country)
            onCountrySelectedListener?.invoke(country)
        }

        cardView.findViewById<RecyclerView>(R.id.rv_phone).run {
            layoutManager = LinearLayoutManager(context)
            // The country list never changes while the dialog is open.
            setHasFixedSize(true)
            adapter = countryListAdapter
        }
        countrySelectorCard.show()
    }

    /**
     * Returns the phone number that includes country code.
     *
     * Make use of [getPhoneNumberWithoutCountryCode] if you only want the phone number without the country code.
     */
    fun getPhoneNumber(): String =
        "${findViewById<TextView>(R.id.tv_country_code).text}${findViewById<PhoneEditText>(R.id.et_phone).text}"

    /**
     * Hides the error of this [AsphaltPhoneNumberInputView] and returns everything to default state.
     */
    fun hideError() {
        val context = getContext()
        findViewById<PhoneEditText>(R.id.et_phone).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.asphalt_black_80
            )
        )
        ViewCompat.setBackgroundTintList(
            findViewById<PhoneEditText>(R.id.et_phone),
            ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.asphalt_black_80))
        )
        // The text is cleared too, so a later makeVisible without a new message shows nothing
        // stale.
        findViewById<TextView>(R.id.tv_error).text = ""
        findViewById<TextView>(R.id.tv_error).makeGone()
    }

    /**
     * Enable or disable the Country list selector.
     *
     * @param isCountrySelectorEnabled When set to true or false, countrycode selector gets enabled and clickable and vice-versa
     */
    fun setCountryCodeSelectorEnabled(isCountrySelectorEnabled: Boolean) {
        // Stored so the flag stays in step with the listener state.
        this.isCountrySelectorEnabled = isCountrySelectorEnabled
        if (isCountrySelectorEnabled)
            setCountryCodeClickListener()
        else removeCountryCodeClickListener()
    }

    /**
     * Sets the phone number
     *
     * @param phoneNumber it can accept both a phone number with or without any country code.
     */
    fun setPhoneNumber(phoneNumber: String) {
        // Every non-digit is dropped, so "+62 812-345" becomes "62812345". A leading country code
        // is not detected or removed; its digits stay in the field.
        val numericPhoneNumber = Pattern.compile("[^0-9]").matcher(phoneNumber).replaceAll("")
        findViewById<PhoneEditText>(R.id.et_phone).setText(numericPhoneNumber)
        // Puts the cursor after the last digit.
        findViewById<PhoneEditText>(R.id.et_phone).setSelection(findViewById<PhoneEditText>(R.id.et_phone).text!!.length)
    }

    /**
     * Shows the error for this [AsphaltPhoneNumberInputView] with the given message.
     */
    fun showError(error: String) {
        val context = getContext()
        findViewById<PhoneEditText>(R.id.et_phone).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.asphalt_red_60
            )
        )
        ViewCompat.setBackgroundTintList(
            findViewById<PhoneEditText>(R.id.et_phone),
            ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.asphalt_red_60))
        )
        findViewById<TextView>(R.id.tv_error).text = error
        findViewById<TextView>(R.id.tv_error).makeVisible()
    }

    /**
     * Hides the soft keyboard by telling Android that this View does not support showing it.
     * But conversely the keyboard is still allowed to be hidden.
     */
    fun disableSystemKeyboard() {
        // This only stops the keyboard from opening on focus; it can still be hidden.
        findViewById<PhoneEditText>(R.id.et_phone).showSoftInputOnFocus = false
    }

    /**
     * Returns the country code that is currently selected in the input.
     */
    fun getCountryCode(): String =
        findViewById<TextView>(R.id.tv_country_code).text.toString()

    /**
     * Returns the phone number that is currently entered in the input without the country code.
     */
    fun getPhoneNumberWithoutCountryCode(): String =
        findViewById<PhoneEditText>(R.id.et_phone).text.toString()

    /**
     * Sets the hint for this [AsphaltPhoneNumberInputView].
     */
    fun setHint(hint: String) {
        findViewById<PhoneEditText>(R.id.et_phone).hint = hint
    }

    /**
     * Sets the title for this [AsphaltPhoneNumberInputView].
     */
    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_title).text = title
    }
}
