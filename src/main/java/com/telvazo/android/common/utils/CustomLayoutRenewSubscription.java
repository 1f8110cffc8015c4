/*
 * Reuses the subscription-landing footer layout but overwrites its title, description and
 * call-to-action label with renewal strings. Taps on the call-to-action container are routed
 * through a DispatchingClickListener built from this view and DEFAULT_VALUE.
 */
package com.telvazo.android.common.utils;

import app.support.LayoutFooterSubscriptionLandingBinding;
import app.support.DispatchingClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.android.R;

public final class CustomLayoutRenewSubscription extends ConstraintLayout {

  public CustomLayoutRenewSubscription(Context context) {
    this(context, null, 6, 0);
  }

  public CustomLayoutRenewSubscription(Context context, AttributeSet attrs) {
    this(context, attrs, 4, 0);
  }

  public CustomLayoutRenewSubscription(Context context, AttributeSet attrs, int i, int unused) {
    // Only bit 2 of i is read: 6 from the one-argument constructor gives 6 & 2 = 2 and nulls
    // attrs, while 4 from the two-argument one gives 0 and keeps them.
    this(context, (i & 2) != 0 ? (AttributeSet) null : attrs, 0);
  }

  public CustomLayoutRenewSubscription(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // setup ui which currently not configurable
    LayoutFooterSubscriptionLandingBinding binding =
        LayoutFooterSubscriptionLandingBinding.bind(View.inflate(getContext(), R.layout.layout_footer_subscription_landing, this));
    binding.titleLabel.setText(getContext().getString(R.string.subscription_renew_title));
    binding.descriptionLabel.setText(getContext().getString(R.string.subscription_renew_description));
    binding.ctaLabel.setText(getContext().getString(R.string.renew_subscription));
    binding.ctaContainer.setOnClickListener(new DispatchingClickListener(this, DEFAULT_VALUE));
  }

  /**
   * Used as the second argument of the call-to-action click listener.
   */
  public static final int DEFAULT_VALUE = 0;
}
