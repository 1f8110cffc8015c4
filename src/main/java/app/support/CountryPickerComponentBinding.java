/*
 * Holds the views of a country picker component as typed fields, so callers need no id lookups of
 * their own. The constructor finds nothing by itself; it stores the four views it is given.
 * getRoot returns the LinearLayout passed in as the root.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the authui_country_picker_component layout. */
public final class CountryPickerComponentBinding implements ViewBinding {
    /**
     * This field is private and is reached only through getRoot, which is the entry point that
     * ViewBinding defines.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView countryPickerImage;

    @NonNull
    public final LinearLayout countryPickerLayout;

    @NonNull
    public final TextView textCountry;

    public CountryPickerComponentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView countryPickerImage, @NonNull LinearLayout countryPickerLayout,
            @NonNull TextView textCountry) {
        this.rootView = rootView;
        this.countryPickerImage = countryPickerImage;
        this.countryPickerLayout = countryPickerLayout;
        this.textCountry = textCountry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
