/*
 * Binds the notch card layout: the root CardRootViewGroupWithBackdrop, the shadow layout and
 * content container inside it, and the notch image. The inflate overloads create the layout and
 * pass its root to bind. bind finds the three children by ID, throws naming the first absent one,
 * and otherwise builds the binding; cardRoot and rootView are the same object.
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

public final class AsphaltAlohaNotchCardLayoutBinding implements ViewBinding {
  @NonNull
  private final CardRootViewGroupWithBackdrop rootView;

  @NonNull
  public final CardContentContainer cardContentContainer;

  @NonNull
  public final AlohaShadowLayout cardContentContainerRoot;

  /**
   * Alias of the root, cast in bind and never looked up by ID.
   */
  @NonNull
  public final CardRootViewGroupWithBackdrop cardRoot;

  @NonNull
  public final ImageView notch;

  private AsphaltAlohaNotchCardLayoutBinding(@NonNull CardRootViewGroupWithBackdrop rootView,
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
  public static AsphaltAlohaNotchCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsphaltAlohaNotchCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card root, not the parent, is returned and passed to bind.
    // addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.asphalt_aloha_notch_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the content container first, then its shadow-layout holder, then the notch. For
   * example, if both containers are absent, the exception names card_content_container.
   */
  @NonNull
  public static AsphaltAlohaNotchCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_content_container;
      CardContentContainer cardContentContainer = (CardContentContainer) rootView.findViewById(id);
      if (cardContentContainer == null) {
        break missingId;
      }

      id = R.id.card_content_container_root;
      AlohaShadowLayout cardContentContainerRoot = (AlohaShadowLayout) rootView.findViewById(id);
      if (cardContentContainerRoot == null) {
        break missingId;
      }

      // A root of another class fails here with ClassCastException, before the notch is checked.
      CardRootViewGroupWithBackdrop cardRoot = (CardRootViewGroupWithBackdrop) rootView;

      id = R.id.notch;
      ImageView notch = (ImageView) rootView.findViewById(id);
      if (notch == null) {
        break missingId;
      }

      return new AsphaltAlohaNotchCardLayoutBinding((CardRootViewGroupWithBackdrop) rootView,
          cardContentContainer, cardContentContainerRoot, cardRoot, notch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
