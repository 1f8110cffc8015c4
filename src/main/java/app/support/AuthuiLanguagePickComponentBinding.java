/*
 * Wraps a view tree that holds one ImageView under img_country_picker, giving callers typed access
 * to it and to the root. inflate builds the tree from the layout and hands it to bind, which looks
 * the image up and throws at once when it is absent, so a returned binding never holds a null
 * view.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the authui_language_pick_component layout. */
public final class AuthuiLanguagePickComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imgCountryPicker;

    private AuthuiLanguagePickComponentBinding(@NonNull View rootView, @NonNull ImageView imgCountryPicker) {
        this.rootView = rootView;
        this.imgCountryPicker = imgCountryPicker;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthuiLanguagePickComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards still lets parent supply the
        // layout params, while the add stays under this method; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.authui_language_pick_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthuiLanguagePickComponentBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup break out with id still holding the missing
        // view's id, so the message below names exactly that view.
        missingId: {
            id = R.id.img_country_picker;
            ImageView imgCountryPicker = rootView.findViewById(id);
            if (imgCountryPicker == null) {
                break missingId;
            }
            return new AuthuiLanguagePickComponentBinding(rootView, imgCountryPicker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
