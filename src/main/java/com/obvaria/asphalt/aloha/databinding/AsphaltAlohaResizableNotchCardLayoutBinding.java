/*
 * Binds the resizable notch card layout: a CardRootViewGroupWithBackdrop root containing a shadow
 * layout, a content container and a notch image. Both inflate paths run bind, which looks up the
 * three children in a fixed order and reuses the root for the cardRoot field. bind either returns
 * a fully populated binding or throws naming the first missing ID.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.card.internal.CardContentContainer;
import com.obvaria.asphalt.aloha.card.internal.CardRootViewGroupWithBackdrop;
import com.obvaria.asphalt.aloha.shadow.AlohaShadowLayout;

public final class AsphaltAlohaResizableNotchCardLayoutBinding implements ViewBinding {
  @NonNull
  private final CardRootViewGroupWithBackdrop rootView;

  @NonNull
  public final CardContentContainer cardContentContainer;

  @NonNull
  public final AlohaShadowLayout cardContentContainerRoot;

  /**
   * Always the same object as rootView, exposed under a layout-specific name.
   */
  @NonNull
  public final CardRootViewGroupWithBackdrop cardRoot;

  @NonNull
  public final ImageView notch;

  private AsphaltAlohaResizableNotchCardLayoutBinding(
      @NonNull CardRootViewGroupWithBackdrop rootView,
      @NonNull CardContentContainer cardContentContainer,
      @NonNull AlohaShadowLayout cardContentContainerRoot,
      @NonNull CardRootViewGroupWithBackdrop cardRoot, @NonNull ImageView notch) {
    this.rootView = rootView;
    this.cardContentContainer = cardContentContainer;
    this.cardContentContainerRoot = cardContentContainerRoot;
    this.cardRoot = cardRoot;
    this.notch = notch;
  }

  @Override
  @NonNull
  public CardRootViewGroupWithBackdrop getRoot() {
    return rootView;
  }

  @NonNull
  public static AsphaltAlohaResizableNotchCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsphaltAlohaResizableNotchCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, comes back. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.asphalt_aloha_resizable_notch_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsphaltAlohaResizableNotchCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content container, then shadow root, then notch. If both the container and the
    // notch are absent, id still holds card_content_container when the break fires, so that is the
    // name reported.
    missingId: {
      id = R.id.card_content_container;
      CardContentContainer cardContentContainer = rootView.findViewById(id);
      if (cardContentContainer == null) {
        break missingId;
      }

      id = R.id.card_content_container_root;
      AlohaShadowLayout cardContentContainerRoot = rootView.findViewById(id);
      if (cardContentContainerRoot == null) {
        break missingId;
      }

      // The cast sits between lookups but fails only on a root of another type, raising
      // ClassCastException instead of the missing-ID error.
      CardRootViewGroupWithBackdrop cardRoot = (CardRootViewGroupWithBackdrop) rootView;

      id = R.id.notch;
      ImageView notch = rootView.findViewById(id);
      if (notch == null) {
        break missingId;
      }

      return new AsphaltAlohaResizableNotchCardLayoutBinding((CardRootViewGroupWithBackdrop) rootView,
          cardContentContainer, cardContentContainerRoot, cardRoot, notch);
    }
    // Converts the stored int ID to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
