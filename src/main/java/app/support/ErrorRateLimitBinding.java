/*
 * Holds a RelativeLayout root with a button, two text views and an image; the constructor stores
 * them without checks and getRoot returns the root.
 */
package app.support;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the authui_error_rate_limit layout. */
public final class ErrorRateLimitBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonContactCustomerCare;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final TextView errorTitle;

    @NonNull
    public final ImageView imgPlaceholder;

    /**
     * errorMessage and errorTitle are both TextViews, with the message passed first, so a swap
     * still compiles and swaps the fields.
     */
    public ErrorRateLimitBinding(@NonNull RelativeLayout rootView,
            @NonNull Button buttonContactCustomerCare, @NonNull TextView errorMessage,
            @NonNull TextView errorTitle, @NonNull ImageView imgPlaceholder) {
        this.rootView = rootView;
        this.buttonContactCustomerCare = buttonContactCustomerCare;
        this.errorMessage = errorMessage;
        this.errorTitle = errorTitle;
        this.imgPlaceholder = imgPlaceholder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
