/*
 * Binds the stepper's count switcher and its decrease and increase icons. The layout is inflated
 * straight into a caller-supplied parent, and that parent becomes the binding's root. That is why
 * the root is typed as a plain View and there is no inflate that works without a parent.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.icon.AlohaIconView;

public final class AsphaltAlohaStepperBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextSwitcher stepperCount;

  @NonNull
  public final AlohaIconView stepperDecrease;

  @NonNull
  public final AlohaIconView stepperIncrease;

  private AsphaltAlohaStepperBinding(@NonNull View rootView, @NonNull TextSwitcher stepperCount,
      @NonNull AlohaIconView stepperDecrease, @NonNull AlohaIconView stepperIncrease) {
    this.rootView = rootView;
    this.stepperCount = stepperCount;
    this.stepperDecrease = stepperDecrease;
    this.stepperIncrease = stepperIncrease;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AsphaltAlohaStepperBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a message naming it, before LayoutInflater
    // is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so the
    // children are then looked up under parent itself.
    inflater.inflate(R.layout.asphalt_aloha_stepper, parent);
    // Binding parent, not the inflate result, makes getRoot return the caller's container.
    return bind(parent);
  }

  @NonNull
  public static AsphaltAlohaStepperBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first missing child, checked in
    // the order count, decrease, increase.
    missingId: {
      id = R.id.stepper_count;
      TextSwitcher stepperCount = rootView.findViewById(id);
      if (stepperCount == null) {
        break missingId;
      }

      id = R.id.stepper_decrease;
      AlohaIconView stepperDecrease = rootView.findViewById(id);
      if (stepperDecrease == null) {
        break missingId;
      }

      id = R.id.stepper_increase;
      AlohaIconView stepperIncrease = rootView.findViewById(id);
      if (stepperIncrease == null) {
        break missingId;
      }

      return new AsphaltAlohaStepperBinding(rootView, stepperCount, stepperDecrease,
          stepperIncrease);
    }
    // Converts the missing int ID into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
