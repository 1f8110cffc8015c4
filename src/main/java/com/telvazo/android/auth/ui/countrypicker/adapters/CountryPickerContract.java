/*
 * Per-view-type delegate for CountryPickerAdapter: one method builds a row holder, the other fills
 * it from an item and the CountryPickerView.
 */
package com.telvazo.android.auth.ui.countrypicker.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.auth.ui.countrypicker.CountryPickerView;
import com.telvazo.android.auth.ui.countrypicker.ICountry;

public interface CountryPickerContract {
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ICountry countryPicker, CountryPickerView view);

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
