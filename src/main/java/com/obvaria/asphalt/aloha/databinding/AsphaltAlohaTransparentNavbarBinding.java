/*
 * Binds the transparent navbar layout to typed fields: both inflate overloads inflate the layout
 * and pass its root to bind, which finds the back button and two menu buttons by ID and wraps them
 * with the root. Because bind either returns a binding with all three buttons found or throws,
 * callers never see a partly filled binding.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.button.AlohaCircularButton;

public final class AsphaltAlohaTransparentNavbarBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlohaCircularButton navigationBack;

  @NonNull
  public final AlohaCircularButton navigationMenuIcon1;

  @NonNull
  public final AlohaCircularButton navigationMenuIcon2;

  private AsphaltAlohaTransparentNavbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlohaCircularButton navigationBack, @NonNull AlohaCircularButton navigationMenuIcon1,
      @NonNull AlohaCircularButton navigationMenuIcon2) {
    this.rootView = rootView;
    this.navigationBack = navigationBack;
    this.navigationMenuIcon1 = navigationMenuIcon1;
    this.navigationMenuIcon2 = navigationMenuIcon2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsphaltAlohaTransparentNavbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsphaltAlohaTransparentNavbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand when requested, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.asphalt_aloha_transparent_navbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsphaltAlohaTransparentNavbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first button that was not found.
    missingId: {
      id = R.id.navigation_back;
      AlohaCircularButton navigationBack = rootView.findViewById(id);
      if (navigationBack == null) {
        break missingId;
      }

      id = R.id.navigation_menu_icon_1;
      AlohaCircularButton navigationMenuIcon1 = rootView.findViewById(id);
      if (navigationMenuIcon1 == null) {
        break missingId;
      }

      id = R.id.navigation_menu_icon_2;
      AlohaCircularButton navigationMenuIcon2 = rootView.findViewById(id);
      if (navigationMenuIcon2 == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new AsphaltAlohaTransparentNavbarBinding((ConstraintLayout) rootView, navigationBack,
          navigationMenuIcon1, navigationMenuIcon2);
    }
    // The numeric ID is turned into its full resource name so the error message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
