/*
 * Binds the notification badge, whose layout is inflated straight into a caller-supplied parent.
 * The parent then serves as the binding's root, and the badge text view is found beneath it.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.text.AlohaTextView;

public final class AsphaltAlohaNotificationBadgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlohaTextView tvNotificationText;

  private AsphaltAlohaNotificationBadgeBinding(@NonNull View rootView,
      @NonNull AlohaTextView tvNotificationText) {
    this.rootView = rootView;
    this.tvNotificationText = tvNotificationText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AsphaltAlohaNotificationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked explicitly despite the annotation, since the layout is attached into it
    // and it then becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.asphalt_aloha_notification_badge, parent);
    // The two-argument inflate attaches the layout to parent. bind therefore receives parent, and
    // getRoot returns that container rather than a view from the badge layout.
    return bind(parent);
  }

  @NonNull
  public static AsphaltAlohaNotificationBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_notification_text;
      AlohaTextView tvNotificationText = (AlohaTextView) rootView.findViewById(id);
      if (tvNotificationText == null) {
        break missingId;
      }

      return new AsphaltAlohaNotificationBadgeBinding(rootView, tvNotificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
