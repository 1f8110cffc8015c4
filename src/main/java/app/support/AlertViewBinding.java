/*
 * Holds the views of the alert_container layout: the alert, its layout, a call-to-action button
 * and a text view. It has no inflate or bind methods. Callers pass views they have already found
 * to the public constructor, which stores them as given.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.live.legacy.R;

/** Typed views of the alert_container layout. */
public final class AlertViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout alert;

    @NonNull
    public final FrameLayout alertLayout;

    @NonNull
    public final AlohaButton tvCta;

    @NonNull
    public final AlohaTextView tvText;

    public AlertViewBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout alert,
            @NonNull FrameLayout alertLayout, @NonNull AlohaButton tvCta,
            @NonNull AlohaTextView tvText) {
        this.rootView = rootView;
        this.alert = alert;
        this.alertLayout = alertLayout;
        this.tvCta = tvCta;
        this.tvText = tvText;
    }

    /**
     * Returns the root as a FrameLayout, matching the field's type, so callers can use it without
     * casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
