/*
 * Holds the login button layout's root with its icon and text views; the caller finds the three
 * views and passes them in, and getRoot returns the root unchanged.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.R;

/** Typed views of the custom_login_button_layout layout. */
public final class LoginButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AlohaTextView text;

    /**
     * The root is typed as a plain View, so any View subclass can serve as the button's container.
     */
    public LoginButtonBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
            @NonNull AlohaTextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
