/*
 * Binds the keypad layout to final typed fields: eleven text keys, four operator keys, a delete
 * icon and the root container. The inflate overloads create the layout and hand the root to bind.
 * bind finds each child by ID in order, throws on the first one that is absent, and otherwise
 * builds the binding through the private constructor. The key fields follow the sorted ID names,
 * so key10 and key11 come between key1 and key2 in the fields, the parameters and the lookups
 * alike.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.text.AlohaTextView;

public final class AsphaltAlohaKeyboardBinding implements ViewBinding {
  /**
   * Root returned by getRoot; keyboardRootContainer refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlohaTextView key1;

  @NonNull
  public final AlohaTextView key10;

  @NonNull
  public final AlohaTextView key11;

  @NonNull
  public final AlohaTextView key2;

  @NonNull
  public final AlohaTextView key3;

  @NonNull
  public final AlohaTextView key4;

  @NonNull
  public final AlohaTextView key5;

  @NonNull
  public final AlohaTextView key6;

  @NonNull
  public final AlohaTextView key7;

  @NonNull
  public final AlohaTextView key8;

  @NonNull
  public final AlohaTextView key9;

  @NonNull
  public final ImageView keyDelete;

  @NonNull
  public final AlohaTextView keyOperatorAdd;

  @NonNull
  public final AlohaTextView keyOperatorDivide;

  @NonNull
  public final AlohaTextView keyOperatorMultiply;

  @NonNull
  public final AlohaTextView keyOperatorSubtract;

  /**
   * Alias of the root, taken directly in bind, so it is never reported as missing.
   */
  @NonNull
  public final ConstraintLayout keyboardRootContainer;

  /**
   * Parameter order must match the argument order in bind exactly. Nearly all parameters share the
   * AlohaTextView type, so swapping two would still compile but wire the wrong key to a field.
   */
  private AsphaltAlohaKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlohaTextView key1, @NonNull AlohaTextView key10, @NonNull AlohaTextView key11,
      @NonNull AlohaTextView key2, @NonNull AlohaTextView key3, @NonNull AlohaTextView key4,
      @NonNull AlohaTextView key5, @NonNull AlohaTextView key6, @NonNull AlohaTextView key7,
      @NonNull AlohaTextView key8, @NonNull AlohaTextView key9, @NonNull ImageView keyDelete,
      @NonNull AlohaTextView keyOperatorAdd, @NonNull AlohaTextView keyOperatorDivide,
      @NonNull AlohaTextView keyOperatorMultiply, @NonNull AlohaTextView keyOperatorSubtract,
      @NonNull ConstraintLayout keyboardRootContainer) {
    this.rootView = rootView;
    this.key1 = key1;
    this.key10 = key10;
    this.key11 = key11;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyDelete = keyDelete;
    this.keyOperatorAdd = keyOperatorAdd;
    this.keyOperatorDivide = keyOperatorDivide;
    this.keyOperatorMultiply = keyOperatorMultiply;
    this.keyOperatorSubtract = keyOperatorSubtract;
    this.keyboardRootContainer = keyboardRootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container-supplied layout parameters until the
   * caller attaches it.
   */
  @NonNull
  public static AsphaltAlohaKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsphaltAlohaKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // which is what bind expects. Attaching happens below if requested.
    View root = inflater.inflate(R.layout.asphalt_aloha_keyboard, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the keys in sorted-name order, so if both key_10 and key_2 are absent, the exception
   * names key_10 because it is checked first. A view that is present but has a non-matching class
   * fails on its cast instead.
   */
  @NonNull
  public static AsphaltAlohaKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.key_1;
      AlohaTextView key1 = (AlohaTextView) rootView.findViewById(id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key_10;
      AlohaTextView key10 = (AlohaTextView) rootView.findViewById(id);
      if (key10 == null) {
        break missingId;
      }

      id = R.id.key_11;
      AlohaTextView key11 = (AlohaTextView) rootView.findViewById(id);
      if (key11 == null) {
        break missingId;
      }

      id = R.id.key_2;
      AlohaTextView key2 = (AlohaTextView) rootView.findViewById(id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key_3;
      AlohaTextView key3 = (AlohaTextView) rootView.findViewById(id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key_4;
      AlohaTextView key4 = (AlohaTextView) rootView.findViewById(id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key_5;
      AlohaTextView key5 = (AlohaTextView) rootView.findViewById(id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key_6;
      AlohaTextView key6 = (AlohaTextView) rootView.findViewById(id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key_7;
      AlohaTextView key7 = (AlohaTextView) rootView.findViewById(id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key_8;
      AlohaTextView key8 = (AlohaTextView) rootView.findViewById(id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key_9;
      AlohaTextView key9 = (AlohaTextView) rootView.findViewById(id);
      if (key9 == null) {
        break missingId;
      }

      // The delete key is an ImageView rather than a text key, so its cast differs from the
      // others.
      id = R.id.key_delete;
      ImageView keyDelete = (ImageView) rootView.findViewById(id);
      if (keyDelete == null) {
        break missingId;
      }

      id = R.id.key_operator_add;
      AlohaTextView keyOperatorAdd = (AlohaTextView) rootView.findViewById(id);
      if (keyOperatorAdd == null) {
        break missingId;
      }

      id = R.id.key_operator_divide;
      AlohaTextView keyOperatorDivide = (AlohaTextView) rootView.findViewById(id);
      if (keyOperatorDivide == null) {
        break missingId;
      }

      id = R.id.key_operator_multiply;
      AlohaTextView keyOperatorMultiply = (AlohaTextView) rootView.findViewById(id);
      if (keyOperatorMultiply == null) {
        break missingId;
      }

      id = R.id.key_operator_subtract;
      AlohaTextView keyOperatorSubtract = (AlohaTextView) rootView.findViewById(id);
      if (keyOperatorSubtract == null) {
        break missingId;
      }

      // This casts the root rather than looking up a child. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout keyboardRootContainer = (ConstraintLayout) rootView;

      return new AsphaltAlohaKeyboardBinding((ConstraintLayout) rootView, key1, key10, key11, key2,
          key3, key4, key5, key6, key7, key8, key9, keyDelete, keyOperatorAdd, keyOperatorDivide,
          keyOperatorMultiply, keyOperatorSubtract, keyboardRootContainer);
    }
    // Reached only after a break, with id holding the first missing key's ID, which is turned into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
