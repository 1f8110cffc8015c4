/*
 * Backs the country picker's RecyclerView with a mixed list of group headers and countries, giving
 * each row to a delegate chosen by the item's view type. The constructor registers one
 * CountryPickerContract per CountryViewType, keyed by its ordinal. getItemViewType reads the type
 * from the item, and both onCreateViewHolder and onBindViewHolder look up that same key.
 */
package com.telvazo.android.auth.ui.countrypicker.adapters;

import app.support.SparseObjectArray;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.auth.ui.countrypicker.CountryPickerView;
import com.telvazo.android.auth.ui.countrypicker.ICountry;

import java.util.List;

public final class CountryPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ICountry> countryList;

    private final SparseObjectArray<CountryPickerContract> delegateAdapters;

    private final CountryPickerView view;

    public final List<ICountry> getCountryList() {
        return this.countryList;
    }

    public final SparseObjectArray<CountryPickerContract> getDelegateAdapters() {
        return this.delegateAdapters;
    }

    public final CountryPickerView getView() {
        return this.view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryPickerContract contract = (CountryPickerContract) this.delegateAdapters.get(this.getItemViewType(position), null);
        if (contract != null) {
            contract.onBindViewHolder(holder, this.countryList.get(position), this.view);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CountryPickerContract contract = (CountryPickerContract) this.delegateAdapters.get(viewType, null);
        // Each getViewType value must be a registered key, 0 or 1. With any other value contract
        // is null, and this call throws.
        return contract.onCreateViewHolder(parent, viewType);
    }

    public final void setData(List<? extends ICountry> countryList) {
        // An empty list is ignored, so the previous rows stay shown. Otherwise the contents are
        // replaced inside the list object the constructor received, and every row is redrawn.
        if (countryList.isEmpty() ^ true) {
            this.countryList.clear();
            this.countryList.addAll(countryList);
            this.notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return this.countryList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.countryList.get(position).getViewType();
    }

    public CountryPickerAdapter(List<ICountry> countryList, CountryPickerView view) {
        super();
        // The list is kept by reference, so setData also changes the caller's list.
        this.countryList = countryList;
        this.view = view;
        this.delegateAdapters = new SparseObjectArray<>();
        this.delegateAdapters.insert(CountryViewType.GROUP.ordinal(), new CountryGroupDelegateAdapter());
        this.delegateAdapters.insert(CountryViewType.COUNTRY.ordinal(), new CountryDelegateAdapter());
    }
}
