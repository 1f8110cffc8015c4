/*
 * Binds the pin keyboard layout, whose root is a RelativeLayout holding one required
 * AlohaKeyboard. The inflate methods build the view tree and pass it to bind, which checks the
 * child and wraps the tree.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.keyboard.AlohaKeyboard;

public final class AsphaltAlohaPinInputfieldKeyboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlohaKeyboard pinKeyboard;

  private AsphaltAlohaPinInputfieldKeyboardBinding(@NonNull RelativeLayout rootView,
      @NonNull AlohaKeyboard pinKeyboard) {
    this.rootView = rootView;
    this.pinKeyboard = pinKeyboard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsphaltAlohaPinInputfieldKeyboardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, so the root gets no parent layout params and is not added to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsphaltAlohaPinInputfieldKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. Attachment, when asked for, happens through
    // addView, so the value handed to bind is the inflated view and not parent.
    View root = inflater.inflate(R.layout.asphalt_aloha_pin_inputfield_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsphaltAlohaPinInputfieldKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, reaching the code after this block always means pin_keyboard was not
    // found under rootView.
    missingId: {
      id = R.id.pin_keyboard;
      AlohaKeyboard pinKeyboard = rootView.findViewById(id);
      if (pinKeyboard == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new AsphaltAlohaPinInputfieldKeyboardBinding((RelativeLayout) rootView, pinKeyboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
