/*
 * View binding for a login screen rooted at a ConstraintLayout. It holds references to a country
 * picker and phone input, three social login buttons, title, subtitle, description, error and
 * terms texts, and nested bindings for a continue button and a header. getRoot returns the
 * ConstraintLayout, which callers attach as the screen's content.
 */
package app.support;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.auth.ui.countrypicker.CountryPickerComponent;
import com.telvazo.android.auth.ui.socialLogin.SocialLoginButton;

public final class LoginScreenBinding implements ViewBinding {
    public final SocialLoginButton appleButton;
    /**
     * A nested binding object rather than a view; its views are reached through its own fields.
     */
    public final ContinueButtonBinding content;
    public final CountryPickerComponent countryPicker;
    public final AlohaTextView descriptionText;
    public final TextView errorText;
    public final SocialLoginButton facebookButton;
    public final HeaderBinding headerBinding;
    public final SocialLoginButton googleButton;
    public final EditText phoneInput;
    public final ConstraintLayout root;
    public final TextView subtitleText;
    public final TextView termsText;
    public final TextView titleText;

    /**
     * Stores the given references as they are, without inflating or looking up any views.
     */
    public LoginScreenBinding(ConstraintLayout root, CountryPickerComponent countryPicker, EditText phoneInput, SocialLoginButton googleButton, SocialLoginButton facebookButton, SocialLoginButton appleButton, ContinueButtonBinding content, TextView titleText, AlohaTextView descriptionText, TextView errorText, TextView subtitleText, TextView termsText, HeaderBinding headerBinding) {
        this.root = root;
        this.countryPicker = countryPicker;
        this.phoneInput = phoneInput;
        this.googleButton = googleButton;
        this.facebookButton = facebookButton;
        this.appleButton = appleButton;
        this.content = content;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.errorText = errorText;
        this.subtitleText = subtitleText;
        this.termsText = termsText;
        this.headerBinding = headerBinding;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
