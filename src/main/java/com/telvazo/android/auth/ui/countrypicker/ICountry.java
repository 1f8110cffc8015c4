/*
 * getViewType returns the key CountryPickerAdapter uses to choose a row delegate.
 */
package com.telvazo.android.auth.ui.countrypicker;

public interface ICountry {
    public int getViewType();
}
