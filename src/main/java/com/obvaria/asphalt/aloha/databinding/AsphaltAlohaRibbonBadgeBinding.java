/*
 * Binds the ribbon badge layout: a RelativeLayout root holding fold, overlay and icon images on
 * both sides, a content LinearLayout and a text view. inflate builds the tree and hands it to
 * bind, which checks eight children in order and aliases the root as rlRibbonBadgeRoot. bind
 * either returns a binding whose fields are all non-null or throws naming the first missing ID.
 * Callers can also bind a tree inflated elsewhere, as long as its root is a RelativeLayout.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.text.AlohaTextView;

public final class AsphaltAlohaRibbonBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRibbonFoldLeft;

  @NonNull
  public final ImageView ivRibbonFoldOverlayLeft;

  @NonNull
  public final ImageView ivRibbonFoldOverlayRight;

  @NonNull
  public final ImageView ivRibbonFoldRight;

  @NonNull
  public final ImageView ivRibbonIconLeft;

  @NonNull
  public final ImageView ivRibbonIconRight;

  @NonNull
  public final LinearLayout llContentRibbonBadgeRoot;

  /**
   * Alias of rootView, filled by casting in bind rather than by ID lookup.
   */
  @NonNull
  public final RelativeLayout rlRibbonBadgeRoot;

  @NonNull
  public final AlohaTextView tvText;

  private AsphaltAlohaRibbonBadgeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRibbonFoldLeft, @NonNull ImageView ivRibbonFoldOverlayLeft,
      @NonNull ImageView ivRibbonFoldOverlayRight, @NonNull ImageView ivRibbonFoldRight,
      @NonNull ImageView ivRibbonIconLeft, @NonNull ImageView ivRibbonIconRight,
      @NonNull LinearLayout llContentRibbonBadgeRoot, @NonNull RelativeLayout rlRibbonBadgeRoot,
      @NonNull AlohaTextView tvText) {
    this.rootView = rootView;
    this.ivRibbonFoldLeft = ivRibbonFoldLeft;
    this.ivRibbonFoldOverlayLeft = ivRibbonFoldOverlayLeft;
    this.ivRibbonFoldOverlayRight = ivRibbonFoldOverlayRight;
    this.ivRibbonFoldRight = ivRibbonFoldRight;
    this.ivRibbonIconLeft = ivRibbonIconLeft;
    this.ivRibbonIconRight = ivRibbonIconRight;
    this.llContentRibbonBadgeRoot = llContentRibbonBadgeRoot;
    this.rlRibbonBadgeRoot = rlRibbonBadgeRoot;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsphaltAlohaRibbonBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsphaltAlohaRibbonBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is separate, so bind receives the inflated
    // badge root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.asphalt_aloha_ribbon_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsphaltAlohaRibbonBadgeBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten just before each findViewById, so on a break it holds the ID that failed.
    // For example, with both overlay images missing, the message names iv_ribbon_fold_overlay_left
    // because it is checked first.
    missingId: {
      id = R.id.iv_ribbon_fold_left;
      ImageView ivRibbonFoldLeft = rootView.findViewById(id);
      if (ivRibbonFoldLeft == null) {
        break missingId;
      }

      id = R.id.iv_ribbon_fold_overlay_left;
      ImageView ivRibbonFoldOverlayLeft = rootView.findViewById(id);
      if (ivRibbonFoldOverlayLeft == null) {
        break missingId;
      }

      id = R.id.iv_ribbon_fold_overlay_right;
      ImageView ivRibbonFoldOverlayRight = rootView.findViewById(id);
      if (ivRibbonFoldOverlayRight == null) {
        break missingId;
      }

      id = R.id.iv_ribbon_fold_right;
      ImageView ivRibbonFoldRight = rootView.findViewById(id);
      if (ivRibbonFoldRight == null) {
        break missingId;
      }

      id = R.id.iv_ribbon_icon_left;
      ImageView ivRibbonIconLeft = rootView.findViewById(id);
      if (ivRibbonIconLeft == null) {
        break missingId;
      }

      id = R.id.iv_ribbon_icon_right;
      ImageView ivRibbonIconRight = rootView.findViewById(id);
      if (ivRibbonIconRight == null) {
        break missingId;
      }

      id = R.id.ll_content_ribbon_badge_root;
      LinearLayout llContentRibbonBadgeRoot = rootView.findViewById(id);
      if (llContentRibbonBadgeRoot == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after the first
      // seven lookups have already succeeded.
      RelativeLayout rlRibbonBadgeRoot = (RelativeLayout) rootView;

      // The text view is the last child checked, so it is reported missing only when every image
      // and the content layout were found.
      id = R.id.tv_text;
      AlohaTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new AsphaltAlohaRibbonBadgeBinding((RelativeLayout) rootView, ivRibbonFoldLeft,
          ivRibbonFoldOverlayLeft, ivRibbonFoldOverlayRight, ivRibbonFoldRight, ivRibbonIconLeft,
          ivRibbonIconRight, llContentRibbonBadgeRoot, rlRibbonBadgeRoot, tvText);
    }
    // getResourceName gives the package:id/name form for the exception text. The thrown type is
    // NullPointerException rather than a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
