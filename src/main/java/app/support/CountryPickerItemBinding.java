/*
 * Holds the views of one country list row as typed fields: a country image, the layout that wraps
 * the row, and separate text views for the country code and the country name. Nothing here
 * inflates or looks up views. The caller passes each view in, and getRoot hands back the
 * RelativeLayout given as the root.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the authui_country_picker_item layout. */
public final class CountryPickerItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageCountry;

    @NonNull
    public final LinearLayout layoutCountryPickerItem;

    @NonNull
    public final TextView textCountryCode;

    @NonNull
    public final TextView textCountryName;

    /**
     * The arguments are stored in the order they are passed, with no null check. A swapped code
     * view and name view would both be accepted silently, because both have the same type.
     */
    public CountryPickerItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageCountry, @NonNull LinearLayout layoutCountryPickerItem,
            @NonNull TextView textCountryCode, @NonNull TextView textCountryName) {
        this.rootView = rootView;
        this.imageCountry = imageCountry;
        this.layoutCountryPickerItem = layoutCountryPickerItem;
        this.textCountryCode = textCountryCode;
        this.textCountryName = textCountryName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
