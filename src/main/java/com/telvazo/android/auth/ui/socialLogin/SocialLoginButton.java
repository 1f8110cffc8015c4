/*
 * Custom button that shows a sign-in option for one SocialLoginType and reports that type to a
 * caller-supplied action when tapped. The constructor inflates the layout, binds its icon and text
 * children, and applies a white-tinted ripple background with GOOGLE as the default type.
 * setupForLoginType then sets colours, text and icon for the chosen type and installs the click
 * listener, so taps do nothing until it has been called. provideSignInButtonClickAction may come
 * before or after setup, because the listener reads the action and type fields at click time.
 */
package com.telvazo.android.auth.ui.socialLogin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.support.LoginButtonBinding;
import app.support.ViewFinder2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.obvaria.asphalt.aloha.text.TypographyStyle;
import com.telvazo.android.R;
import com.telvazo.android.data.models.sociallogin.SocialLoginType;

public final class SocialLoginButton extends ConstraintLayout {

  private SocialLoginType loginType;
  /**
   * Null until provideSignInButtonClickAction is called; the click listener checks it, so a tap
   * before then is ignored.
   */
  private Function1<? super SocialLoginType, Unit> onSignInButtonClickAction;
  private final LoginButtonBinding binding;

  public SocialLoginButton(@NonNull Context c) {
    this(c, null, 0);
  }

  public SocialLoginButton(@NonNull Context c, AttributeSet attr) {
    this(c, attr, 0);
  }

  public SocialLoginButton(@NonNull Context c, AttributeSet attr, int style) {
    super(c, attr, style);
    LayoutInflater.from(c).inflate(R.layout.custom_login_button_layout, this);
    // Holds the ID of the lookup in progress, so the exception below names the first child that
    // was absent: the icon if both are missing, the text if only it is.
    int missingId = R.id.login_btn_icon;
    AppCompatImageView icon = (AppCompatImageView) ViewFinder2.findChildViewById(R.id.login_btn_icon, this);
    if (icon != null) {
      missingId = R.id.login_btn_text;
      AlohaTextView text = (AlohaTextView) ViewFinder2.findChildViewById(R.id.login_btn_text, this);
      if (text != null) {
        binding = new LoginButtonBinding(this, icon, text);
        loginType = SocialLoginType.GOOGLE;

        setBackgroundResource(R.drawable.shape_btn_watch_ripple);
        setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));

        // Made clickable here, but no click listener exists yet; setupForLoginType adds it.
        setClickable(true);
        return;
      }
    }
    // Report the first required child view that could not be found in the inflated layout
    String resourceName = getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public final void setupForLoginType(@NonNull SocialLoginType loginType) {
    this.loginType = loginType;
    // A type not covered by these cases still updates loginType and the listener but keeps the
    // current look.
    switch (loginType) {
      case GOOGLE:
        setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#4285F4")));
        binding.text.setTypographyStyle(TypographyStyle.TITLE_TINY_DEMI_STATIC_WHITE);
        binding.text.setText(binding.text.getContext().getString(R.string.authui_login_with_google));
        binding.icon.setImageResource(R.drawable.ic_google);
        break;
      case FACEBOOK:
        setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#284C83")));
        binding.text.setTypographyStyle(TypographyStyle.TITLE_TINY_DEMI_STATIC_WHITE);
        binding.text.setText(
            binding.text.getContext().getString(R.string.authui_login_with_facebook));
        binding.icon.setImageResource(R.drawable.ic_facebook);
        break;
      case APPLE:
        setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        binding.text.setTypographyStyle(TypographyStyle.TITLE_TINY_DEMI_INVERTED);
        binding.text.setText(binding.text.getContext().getString(R.string.authui_login_with_apple));
        binding.icon.setImageResource(R.drawable.ic_apple_store);
        break;
    }

    // Replaces any earlier listener, so calling setup again does not stack handlers; the lambda
    // reads loginType when tapped, not when installed.
    setOnClickListener(v -> {
      if (onSignInButtonClickAction != null) {
        onSignInButtonClickAction.invoke(loginType);
      }
    });
  }

  public final void provideSignInButtonClickAction(@NonNull Function1<? super SocialLoginType, Unit> action) {
    this.onSignInButtonClickAction = action;
  }

  public final void setButtonEnable(boolean isEnable) {
    // A disabled view does not deliver clicks, so this also stops the action from running.
    setEnabled(isEnable);
  }
}
