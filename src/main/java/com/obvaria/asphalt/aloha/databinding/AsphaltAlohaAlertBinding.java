/*
 * Binds the alert layout, whose FrameLayout root holds a RelativeLayout alert, a call-to-action
 * AlohaButton and an AlohaTextView. bind checks each required child by ID and throws an exception
 * naming the first one missing. The inflate overloads inflate the layout and delegate to bind.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.text.AlohaTextView;

public final class AsphaltAlohaAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout alert;

  /**
   * Not a child: this is the root FrameLayout itself, the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout alertLayout;

  @NonNull
  public final AlohaButton tvCta;

  @NonNull
  public final AlohaTextView tvText;

  private AsphaltAlohaAlertBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout alert,
      @NonNull FrameLayout alertLayout, @NonNull AlohaButton tvCta, @NonNull AlohaTextView tvText) {
    this.rootView = rootView;
    this.alert = alert;
    this.alertLayout = alertLayout;
    this.tvCta = tvCta;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsphaltAlohaAlertBinding bind(@NonNull View view) {
    int id;
    // id is reassigned before each lookup, so a break leaves the ID for which findViewById
    // returned null.
    missingId: {
      id = R.id.alert;
      RelativeLayout alert = (RelativeLayout) view.findViewById(id);
      if (alert == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot trigger the missing-ID path. A root of
      // another type throws ClassCastException here.
      FrameLayout alertLayout = (FrameLayout) view;

      id = R.id.tv_cta;
      AlohaButton tvCta = (AlohaButton) view.findViewById(id);
      if (tvCta == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AlohaTextView tvText = (AlohaTextView) view.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new AsphaltAlohaAlertBinding((FrameLayout) view, alert, alertLayout, tvCta, tvText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AsphaltAlohaAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsphaltAlohaAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the view passed to bind is the alert layout itself. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.asphalt_aloha_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
