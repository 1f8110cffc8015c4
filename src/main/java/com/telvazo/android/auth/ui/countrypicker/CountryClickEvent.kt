/*
 * Carries the country the user picked in the country picker.
 */
package com.telvazo.android.auth.ui.countrypicker

import com.telvazo.android.auth.ui.countrypicker.model.Country

data class CountryClickEvent(val countryPicker: Country)
