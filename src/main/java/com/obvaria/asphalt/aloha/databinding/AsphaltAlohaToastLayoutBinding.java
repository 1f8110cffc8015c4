/*
 * Binds the toast layout, a LinearLayout root holding an image and a text view. Both inflate
 * methods produce the root and pass it to bind, which finds the two children and reuses the root
 * as llToastContainer. bind returns the binding or throws naming the missing ID.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.text.AlohaTextView;

public final class AsphaltAlohaToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToast;

  /**
   * Same object as rootView, taken by cast in bind.
   */
  @NonNull
  public final LinearLayout llToastContainer;

  @NonNull
  public final AlohaTextView tvToast;

  private AsphaltAlohaToastLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivToast, @NonNull LinearLayout llToastContainer,
      @NonNull AlohaTextView tvToast) {
    this.rootView = rootView;
    this.ivToast = ivToast;
    this.llToastContainer = llToastContainer;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsphaltAlohaToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsphaltAlohaToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the result. With attachToParent true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.asphalt_aloha_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsphaltAlohaToastLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched when a break happens, so iv_toast is reported when both
    // children are absent.
    missingId: {
      id = R.id.iv_toast;
      ImageView ivToast = rootView.findViewById(id);
      if (ivToast == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after iv_toast has been
      // found.
      LinearLayout llToastContainer = (LinearLayout) rootView;

      id = R.id.tv_toast;
      AlohaTextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      return new AsphaltAlohaToastLayoutBinding((LinearLayout) rootView, ivToast, llToastContainer,
          tvToast);
    }
    // Resolves the int ID into package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
