/*
 * Binds the slider layout: a ConstraintLayout root holding a Material RangeSlider, a FrameLayout,
 * left and right LinearLayouts, and an icon and a label for each side. inflate creates the tree
 * and passes it to bind, which looks up all eight children by ID in a fixed order. bind either
 * returns a binding with every field set or throws naming the first absent ID. No field here
 * aliases the root; each one comes from a lookup.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.icon.AlohaIconView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.google.android.material.slider.RangeSlider;

public final class AsphaltAlohaSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final FrameLayout slider;

  @NonNull
  public final AlohaIconView sliderIconLeft;

  @NonNull
  public final AlohaIconView sliderIconRight;

  @NonNull
  public final AlohaTextView sliderLabelLeft;

  @NonNull
  public final AlohaTextView sliderLabelRight;

  @NonNull
  public final LinearLayout sliderLeft;

  @NonNull
  public final LinearLayout sliderRight;

  private AsphaltAlohaSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RangeSlider rangeSlider, @NonNull FrameLayout slider,
      @NonNull AlohaIconView sliderIconLeft, @NonNull AlohaIconView sliderIconRight,
      @NonNull AlohaTextView sliderLabelLeft, @NonNull AlohaTextView sliderLabelRight,
      @NonNull LinearLayout sliderLeft, @NonNull LinearLayout sliderRight) {
    this.rootView = rootView;
    this.rangeSlider = rangeSlider;
    this.slider = slider;
    this.sliderIconLeft = sliderIconLeft;
    this.sliderIconRight = sliderIconRight;
    this.sliderLabelLeft = sliderLabelLeft;
    this.sliderLabelRight = sliderLabelRight;
    this.sliderLeft = sliderLeft;
    this.sliderRight = sliderRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsphaltAlohaSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root carries no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsphaltAlohaSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only shapes layout params. Attachment is a separate addView, so the
    // binding wraps the slider root rather than parent, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.asphalt_aloha_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsphaltAlohaSliderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run rangeSlider, slider, icons, labels, then the side containers. A layout missing
    // both sliderLabelLeft and sliderRight reports sliderLabelLeft, because id is set before each
    // search and the block exits at the first null.
    missingId: {
      id = R.id.rangeSlider;
      RangeSlider rangeSlider = rootView.findViewById(id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.slider;
      FrameLayout slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.sliderIconLeft;
      AlohaIconView sliderIconLeft = rootView.findViewById(id);
      if (sliderIconLeft == null) {
        break missingId;
      }

      id = R.id.sliderIconRight;
      AlohaIconView sliderIconRight = rootView.findViewById(id);
      if (sliderIconRight == null) {
        break missingId;
      }

      id = R.id.sliderLabelLeft;
      AlohaTextView sliderLabelLeft = rootView.findViewById(id);
      if (sliderLabelLeft == null) {
        break missingId;
      }

      id = R.id.sliderLabelRight;
      AlohaTextView sliderLabelRight = rootView.findViewById(id);
      if (sliderLabelRight == null) {
        break missingId;
      }

      id = R.id.sliderLeft;
      LinearLayout sliderLeft = rootView.findViewById(id);
      if (sliderLeft == null) {
        break missingId;
      }

      id = R.id.sliderRight;
      LinearLayout sliderRight = rootView.findViewById(id);
      if (sliderRight == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of the wrong type raises
      // ClassCastException rather than the missing-ID error.
      return new AsphaltAlohaSliderBinding((ConstraintLayout) rootView, rangeSlider, slider,
          sliderIconLeft, sliderIconRight, sliderLabelLeft, sliderLabelRight, sliderLeft,
          sliderRight);
    }
    // Resolves the failed int ID to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
