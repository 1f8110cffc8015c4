/*
 * Binds the PIN input layout after it is inflated directly into a given parent. It exposes the PIN
 * edit text and the AlohaInputField, both found beneath that parent. The parent becomes the
 * binding root, so getRoot returns the caller's container.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.inputfield.AlohaInputField;
import com.obvaria.asphalt.aloha.inputfield.internal.AlohaPinInputEditText;

public final class AsphaltAlohaPinInputFieldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlohaPinInputEditText pinInputEditText;

  @NonNull
  public final AlohaInputField pinInputInputField;

  private AsphaltAlohaPinInputFieldBinding(@NonNull View rootView,
      @NonNull AlohaPinInputEditText pinInputEditText,
      @NonNull AlohaInputField pinInputInputField) {
    this.rootView = rootView;
    this.pinInputEditText = pinInputEditText;
    this.pinInputInputField = pinInputInputField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AsphaltAlohaPinInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check: the two-argument inflate only attaches when parent is non-null, and
    // bind then uses parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.asphalt_aloha_pin_input_field, parent);
    // parent is bound rather than the inflate result, so the lookups search the whole parent,
    // including any views it already held.
    return bind(parent);
  }

  @NonNull
  public static AsphaltAlohaPinInputFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The edit text is checked first, so if both views are absent the exception names
      // pin_input_edit_text.
      id = R.id.pin_input_edit_text;
      AlohaPinInputEditText pinInputEditText = (AlohaPinInputEditText) rootView.findViewById(id);
      if (pinInputEditText == null) {
        break missingId;
      }

      id = R.id.pin_input_input_field;
      AlohaInputField pinInputInputField = (AlohaInputField) rootView.findViewById(id);
      if (pinInputInputField == null) {
        break missingId;
      }

      return new AsphaltAlohaPinInputFieldBinding(rootView, pinInputEditText, pinInputInputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
