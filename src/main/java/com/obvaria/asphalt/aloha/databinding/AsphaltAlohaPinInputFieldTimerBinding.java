/*
 * Wraps the inflated pin input timer layout and exposes its root constraint layout, spinner and
 * text view as typed fields. Callers can inflate the layout through either inflate method, both of
 * which end in bind, or they can call bind on a view they already have. bind checks each required
 * child and throws if one is missing, so a constructed binding never holds a null field.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.indicator.AlohaSpinner;
import com.obvaria.asphalt.aloha.text.AlohaTextView;

public final class AsphaltAlohaPinInputFieldTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by looking up
   * an ID.
   */
  @NonNull
  public final ConstraintLayout pinInputTimer;

  @NonNull
  public final AlohaSpinner pinInputTimerProgress;

  @NonNull
  public final AlohaTextView pinInputTimerText;

  private AsphaltAlohaPinInputFieldTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pinInputTimer, @NonNull AlohaSpinner pinInputTimerProgress,
      @NonNull AlohaTextView pinInputTimerText) {
    this.rootView = rootView;
    this.pinInputTimer = pinInputTimer;
    this.pinInputTimerProgress = pinInputTimerProgress;
    this.pinInputTimerText = pinInputTimerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsphaltAlohaPinInputFieldTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsphaltAlohaPinInputFieldTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the layout params while still
    // returning the inflated root rather than parent. Attaching is done separately below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.asphalt_aloha_pin_input_field_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsphaltAlohaPinInputFieldTimerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing child. If pin_input_timer_progress is absent, the error names it even when the text
    // view is missing too.
    missingId: {
      // Casts the root itself, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child lookup.
      ConstraintLayout pinInputTimer = (ConstraintLayout) rootView;

      id = R.id.pin_input_timer_progress;
      AlohaSpinner pinInputTimerProgress = rootView.findViewById(id);
      if (pinInputTimerProgress == null) {
        break missingId;
      }

      id = R.id.pin_input_timer_text;
      AlohaTextView pinInputTimerText = rootView.findViewById(id);
      if (pinInputTimerText == null) {
        break missingId;
      }

      return new AsphaltAlohaPinInputFieldTimerBinding((ConstraintLayout) rootView, pinInputTimer,
          pinInputTimerProgress, pinInputTimerText);
    }
    // getResourceName turns the int ID into its package:id/name form so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
