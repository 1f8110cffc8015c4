/*
 * Binds the navigation bar layout, whose root is an AlohaShadowLayout, to typed fields. The fields
 * cover the contextual action button, the divider, the back icon with its group and space, the
 * menu and title containers, and the inner ConstraintLayout. Inflation passes the new root to
 * bind, which resolves each child by ID, throws naming the first absent one, and otherwise builds
 * the binding. navbarShadow is the root itself, so getRoot and that field return one object.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.divider.AlohaDivider;
import com.obvaria.asphalt.aloha.icon.AlohaIconView;

public final class AsphaltAlohaNavbarBinding implements ViewBinding {
  /**
   * Typed as AlohaShadowLayout, so bind requires the passed root to be of that class.
   */
  @NonNull
  private final com.obvaria.asphalt.aloha.shadow.AlohaShadowLayout rootView;

  @NonNull
  public final com.obvaria.asphalt.aloha.button.AlohaButton navbarContextualAction;

  @NonNull
  public final AlohaDivider navbarDivider;

  /**
   * Same object as rootView; it is not a child found by ID.
   */
  @NonNull
  public final com.obvaria.asphalt.aloha.shadow.AlohaShadowLayout navbarShadow;

  @NonNull
  public final AlohaIconView navigationBack;

  @NonNull
  public final Group navigationBackGroup;

  @NonNull
  public final Space navigationBackSpace;

  @NonNull
  public final FrameLayout navigationMenuContainer;

  /**
   * Found by ID below the root, unlike the root-typed fields, so it is a child ConstraintLayout
   * and can be reported missing.
   */
  @NonNull
  public final ConstraintLayout navigationRoot;

  @NonNull
  public final FrameLayout titleViewContainer;

  private AsphaltAlohaNavbarBinding(
      @NonNull com.obvaria.asphalt.aloha.shadow.AlohaShadowLayout rootView,
      @NonNull com.obvaria.asphalt.aloha.button.AlohaButton navbarContextualAction,
      @NonNull AlohaDivider navbarDivider,
      @NonNull com.obvaria.asphalt.aloha.shadow.AlohaShadowLayout navbarShadow,
      @NonNull AlohaIconView navigationBack, @NonNull Group navigationBackGroup,
      @NonNull Space navigationBackSpace, @NonNull FrameLayout navigationMenuContainer,
      @NonNull ConstraintLayout navigationRoot, @NonNull FrameLayout titleViewContainer) {
    this.rootView = rootView;
    this.navbarContextualAction = navbarContextualAction;
    this.navbarDivider = navbarDivider;
    this.navbarShadow = navbarShadow;
    this.navigationBack = navigationBack;
    this.navigationBackGroup = navigationBackGroup;
    this.navigationBackSpace = navigationBackSpace;
    this.navigationMenuContainer = navigationMenuContainer;
    this.navigationRoot = navigationRoot;
    this.titleViewContainer = titleViewContainer;
  }

  @Override
  @NonNull
  public com.obvaria.asphalt.aloha.shadow.AlohaShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsphaltAlohaNavbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsphaltAlohaNavbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the shadow-layout root itself, which is the
    // view bind casts. With true it would return the parent, and the cast would fail unless the
    // parent were also that class.
    View root = inflater.inflate(R.layout.asphalt_aloha_navbar, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * IDs are checked in field order. The first null breaks out with id set, and the code after the
   * block reports that ID by resource name.
   */
  @NonNull
  public static AsphaltAlohaNavbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navbar_contextual_action;
      com.obvaria.asphalt.aloha.button.AlohaButton navbarContextualAction = (com.obvaria.asphalt.aloha.button.AlohaButton) rootView.findViewById(id);
      if (navbarContextualAction == null) {
        break missingId;
      }

      id = R.id.navbar_divider;
      AlohaDivider navbarDivider = (AlohaDivider) rootView.findViewById(id);
      if (navbarDivider == null) {
        break missingId;
      }

      // Taken from the root between two lookups, so it has no lookup and never breaks out. A root
      // of another class throws ClassCastException here, before the back icon is checked.
      com.obvaria.asphalt.aloha.shadow.AlohaShadowLayout navbarShadow = (com.obvaria.asphalt.aloha.shadow.AlohaShadowLayout) rootView;

      id = R.id.navigation_back;
      AlohaIconView navigationBack = (AlohaIconView) rootView.findViewById(id);
      if (navigationBack == null) {
        break missingId;
      }

      id = R.id.navigation_back_group;
      Group navigationBackGroup = (Group) rootView.findViewById(id);
      if (navigationBackGroup == null) {
        break missingId;
      }

      id = R.id.navigation_back_space;
      Space navigationBackSpace = (Space) rootView.findViewById(id);
      if (navigationBackSpace == null) {
        break missingId;
      }

      id = R.id.navigation_menu_container;
      FrameLayout navigationMenuContainer = (FrameLayout) rootView.findViewById(id);
      if (navigationMenuContainer == null) {
        break missingId;
      }

      id = R.id.navigation_root;
      ConstraintLayout navigationRoot = (ConstraintLayout) rootView.findViewById(id);
      if (navigationRoot == null) {
        break missingId;
      }

      id = R.id.title_view_container;
      FrameLayout titleViewContainer = (FrameLayout) rootView.findViewById(id);
      if (titleViewContainer == null) {
        break missingId;
      }

      return new AsphaltAlohaNavbarBinding((com.obvaria.asphalt.aloha.shadow.AlohaShadowLayout) rootView, navbarContextualAction, navbarDivider, navbarShadow, navigationBack, navigationBackGroup, navigationBackSpace, navigationMenuContainer, navigationRoot, titleViewContainer);
    }
    // For example, if only title_view_container is absent, every earlier check passes and the
    // message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
