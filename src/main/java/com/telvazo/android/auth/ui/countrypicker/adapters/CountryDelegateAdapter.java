/*
 * Creates and binds RecyclerView rows for single Country entries on behalf of
 * CountryPickerAdapter. onCreateViewHolder inflates the item layout, and its ViewHolder checks
 * every required child view up front. bind then fills the name, dial code and flag bitmap, and
 * routes the row click back to the CountryPickerView.
 */
package com.telvazo.android.auth.ui.countrypicker.adapters;

import app.support.CommonUtils;
import app.support.CountryPickerItemBinding;
import app.support.ViewFinder2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;
import com.telvazo.android.auth.ui.countrypicker.CountryPickerView;
import com.telvazo.android.auth.ui.countrypicker.ICountry;
import com.telvazo.android.auth.ui.countrypicker.model.Country;

public final class CountryDelegateAdapter implements CountryPickerContract {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ICountry countryPicker, CountryPickerView view) {
        // Items that are not a Country are skipped without binding. The holder cast assumes this
        // delegate created it, which holds while the adapter routes the same view type to both
        // calls.
        if (countryPicker instanceof Country) {
            ((ViewHolder) holder).bind((Country) countryPicker, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonUtils.inflateView(parent, "parent", R.layout.authui_layout_country_picker_item, parent, false);
        return new ViewHolder(view);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final CountryPickerItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            // Tracks the child view being looked up so a missing one can be reported by name
            int id = R.id.image_country;
            ImageView imageCountry = (ImageView) ViewFinder2.findChildViewById(R.id.image_country, itemView);
            if (imageCountry != null) {
                id = R.id.layout_country_picker_item;
                LinearLayout layoutItem = (LinearLayout) ViewFinder2.findChildViewById(R.id.layout_country_picker_item, itemView);
                if (layoutItem != null) {
                    id = R.id.text_country_code;
                    TextView textCountryCode = (TextView) ViewFinder2.findChildViewById(R.id.text_country_code, itemView);
                    if (textCountryCode != null) {
                        id = R.id.text_country_name;
                        TextView textCountryName = (TextView) ViewFinder2.findChildViewById(R.id.text_country_name, itemView);
                        if (textCountryName != null) {
                            // The root is cast to RelativeLayout, so the item layout must use one
                            // as its root or construction fails with a ClassCastException.
                            binding = new CountryPickerItemBinding((RelativeLayout) itemView, imageCountry, layoutItem, textCountryCode, textCountryName);
                            return;
                        }
                    }
                }
            }
            // id names the first lookup that failed. For example, if image_country is found but
            // layout_country_picker_item is absent, id has already moved to
            // layout_country_picker_item, so the message names that view.
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        public final void bind(Country countryPicker, CountryPickerView view) {
            CountryPickerItemBinding binding = this.binding;
            binding.textCountryName.setText(countryPicker.getName());
            binding.textCountryCode.setText(countryPicker.getDialCode());
            binding.imageCountry.setImageBitmap(countryPicker.getImage());
            // The listener captures this Country, so a click reports the item last bound to the
            // reused row; each rebind replaces the listener.
            binding.layoutCountryPickerItem.setOnClickListener(it -> view.onCountryClicked(countryPicker));
        }
    }
}
