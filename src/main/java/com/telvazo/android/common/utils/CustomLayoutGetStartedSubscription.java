/*
 * Footer view that inflates the subscription-landing footer layout into itself and binds it,
 * keeping the layout's own texts; the binding result is discarded.
 */
package com.telvazo.android.common.utils;

import app.support.LayoutFooterSubscriptionLandingBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.android.R;

public final class CustomLayoutGetStartedSubscription extends ConstraintLayout {

  public CustomLayoutGetStartedSubscription(Context context) {
    this(context, null, 6, 0);
  }

  public CustomLayoutGetStartedSubscription(Context context, AttributeSet attrs) {
    this(context, attrs, 4, 0);
  }

  public CustomLayoutGetStartedSubscription(Context context, AttributeSet attrs, int i, int unused) {
    // Only bit 2 of i is read, and when set it swaps attrs for null. The one-argument constructor
    // passes 6, and 6 & 2 = 2 nulls attrs; the two-argument one passes 4, and 4 & 2 = 0 keeps
    // them. defStyleAttr is always 0 on this path.
    this(context, (i & 2) != 0 ? (AttributeSet) null : attrs, 0);
  }

  public CustomLayoutGetStartedSubscription(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.layout_footer_subscription_landing, this);
    LayoutFooterSubscriptionLandingBinding.bind(this);
  }
}
