/*
 * Restyles an input field's country picker as disabled once the field has been laid out: the
 * picker gets a disabled background and the country code text an inactive appearance.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.obvaria.asphalt.aloha.inputfield.AlohaInputField;
import com.telvazo.agora.R;

import app.support.Intrinsics;

public final class CountryPickerLayoutListener implements View.OnLayoutChangeListener {

    public final AlohaInputField inputField;

    @Override
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Removes itself first, so the restyling happens on one layout change only.
        view.removeOnLayoutChangeListener(this);
        final View view2 = inputField.findViewById(R.id.input_field_country_picker);
        // If the picker or the country code view is missing, nothing is changed.
        if (view2 != null) {
            final TextView textView = (TextView) inputField.findViewById(R.id.input_field_country_code);
            if (textView != null) {
                view2.setBackgroundResource(com.telvazo.android.R.drawable.country_picker_disabled);
                TextViewCompat.setTextAppearance(textView, R.style.TitleTinyDemiInactive);
            }
        }
    }

    public CountryPickerLayoutListener(AlohaInputField inputField) {
        this.inputField = inputField;
    }
}
