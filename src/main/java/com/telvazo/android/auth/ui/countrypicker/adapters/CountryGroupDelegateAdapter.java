/*
 * Creates and binds header rows for CountryGroup entries in the country picker list. The inflated
 * item's root view is itself the TextView, and bind writes the group name into it.
 */
package com.telvazo.android.auth.ui.countrypicker.adapters;

import app.support.CommonUtils;
import app.support.HolderViews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;
import com.telvazo.android.auth.ui.countrypicker.CountryPickerView;
import com.telvazo.android.auth.ui.countrypicker.ICountry;
import com.telvazo.android.auth.ui.countrypicker.model.CountryGroup;

public final class CountryGroupDelegateAdapter implements CountryPickerContract {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ICountry countryPicker, CountryPickerView view) {
        // Items that are not a CountryGroup are left unbound, which keeps a mismatched item from
        // being cast.
        if (countryPicker instanceof CountryGroup) {
            ((ViewHolder) holder).bind((CountryGroup) countryPicker);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonUtils.inflateView(parent, "parent", R.layout.authui_country_group_item, parent, false);
        return new ViewHolder(view);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final HolderViews binding;

        public ViewHolder(View itemView) {
            super(itemView);
            // The root must be a TextView or this cast fails with a ClassCastException. The same
            // view fills both slots of HolderViews, so subtitle is the root itself.
            TextView view = (TextView) itemView;
            binding = new HolderViews(view, view);
        }

        public final void bind(CountryGroup countryPicker) {
            TextView subtitle = binding.subtitle;
            subtitle.setText(countryPicker.getName());
        }
    }
}
