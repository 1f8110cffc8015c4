/*
 * Binds the bottom navigation layout: a ConstraintLayout root holding a LinearLayout of tabs, two
 * plain indicator views and an AlohaShadowLayout. bind takes the root as
 * bottomNavigationContainer, then looks up each child by ID. It stops at the first missing one
 * with an exception that names it. The inflate overloads inflate the layout and always return
 * through bind.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.shadow.AlohaShadowLayout;

public final class AsphaltAlohaBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView, taken from the bound view itself.
   */
  @NonNull
  public final ConstraintLayout bottomNavigationContainer;

  @NonNull
  public final LinearLayout bottomTabs;

  /**
   * Typed as plain View, so its lookup needs no cast and any view type with this ID is accepted.
   */
  @NonNull
  public final View indicatorActive;

  @NonNull
  public final View indicatorBackground;

  @NonNull
  public final AlohaShadowLayout shadowLayout;

  private AsphaltAlohaBottomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomNavigationContainer, @NonNull LinearLayout bottomTabs,
      @NonNull View indicatorActive, @NonNull View indicatorBackground,
      @NonNull AlohaShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.bottomTabs = bottomTabs;
    this.indicatorActive = indicatorActive;
    this.indicatorBackground = indicatorBackground;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsphaltAlohaBottomNavigationBinding bind(@NonNull View view) {
    // This cast comes before the labeled block, so a root of the wrong type fails with
    // ClassCastException before any ID is checked.
    ConstraintLayout bottomNavigationContainer = (ConstraintLayout) view;

    int id;
    // For example, if indicator_background is absent, the break after its lookup leaves id equal
    // to R.id.indicator_background, and the message names that resource.
    missingId: {
      id = R.id.bottom_tabs;
      LinearLayout bottomTabs = (LinearLayout) view.findViewById(id);
      if (bottomTabs == null) {
        break missingId;
      }

      id = R.id.indicator_active;
      View indicatorActive = view.findViewById(id);
      if (indicatorActive == null) {
        break missingId;
      }

      id = R.id.indicator_background;
      View indicatorBackground = view.findViewById(id);
      if (indicatorBackground == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      AlohaShadowLayout shadowLayout = (AlohaShadowLayout) view.findViewById(id);
      if (shadowLayout == null) {
        break missingId;
      }

      return new AsphaltAlohaBottomNavigationBinding((ConstraintLayout) view,
          bottomNavigationContainer, bottomTabs, indicatorActive, indicatorBackground,
          shadowLayout);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AsphaltAlohaBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsphaltAlohaBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches here, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.asphalt_aloha_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
