/*
 * A near full-height country list with a search box, shown inside a dialog card and acting as the
 * view side of CountryPickerPresenter. On construction it loads every country into countryList and
 * hands it to the presenter with an all-countries group. Each change of the search text sends the
 * full list and the query back to the presenter, which answers through the CountryPickerView
 * callbacks. Those callbacks swap the adapter's data and toggle the list's visibility. A clicked
 * country is passed on to the listener set by setCountryPickerListener.
 */
package com.telvazo.android.auth.ui.countrypicker

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telvazo.android.R
import com.telvazo.android.auth.common.extension.IOUtils
import com.telvazo.android.auth.common.extension.AssetExtKt
import com.telvazo.android.auth.common.extension.getScreenHeight
import com.telvazo.android.auth.ui.countrypicker.adapters.CountryPickerAdapter
import com.telvazo.android.auth.ui.countrypicker.model.Country
import com.telvazo.android.auth.ui.countrypicker.model.CountryGroup

class CountryPickerDialog @JvmOverloads constructor(
        val activity: Activity,
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CountryPickerView {

    lateinit var listCountries: RecyclerView

    /**
     * Property initializers above the init block run before it, so the adapter, presenter and
     * lists already exist when initialize uses them.
     */
    val countryAdapter = CountryPickerAdapter(arrayListOf(), this)

    val presenter: CountryPickerPresenter = CountryPickerPresenter(this)

    val countryList = mutableListOf<Country>()

    /**
     * Keeps the last default list so that showDefaultCountryList can restore it after a search.
     */
    val defaultCountryList = mutableListOf<ICountry>()

    private var listener: CountryPickerListener? = null

    init {
        val layoutInflater = LayoutInflater.from(activity)
        val view = layoutInflater.inflate(R.layout.authui_country_picker_dialog, this)
        context?.let {
            // The main content takes 95% of the screen height; for example, a 2000 px screen gives
            // 1900. With a null context the layout keeps its own height.
            val settingsViewHeight = getScreenHeight(it) * .95
            (view.findViewById<View>(R.id.main_content) as LinearLayout).layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, settingsViewHeight.toInt())
        }

        initialize(view)
    }

    /**
     * Called once from init. It sets listCountries, so the lateinit field is ready before any
     * presenter callback runs.
     */
    fun initialize(contentView: View) {
        listCountries = contentView.findViewById<View>(R.id.list_countries) as RecyclerView
        val searchCountry = contentView.findViewById<View>(R.id.input_search) as EditText
        listCountries.layoutManager = LinearLayoutManager(contentView.context)
        listCountries.adapter = countryAdapter
        countryList.addAll(AssetExtKt.getAllCountries(resources, IOUtils()))
        presenter.getCountryList(countryList, CountryGroup(context.getString(R.string.authui_all_countries)))
        searchCountry.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                presenter.getSearchResult(countryList, editable.toString())
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setCountryPickerListener(listener: CountryPickerListener) {
        this.listener = listener
    }

    override fun showCountryNoSearchResult() {
        // INVISIBLE keeps the list's space in the layout while hiding its rows. The adapter data
        // is left unchanged.
        listCountries.visibility = View.INVISIBLE
    }

    override fun showCountrySearchResult(countries: List<Country>) {
        countryAdapter.setData(countries)
        listCountries.visibility = View.VISIBLE
    }

    /**
     * Unlike the other callbacks, this one does not change the list's visibility.
     */
    override fun showDefaultCountry(list: List<ICountry>) {
        defaultCountryList.clear()
        defaultCountryList.addAll(list)
        countryAdapter.setData(list)
    }

    override fun showDefaultCountryList() {
        countryAdapter.setData(defaultCountryList)
        listCountries.visibility = View.VISIBLE
    }

    override fun onCountryClicked(countryPicker: Country) {
        listener?.onCountryClicked(countryPicker)
    }

}
