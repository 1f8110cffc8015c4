/*
 * Binds the tile layout's main icon, main image, medium container, badge, secondary icon and text
 * view. The layout is inflated directly into a required parent, and the parent is bound as the
 * root, so getRoot returns the caller's ViewGroup. bind can also be called on any view whose
 * subtree holds all six IDs.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.badge.AlohaNotificationBadge;
import com.obvaria.asphalt.aloha.icon.AlohaIconView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;

public final class AsphaltAlohaTileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlohaIconView mainIconView;

  @NonNull
  public final ImageView mainImageView;

  @NonNull
  public final RelativeLayout mediumTileContainer;

  @NonNull
  public final AlohaNotificationBadge phBadge;

  @NonNull
  public final AlohaIconView phIcon;

  @NonNull
  public final AlohaTextView tvText;

  private AsphaltAlohaTileBinding(@NonNull View rootView, @NonNull AlohaIconView mainIconView,
      @NonNull ImageView mainImageView, @NonNull RelativeLayout mediumTileContainer,
      @NonNull AlohaNotificationBadge phBadge, @NonNull AlohaIconView phIcon,
      @NonNull AlohaTextView tvText) {
    this.rootView = rootView;
    this.mainIconView = mainIconView;
    this.mainImageView = mainImageView;
    this.mediumTileContainer = mediumTileContainer;
    this.phBadge = phBadge;
    this.phIcon = phIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AsphaltAlohaTileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException labelled "parent" rather than passing null to the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the layout's views into parent.
    inflater.inflate(R.layout.asphalt_aloha_tile, parent);
    // The six children are then searched for in the whole parent, so the root here is the caller's
    // container rather than a view from this layout.
    return bind(parent);
  }

  @NonNull
  public static AsphaltAlohaTileBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is main icon, main image, container, badge, ph icon, then text. With both
    // ph_badge and tv_text absent, the message names ph_badge, the first to come back null.
    missingId: {
      id = R.id.main_icon_view;
      AlohaIconView mainIconView = rootView.findViewById(id);
      if (mainIconView == null) {
        break missingId;
      }

      id = R.id.main_image_view;
      ImageView mainImageView = rootView.findViewById(id);
      if (mainImageView == null) {
        break missingId;
      }

      id = R.id.medium_tile_container;
      RelativeLayout mediumTileContainer = rootView.findViewById(id);
      if (mediumTileContainer == null) {
        break missingId;
      }

      id = R.id.ph_badge;
      AlohaNotificationBadge phBadge = rootView.findViewById(id);
      if (phBadge == null) {
        break missingId;
      }

      id = R.id.ph_icon;
      AlohaIconView phIcon = rootView.findViewById(id);
      if (phIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AlohaTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View type is accepted as the root.
      return new AsphaltAlohaTileBinding(rootView, mainIconView, mainImageView, mediumTileContainer,
          phBadge, phIcon, tvText);
    }
    // Turns the failed ID into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
