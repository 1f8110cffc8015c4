/*
 * Binds the button layout by inflating it straight into a required parent, then finding its
 * spinner, two icons, container and text inside that parent. The root this binding keeps is
 * whatever view bind receives. Because inflate passes the parent itself, getRoot returns the
 * caller's parent rather than a separately inflated root.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.icon.AlohaIconView;
import com.obvaria.asphalt.aloha.indicator.AlohaSpinner;
import com.obvaria.asphalt.aloha.text.AlohaTextView;

public final class AsphaltAlohaButtonBinding implements ViewBinding {
  /**
   * Typed as View, not a concrete layout, because bind stores the passed view without any cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlohaSpinner asLoadingBar;

  @NonNull
  public final AlohaIconView iconLeft;

  @NonNull
  public final AlohaIconView iconRight;

  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final AlohaTextView tvText;

  private AsphaltAlohaButtonBinding(@NonNull View rootView, @NonNull AlohaSpinner asLoadingBar,
      @NonNull AlohaIconView iconLeft, @NonNull AlohaIconView iconRight,
      @NonNull LinearLayout llButtonContainer, @NonNull AlohaTextView tvText) {
    this.rootView = rootView;
    this.asLoadingBar = asLoadingBar;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.llButtonContainer = llButtonContainer;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Works on any view that contains these five IDs; no cast is applied to rootView, so its type is
   * not checked.
   */
  @NonNull
  public static AsphaltAlohaButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.as_loading_bar;
      AlohaSpinner asLoadingBar = (AlohaSpinner) rootView.findViewById(id);
      if (asLoadingBar == null) {
        break missingId;
      }

      id = R.id.icon_left;
      AlohaIconView iconLeft = (AlohaIconView) rootView.findViewById(id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      AlohaIconView iconRight = (AlohaIconView) rootView.findViewById(id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.ll_button_container;
      LinearLayout llButtonContainer = (LinearLayout) rootView.findViewById(id);
      if (llButtonContainer == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AlohaTextView tvText = (AlohaTextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new AsphaltAlohaButtonBinding(rootView, asLoadingBar, iconLeft, iconRight,
          llButtonContainer, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AsphaltAlohaButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is inflated into it and then bound through it.
    // Passing null throws with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView follows and
    // bind finds the children through parent.
    inflater.inflate(R.layout.asphalt_aloha_button, parent);
    return bind(parent);
  }
}
