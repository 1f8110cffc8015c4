/*
 * Binds the navbar title layout. bind looks up the logo image, its Group and Space, and the title
 * and subtitle text views inside the given root, then hands them with the root to a private
 * constructor. The inflate overloads inflate the layout, optionally add it to a parent, and
 * delegate to bind, so every path to an instance goes through the same null checks.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.text.AlohaTextView;

public final class AlohaNavbarTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root itself rather than by ID lookup.
   */
  @NonNull
  public final ConstraintLayout navbarTitleView;

  @NonNull
  public final ImageView navigationLogo;

  @NonNull
  public final Group navigationLogoGroup;

  @NonNull
  public final Space navigationLogoSpace;

  @NonNull
  public final AlohaTextView navigationSubtitle;

  @NonNull
  public final AlohaTextView navigationTitle;

  private AlohaNavbarTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout navbarTitleView, @NonNull ImageView navigationLogo,
      @NonNull Group navigationLogoGroup, @NonNull Space navigationLogoSpace,
      @NonNull AlohaTextView navigationSubtitle, @NonNull AlohaTextView navigationTitle) {
    this.rootView = rootView;
    this.navbarTitleView = navbarTitleView;
    this.navigationLogo = navigationLogo;
    this.navigationLogoGroup = navigationLogoGroup;
    this.navigationLogoSpace = navigationLogoSpace;
    this.navigationSubtitle = navigationSubtitle;
    this.navigationTitle = navigationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlohaNavbarTitleViewBinding bind(@NonNull View view) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any missing-ID check runs.
    ConstraintLayout navbarTitleView = (ConstraintLayout) view;

    int id;
    // Lookups run in a fixed order and id always holds the ID being searched. For example, if both
    // logo and title were absent, the message would name navigation_logo, the first one checked.
    missingId: {
      id = R.id.navigation_logo;
      ImageView navigationLogo = (ImageView) view.findViewById(id);
      if (navigationLogo == null) {
        break missingId;
      }

      id = R.id.navigation_logo_group;
      Group navigationLogoGroup = (Group) view.findViewById(id);
      if (navigationLogoGroup == null) {
        break missingId;
      }

      id = R.id.navigation_logo_space;
      Space navigationLogoSpace = (Space) view.findViewById(id);
      if (navigationLogoSpace == null) {
        break missingId;
      }

      id = R.id.navigation_subtitle;
      AlohaTextView navigationSubtitle = (AlohaTextView) view.findViewById(id);
      if (navigationSubtitle == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      AlohaTextView navigationTitle = (AlohaTextView) view.findViewById(id);
      if (navigationTitle == null) {
        break missingId;
      }

      return new AlohaNavbarTitleViewBinding((ConstraintLayout) view, navbarTitleView,
          navigationLogo, navigationLogoGroup, navigationLogoSpace, navigationSubtitle,
          navigationTitle);
    }
    // Converts the failing numeric ID into its resource name, so the NullPointerException message
    // says which view the layout lacks.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AlohaNavbarTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlohaNavbarTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Inflating with attachToParent false and then
    // calling addView keeps bind working on the inflated root rather than on the parent.
    View root = inflater.inflate(R.layout.aloha_navbar_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
