/*
 * Holds the views of a custom alert: the alert and its layout, a call-to-action button, a text
 * view, and a progress area with a bar and an indicator. Unlike the layout bindings here, it has
 * no inflate or bind methods. Its public constructor takes views the caller has already found and
 * stores them as given.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.common.R;

/** Typed views of the asphalt_aloha_custom_alert layout. */
public final class AlertBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout alert;

    @NonNull
    public final FrameLayout alertLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final TextView progressIndicator;

    @NonNull
    public final AlohaButton tvCta;

    @NonNull
    public final AlohaTextView tvText;

    public AlertBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout alert,
            @NonNull FrameLayout alertLayout, @NonNull ProgressBar progressBar,
            @NonNull FrameLayout progressContainer, @NonNull TextView progressIndicator,
            @NonNull AlohaButton tvCta, @NonNull AlohaTextView tvText) {
        this.rootView = rootView;
        this.alert = alert;
        this.alertLayout = alertLayout;
        this.progressBar = progressBar;
        this.progressContainer = progressContainer;
        this.progressIndicator = progressIndicator;
        this.tvCta = tvCta;
        this.tvText = tvText;
    }

    /**
     * getRoot narrows the return type to FrameLayout, so callers need no cast to use the root as
     * one.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
