/*
 * Display callbacks for the picker: default list, search matches, no matches, and a clicked
 * Country row.
 */
package com.telvazo.android.auth.ui.countrypicker;

import com.telvazo.android.auth.ui.countrypicker.model.Country;

import java.util.List;

public interface CountryPickerView {
    void showDefaultCountry(List<ICountry> countries);

    void showCountrySearchResult(List<Country> countryList);

    void showCountryNoSearchResult();

    void showDefaultCountryList();

    void onCountryClicked(Country country);
}
