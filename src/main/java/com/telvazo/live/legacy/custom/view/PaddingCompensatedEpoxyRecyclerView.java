/*
 * Builds on EpoxyRecyclerView so that fading edges are drawn at the view's outer bounds instead of
 * inside its padding. Because isPaddingOffsetRequired returns true, the framework widens the fade
 * region by the four offset getters. Each getter returns one padding value with the sign that
 * pushes its edge outward. The left fade is always off, and the right fade follows a flag set
 * through setRightFadingRequired.
 */
package com.telvazo.live.legacy.custom.view;

import app.support.AppUtils2;
import kotlin.jvm.internal.Intrinsics;
import app.support.LogHub;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * This class emulates the padding offset of the [RecyclerView] so as to cancel out the fading edge
 * applied by padding.
 */
public final class PaddingCompensatedEpoxyRecyclerView extends EpoxyRecyclerView {
  /**
   * Read on every draw by getRightFadingEdgeStrength; it starts false, so there is no right fade
   * until the setter turns it on.
   */
  public boolean rightFadingRequired;

  // Bit 2 of defaultsMask makes attrs fall back to null; the style attribute is always 0.
  public PaddingCompensatedEpoxyRecyclerView(Context c, AttributeSet attrs, int defaultsMask, int marker) {
    // Example: the one-argument constructor passes mask 6, and 6 & 2 is 2, so attrs becomes null;
    // the two-argument one passes 4, and 4 & 2 is 0, so attrs is kept. The marker is ignored.
    this(c, (defaultsMask & 2) != 0 ? null : attrs, 0);
  }

  public PaddingCompensatedEpoxyRecyclerView(Context c) {
    this(c, null, 6, 0);
  }

  public PaddingCompensatedEpoxyRecyclerView(Context c, AttributeSet attrs) {
    this(c, attrs, 4, 0);
  }

  public PaddingCompensatedEpoxyRecyclerView(Context c, AttributeSet attrs, int defStyleAttr) {
    super(c, attrs, defStyleAttr);
    Intrinsics.checkNotNullParameter(c, "c");
  }

  @Override
  public final boolean isPaddingOffsetRequired() {
    return true;
  }

  @Override
  public int getTopPaddingOffset() {
    // Negative top and left offsets together with positive bottom and right ones move each fade
    // edge out by its padding, which cancels the inset.
    return -getPaddingTop();
  }

  @Override
  public int getLeftPaddingOffset() {
    return -getPaddingLeft();
  }

  @Override
  public int getBottomPaddingOffset() {
    return getPaddingBottom();
  }

  @Override
  public int getRightPaddingOffset() {
    return getPaddingRight();
  }

  @Override
  public float getLeftFadingEdgeStrength() {
    return 0;
  }

  @Override
  public float getRightFadingEdgeStrength() {
    Object result;
    {
      Object strength = super.getRightFadingEdgeStrength();
      ((Number) strength).floatValue();
      // Null stands for a disabled fade and falls through to the 0 below.
      result = this.rightFadingRequired ? strength : null;
    }
    if (result != null) {
      return ((Number) result).floatValue();
    } else {
      return 0;
    }
  }

  public final void setRightFadingRequired(boolean rightFadingRequired) {
    this.rightFadingRequired = rightFadingRequired;
    LogHub.debug(AppUtils2.startStringBuilder("right fading strength ").append(this.rightFadingRequired).toString());
  }
}
