/*
 * Callbacks for a country being picked and for closing the picker.
 */
package com.telvazo.android.auth.ui.countrypicker;

import com.telvazo.android.auth.ui.countrypicker.model.Country;

public interface CountryPickerListener {

    void onCountryClicked(Country country);

    void dismiss();
}
