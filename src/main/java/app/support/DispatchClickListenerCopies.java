package app.support;

import android.content.Context;
import android.view.View;

import com.telvazo.android.auth.ui.countrypicker.CountryPickerComponent;

/**
 * The kind of DispatchClickListener that nothing in the app creates, moved out of it: another
 * version's country picker click (a showCountryPickerDialog helper this version's
 * CountryPickerComponent doesn't have; its own lambda opens the dialog). This file stays out of the
 * build (README).
 */
public final class DispatchClickListenerCopies implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public DispatchClickListenerCopies(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                CountryPickerComponent component = (CountryPickerComponent) owner;
                Context context = (Context) argument;
                CountryPickerComponent.showCountryPickerDialog(component, context, view);
                return;
            }
        }
    }
}
