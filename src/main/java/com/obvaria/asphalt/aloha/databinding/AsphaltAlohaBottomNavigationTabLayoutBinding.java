/*
 * Binds one bottom navigation tab layout, whose ConstraintLayout root contains a notification
 * badge, a static icon, an animated icon, a spotlight image and a title. bind checks the five
 * children in a fixed order, picks up the root itself as bottomNavigationTabLayout partway
 * through, and either builds a fully populated binding or throws naming the first absent ID. Both
 * inflate overloads inflate the tab layout and end in bind.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.icon.AlohaAnimatedIconView;
import com.obvaria.asphalt.aloha.icon.AlohaIconView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;

public final class AsphaltAlohaBottomNavigationTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomNavigationNotificationBadge;

  /**
   * Both this animated icon and bottomNavigationTabIcon are required, and bind fails if either is
   * missing from the layout.
   */
  @NonNull
  public final AlohaAnimatedIconView bottomNavigationTabAnimatedIcon;

  @NonNull
  public final AlohaIconView bottomNavigationTabIcon;

  /**
   * Same object as rootView, set from the bound root rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout bottomNavigationTabLayout;

  @NonNull
  public final ImageView bottomNavigationTabSpotlight;

  @NonNull
  public final AlohaTextView bottomNavigationTabTitle;

  private AsphaltAlohaBottomNavigationTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomNavigationNotificationBadge,
      @NonNull AlohaAnimatedIconView bottomNavigationTabAnimatedIcon,
      @NonNull AlohaIconView bottomNavigationTabIcon,
      @NonNull ConstraintLayout bottomNavigationTabLayout,
      @NonNull ImageView bottomNavigationTabSpotlight,
      @NonNull AlohaTextView bottomNavigationTabTitle) {
    this.rootView = rootView;
    this.bottomNavigationNotificationBadge = bottomNavigationNotificationBadge;
    this.bottomNavigationTabAnimatedIcon = bottomNavigationTabAnimatedIcon;
    this.bottomNavigationTabIcon = bottomNavigationTabIcon;
    this.bottomNavigationTabLayout = bottomNavigationTabLayout;
    this.bottomNavigationTabSpotlight = bottomNavigationTabSpotlight;
    this.bottomNavigationTabTitle = bottomNavigationTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsphaltAlohaBottomNavigationTabLayoutBinding bind(@NonNull View view) {
    int id;
    // Each check sets id first and breaks out on null. The code after this block runs only in that
    // case and reads id to name the missing view.
    missingId: {
      id = R.id.bottom_navigation_notification_badge;
      ImageView bottomNavigationNotificationBadge = (ImageView) view.findViewById(id);
      if (bottomNavigationNotificationBadge == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_tab_animated_icon;
      // The cast checks the type only when a view is found. A null result passes the cast and is
      // caught by the test below.
      AlohaAnimatedIconView bottomNavigationTabAnimatedIcon = (AlohaAnimatedIconView) view.findViewById(id);
      if (bottomNavigationTabAnimatedIcon == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_tab_icon;
      AlohaIconView bottomNavigationTabIcon = (AlohaIconView) view.findViewById(id);
      if (bottomNavigationTabIcon == null) {
        break missingId;
      }

      // This cast comes after three lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once the badge and both icons have been found.
      ConstraintLayout bottomNavigationTabLayout = (ConstraintLayout) view;

      id = R.id.bottom_navigation_tab_spotlight;
      ImageView bottomNavigationTabSpotlight = (ImageView) view.findViewById(id);
      if (bottomNavigationTabSpotlight == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_tab_title;
      AlohaTextView bottomNavigationTabTitle = (AlohaTextView) view.findViewById(id);
      if (bottomNavigationTabTitle == null) {
        break missingId;
      }

      return new AsphaltAlohaBottomNavigationTabLayoutBinding((ConstraintLayout) view,
          bottomNavigationNotificationBadge, bottomNavigationTabAnimatedIcon,
          bottomNavigationTabIcon, bottomNavigationTabLayout, bottomNavigationTabSpotlight,
          bottomNavigationTabTitle);
    }
    // getResourceName returns the ID in package:type/entry form, so the message identifies the
    // view by name rather than by number.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AsphaltAlohaBottomNavigationTabLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsphaltAlohaBottomNavigationTabLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the tab root. addView does the attaching and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.asphalt_aloha_bottom_navigation_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
