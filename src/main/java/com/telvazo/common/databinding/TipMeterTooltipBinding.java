/*
 * Binds the tip_meter_tooltip layout to typed fields: inflate builds the view tree and passes it
 * to bind, which looks up the two buttons and the message text by id and throws if any of them is
 * absent.
 */
package com.telvazo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.telvazo.common.R;

/** Typed views of the tip_meter_tooltip layout. */
public final class TipMeterTooltipBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AlohaButton tipMeterNegativeButton;

    @NonNull
    public final AlohaButton tipMeterPositiveButton;

    @NonNull
    public final TextView tipMeterTooltipMessage;

    private TipMeterTooltipBinding(@NonNull View rootView,
            @NonNull AlohaButton tipMeterNegativeButton,
            @NonNull AlohaButton tipMeterPositiveButton, @NonNull TextView tipMeterTooltipMessage) {
        this.rootView = rootView;
        this.tipMeterNegativeButton = tipMeterNegativeButton;
        this.tipMeterPositiveButton = tipMeterPositiveButton;
        this.tipMeterTooltipMessage = tipMeterTooltipMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TipMeterTooltipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent only supplies layout params; attaching
        // is done by hand below.
        View root = inflater.inflate(R.layout.tip_meter_tooltip, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TipMeterTooltipBinding bind(@NonNull View rootView) {
        // id keeps the last id looked up, so after a break it names the view that was not found.
        int id;
        // Labelled block: any failed lookup breaks out to the error path below instead of building
        // a binding.
        missingId: {
            id = R.id.tip_meter_negative_button;
            AlohaButton tipMeterNegativeButton = rootView.findViewById(id);
            if (tipMeterNegativeButton == null) {
                break missingId;
            }
            id = R.id.tip_meter_positive_button;
            AlohaButton tipMeterPositiveButton = rootView.findViewById(id);
            if (tipMeterPositiveButton == null) {
                break missingId;
            }
            id = R.id.tip_meter_tooltip_message;
            TextView tipMeterTooltipMessage = rootView.findViewById(id);
            if (tipMeterTooltipMessage == null) {
                break missingId;
            }
            return new TipMeterTooltipBinding(rootView, tipMeterNegativeButton,
                    tipMeterPositiveButton, tipMeterTooltipMessage);
        }
        // Turns the numeric id into its resource name, of the form package:id/name, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
