/*
 * Holds a RelativeLayout root with a button and a message text view; the constructor stores them
 * without checks and getRoot returns the root.
 */
package app.support;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the authui_error_not_registered layout. */
public final class ErrorNotRegisteredBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonRegister;

    @NonNull
    public final TextView errorMessage;

    /**
     * Each argument has a different type, so a mix-up fails to compile.
     */
    public ErrorNotRegisteredBinding(@NonNull RelativeLayout rootView,
            @NonNull Button buttonRegister, @NonNull TextView errorMessage) {
        this.rootView = rootView;
        this.buttonRegister = buttonRegister;
        this.errorMessage = errorMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
