/*
 * Wraps an inflated navbar menu layout whose root is a ConstraintLayout and exposes its two icon
 * views as final fields. Callers either use an inflate overload, which ends in bind, or call bind
 * on a view they already have. bind resolves both icons by ID before building the instance, so a
 * constructed binding never holds a null view.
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
import com.obvaria.asphalt.aloha.icon.AlohaIconView;

public final class AlohaNavbarMenuViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlohaIconView navigationMenuIcon1;

  @NonNull
  public final AlohaIconView navigationMenuIcon2;

  private AlohaNavbarMenuViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlohaIconView navigationMenuIcon1, @NonNull AlohaIconView navigationMenuIcon2) {
    this.rootView = rootView;
    this.navigationMenuIcon1 = navigationMenuIcon1;
    this.navigationMenuIcon2 = navigationMenuIcon2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlohaNavbarMenuViewLayoutBinding bind(@NonNull View view) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this labeled block
    // therefore leaves id naming the first view that was not found, and the code after the block
    // turns that ID into the exception message.
    missingId: {
      id = R.id.navigation_menu_icon_1;
      AlohaIconView navigationMenuIcon1 = (AlohaIconView) view.findViewById(id);
      if (navigationMenuIcon1 == null) {
        break missingId;
      }

      id = R.id.navigation_menu_icon_2;
      AlohaIconView navigationMenuIcon2 = (AlohaIconView) view.findViewById(id);
      if (navigationMenuIcon2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails here with
      // ClassCastException.
      return new AlohaNavbarMenuViewLayoutBinding((ConstraintLayout) view, navigationMenuIcon1,
          navigationMenuIcon2);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AlohaNavbarMenuViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlohaNavbarMenuViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent still supplies layout params. Attaching is then done by
    // addView, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.aloha_navbar_menu_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
