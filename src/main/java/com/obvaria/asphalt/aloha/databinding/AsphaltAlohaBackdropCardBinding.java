/*
 * Binds the backdrop card layout. Its RelativeLayout root contains left and right icons, an
 * illustration, title and subtitle text, two inner RelativeLayouts and a Space. bind resolves
 * eight child views by ID in a fixed order, treats the root itself as backdropRoot, and passes all
 * of them to the private constructor. If any lookup returns null, it throws with that view's
 * resource name instead of building a binding. The inflate overloads inflate the card layout and
 * route through bind, so their result passes the same checks.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.icon.AlohaIconView;
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;

public final class AsphaltAlohaBackdropCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlohaIconView backdropIconLeft;

  @NonNull
  public final AlohaIconView backdropIconRight;

  @NonNull
  public final AlohaIllustrationView backdropIllustration;

  /**
   * Refers to the same RelativeLayout as rootView; it is not found by ID.
   */
  @NonNull
  public final RelativeLayout backdropRoot;

  @NonNull
  public final AlohaTextView backdropSubtitle;

  @NonNull
  public final AlohaTextView backdropTitle;

  @NonNull
  public final RelativeLayout leftIconIllustration;

  @NonNull
  public final RelativeLayout rlTextContainer;

  /**
   * bind requires this Space to be present, so it is non-null in every instance, like the other
   * views.
   */
  @NonNull
  public final Space spaceForCardOffset;

  private AsphaltAlohaBackdropCardBinding(@NonNull RelativeLayout rootView,
      @NonNull AlohaIconView backdropIconLeft, @NonNull AlohaIconView backdropIconRight,
      @NonNull AlohaIllustrationView backdropIllustration, @NonNull RelativeLayout backdropRoot,
      @NonNull AlohaTextView backdropSubtitle, @NonNull AlohaTextView backdropTitle,
      @NonNull RelativeLayout leftIconIllustration, @NonNull RelativeLayout rlTextContainer,
      @NonNull Space spaceForCardOffset) {
    this.rootView = rootView;
    this.backdropIconLeft = backdropIconLeft;
    this.backdropIconRight = backdropIconRight;
    this.backdropIllustration = backdropIllustration;
    this.backdropRoot = backdropRoot;
    this.backdropSubtitle = backdropSubtitle;
    this.backdropTitle = backdropTitle;
    this.leftIconIllustration = leftIconIllustration;
    this.rlTextContainer = rlTextContainer;
    this.spaceForCardOffset = spaceForCardOffset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsphaltAlohaBackdropCardBinding bind(@NonNull View view) {
    int id;
    // A failed lookup exits this labeled block early with break, and id still holds the ID just
    // searched, which the code after the block reports. On success the method returns from inside
    // the block, so the throw runs only on failure.
    missingId: {
      id = R.id.backdrop_icon_left;
      AlohaIconView backdropIconLeft = (AlohaIconView) view.findViewById(id);
      if (backdropIconLeft == null) {
        break missingId;
      }

      id = R.id.backdrop_icon_right;
      AlohaIconView backdropIconRight = (AlohaIconView) view.findViewById(id);
      if (backdropIconRight == null) {
        break missingId;
      }

      id = R.id.backdrop_illustration;
      AlohaIllustrationView backdropIllustration = (AlohaIllustrationView) view.findViewById(id);
      if (backdropIllustration == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so it never fails the null check. A root that is
      // not a RelativeLayout throws ClassCastException here, but only once the first three
      // children have been found.
      RelativeLayout backdropRoot = (RelativeLayout) view;

      id = R.id.backdrop_subtitle;
      AlohaTextView backdropSubtitle = (AlohaTextView) view.findViewById(id);
      if (backdropSubtitle == null) {
        break missingId;
      }

      id = R.id.backdrop_title;
      AlohaTextView backdropTitle = (AlohaTextView) view.findViewById(id);
      if (backdropTitle == null) {
        break missingId;
      }

      id = R.id.left_icon_illustration;
      RelativeLayout leftIconIllustration = (RelativeLayout) view.findViewById(id);
      if (leftIconIllustration == null) {
        break missingId;
      }

      id = R.id.rl_text_container;
      RelativeLayout rlTextContainer = (RelativeLayout) view.findViewById(id);
      if (rlTextContainer == null) {
        break missingId;
      }

      id = R.id.space_for_card_offset;
      Space spaceForCardOffset = (Space) view.findViewById(id);
      if (spaceForCardOffset == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as backdropRoot.
      return new AsphaltAlohaBackdropCardBinding((RelativeLayout) view, backdropIconLeft,
          backdropIconRight, backdropIllustration, backdropRoot, backdropSubtitle, backdropTitle,
          leftIconIllustration, rlTextContainer, spaceForCardOffset);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AsphaltAlohaBackdropCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsphaltAlohaBackdropCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added with addView when asked, so bind always runs on the card root
    // and not on parent.
    View root = inflater.inflate(R.layout.asphalt_aloha_backdrop_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
