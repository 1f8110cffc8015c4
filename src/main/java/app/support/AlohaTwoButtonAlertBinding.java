/*
 * Holds the root FrameLayout and the five views of a two-button alert, each handed in already
 * found, so callers reach them as typed fields without looking anything up.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.common.R;

/** Typed views of the aloha_two_button_alert layout. */
public final class AlohaTwoButtonAlertBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout alert;

    @NonNull
    public final FrameLayout alertLayout;

    @NonNull
    public final AlohaButton tvCtaNegative;

    @NonNull
    public final AlohaButton tvCtaPositive;

    @NonNull
    public final AlohaTextView tvText;

    /**
     * Takes every view ready-made and finds nothing itself. Whatever builds the binding must pass
     * views of these exact types from one inflated layout.
     */
    public AlohaTwoButtonAlertBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout alert,
            @NonNull FrameLayout alertLayout, @NonNull AlohaButton tvCtaNegative,
            @NonNull AlohaButton tvCtaPositive, @NonNull AlohaTextView tvText) {
        this.rootView = rootView;
        this.alert = alert;
        this.alertLayout = alertLayout;
        this.tvCtaNegative = tvCtaNegative;
        this.tvCtaPositive = tvCtaPositive;
        this.tvText = tvText;
    }

    /**
     * Returns the root given at construction. ViewBinding callers attach this view to the screen.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
