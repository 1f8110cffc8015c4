/*
 * Binds the views of the input field layout to typed final fields, so callers can reach the clear
 * icon, label, error text, country picker pieces and edit-text container without repeated lookups.
 * Either inflate overload inflates the layout and passes the new root to bind. bind can also be
 * called alone on a view that is already inflated: it resolves each child by resource ID and then
 * calls the private constructor. A missing child makes bind throw, so it never returns a partial
 * binding.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.text.AlohaTextView;

public final class AsphaltAlohaInputFieldBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as inputFieldRoot,
   * because bind casts the passed root instead of looking it up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView inputFieldClear;

  @NonNull
  public final ConstraintLayout inputFieldContent;

  @NonNull
  public final AlohaTextView inputFieldCountryCode;

  @NonNull
  public final AppCompatImageView inputFieldCountryFlag;

  @NonNull
  public final LinearLayout inputFieldCountryPicker;

  @NonNull
  public final Group inputFieldCountryPickerGroup;

  @NonNull
  public final Space inputFieldCountryPickerSpace;

  @NonNull
  public final FrameLayout inputFieldEditTextContainer;

  @NonNull
  public final AlohaTextView inputFieldError;

  @NonNull
  public final Space inputFieldErrorTextSpace;

  @NonNull
  public final AlohaTextView inputFieldLabel;

  @NonNull
  public final View inputFieldLine;

  @NonNull
  public final AlohaTextView inputFieldRequiredMarker;

  /**
   * Alias of the root view, not a separate child. bind never looks it up by ID, so it cannot cause
   * a missing-view error.
   */
  @NonNull
  public final ConstraintLayout inputFieldRoot;

  private AsphaltAlohaInputFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView inputFieldClear, @NonNull ConstraintLayout inputFieldContent,
      @NonNull AlohaTextView inputFieldCountryCode,
      @NonNull AppCompatImageView inputFieldCountryFlag,
      @NonNull LinearLayout inputFieldCountryPicker, @NonNull Group inputFieldCountryPickerGroup,
      @NonNull Space inputFieldCountryPickerSpace,
      @NonNull FrameLayout inputFieldEditTextContainer, @NonNull AlohaTextView inputFieldError,
      @NonNull Space inputFieldErrorTextSpace, @NonNull AlohaTextView inputFieldLabel,
      @NonNull View inputFieldLine, @NonNull AlohaTextView inputFieldRequiredMarker,
      @NonNull ConstraintLayout inputFieldRoot) {
    this.rootView = rootView;
    this.inputFieldClear = inputFieldClear;
    this.inputFieldContent = inputFieldContent;
    this.inputFieldCountryCode = inputFieldCountryCode;
    this.inputFieldCountryFlag = inputFieldCountryFlag;
    this.inputFieldCountryPicker = inputFieldCountryPicker;
    this.inputFieldCountryPickerGroup = inputFieldCountryPickerGroup;
    this.inputFieldCountryPickerSpace = inputFieldCountryPickerSpace;
    this.inputFieldEditTextContainer = inputFieldEditTextContainer;
    this.inputFieldError = inputFieldError;
    this.inputFieldErrorTextSpace = inputFieldErrorTextSpace;
    this.inputFieldLabel = inputFieldLabel;
    this.inputFieldLine = inputFieldLine;
    this.inputFieldRequiredMarker = inputFieldRequiredMarker;
    this.inputFieldRoot = inputFieldRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it.
   */
  @NonNull
  public static AsphaltAlohaInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsphaltAlohaInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // parameters. With true, inflate would return the parent, and bind would receive the parent
    // instead of the layout's own root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.asphalt_aloha_input_field, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside the labelled block. The first lookup that
   * returns null breaks out with id still holding that child's ID, and the code after the block
   * turns that ID into a resource name for the exception. Each cast assumes the layout declares
   * that view with the matching class; otherwise a ClassCastException is thrown instead.
   */
  @NonNull
  public static AsphaltAlohaInputFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_field_clear;
      ImageView inputFieldClear = (ImageView) rootView.findViewById(id);
      if (inputFieldClear == null) {
        break missingId;
      }

      id = R.id.input_field_content;
      ConstraintLayout inputFieldContent = (ConstraintLayout) rootView.findViewById(id);
      if (inputFieldContent == null) {
        break missingId;
      }

      id = R.id.input_field_country_code;
      AlohaTextView inputFieldCountryCode = (AlohaTextView) rootView.findViewById(id);
      if (inputFieldCountryCode == null) {
        break missingId;
      }

      id = R.id.input_field_country_flag;
      AppCompatImageView inputFieldCountryFlag = (AppCompatImageView) rootView.findViewById(id);
      if (inputFieldCountryFlag == null) {
        break missingId;
      }

      id = R.id.input_field_country_picker;
      LinearLayout inputFieldCountryPicker = (LinearLayout) rootView.findViewById(id);
      if (inputFieldCountryPicker == null) {
        break missingId;
      }

      id = R.id.input_field_country_picker_group;
      Group inputFieldCountryPickerGroup = (Group) rootView.findViewById(id);
      if (inputFieldCountryPickerGroup == null) {
        break missingId;
      }

      id = R.id.input_field_country_picker_space;
      Space inputFieldCountryPickerSpace = (Space) rootView.findViewById(id);
      if (inputFieldCountryPickerSpace == null) {
        break missingId;
      }

      id = R.id.input_field_edit_text_container;
      FrameLayout inputFieldEditTextContainer = (FrameLayout) rootView.findViewById(id);
      if (inputFieldEditTextContainer == null) {
        break missingId;
      }

      id = R.id.input_field_error;
      AlohaTextView inputFieldError = (AlohaTextView) rootView.findViewById(id);
      if (inputFieldError == null) {
        break missingId;
      }

      id = R.id.input_field_error_text_space;
      Space inputFieldErrorTextSpace = (Space) rootView.findViewById(id);
      if (inputFieldErrorTextSpace == null) {
        break missingId;
      }

      id = R.id.input_field_label;
      AlohaTextView inputFieldLabel = (AlohaTextView) rootView.findViewById(id);
      if (inputFieldLabel == null) {
        break missingId;
      }

      id = R.id.input_field_line;
      // Kept as a plain View, so no cast is done and a view of any class with this ID is accepted.
      View inputFieldLine = rootView.findViewById(id);
      if (inputFieldLine == null) {
        break missingId;
      }

      id = R.id.input_field_required_marker;
      AlohaTextView inputFieldRequiredMarker = (AlohaTextView) rootView.findViewById(id);
      if (inputFieldRequiredMarker == null) {
        break missingId;
      }

      // The root itself is used here, so the root must be a ConstraintLayout. A different root
      // type fails here with ClassCastException, not with a missing-ID error.
      ConstraintLayout inputFieldRoot = (ConstraintLayout) rootView;

      return new AsphaltAlohaInputFieldBinding((ConstraintLayout) rootView, inputFieldClear,
          inputFieldContent, inputFieldCountryCode, inputFieldCountryFlag, inputFieldCountryPicker,
          inputFieldCountryPickerGroup, inputFieldCountryPickerSpace, inputFieldEditTextContainer,
          inputFieldError, inputFieldErrorTextSpace, inputFieldLabel, inputFieldLine,
          inputFieldRequiredMarker, inputFieldRoot);
    }
    // Reached only through a break. For example, if input_field_content is absent, id holds
    // R.id.input_field_content and the message ends with its full package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
