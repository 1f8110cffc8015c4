/*
 * Holds the root ConstraintLayout and ten views of a profile edit form: three AlohaInputField
 * wrappers with their EditTexts, a fourth EditText for the name, an alert, a save button and a nav
 * bar. The constructor stores all eleven references without checks, and getRoot returns the root.
 */
package app.support;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.alert.AlohaAlert;
import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.inputfield.AlohaInputField;
import com.obvaria.asphalt.aloha.navbar.AlohaNavBar;
import com.telvazo.android.R;

/** Typed views of the fragment_edit_profile layout. */
public final class EditProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * emailField and emailValue form a pair, and phone and username follow the same pattern.
     */
    @NonNull
    public final AlohaInputField emailField;

    @NonNull
    public final EditText emailValue;

    @NonNull
    public final AlohaAlert failAlert;

    /**
     * nameValue is the one EditText in this binding with no AlohaInputField partner.
     */
    @NonNull
    public final EditText nameValue;

    @NonNull
    public final AlohaInputField phoneField;

    @NonNull
    public final EditText phoneValue;

    @NonNull
    public final AlohaButton saveButton;

    @NonNull
    public final AlohaNavBar toolbar;

    @NonNull
    public final AlohaInputField usernameField;

    @NonNull
    public final EditText usernameValue;

    /**
     * Parameters follow field-name order. Four EditText and three AlohaInputField arguments share
     * types, so a swapped pair still compiles and binds the wrong view.
     */
    public EditProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlohaInputField emailField, @NonNull EditText emailValue,
            @NonNull AlohaAlert failAlert, @NonNull EditText nameValue,
            @NonNull AlohaInputField phoneField, @NonNull EditText phoneValue,
            @NonNull AlohaButton saveButton, @NonNull AlohaNavBar toolbar,
            @NonNull AlohaInputField usernameField, @NonNull EditText usernameValue) {
        this.rootView = rootView;
        this.emailField = emailField;
        this.emailValue = emailValue;
        this.failAlert = failAlert;
        this.nameValue = nameValue;
        this.phoneField = phoneField;
        this.phoneValue = phoneValue;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
        this.usernameField = usernameField;
        this.usernameValue = usernameValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
