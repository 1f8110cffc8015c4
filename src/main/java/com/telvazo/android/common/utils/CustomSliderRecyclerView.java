/*
 * RecyclerView that sets itself up at construction with a SpeedyLinearLayoutManager and a
 * SubscriptionSliderAdapter fed three fixed slice drawables. Its only constructor takes
 * attributes, as used when the view is inflated from a layout.
 */
package com.telvazo.android.common.utils;

import app.support.Intrinsics;
import app.support.SubscriptionSliderAdapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;
import com.telvazo.android.presentation.home.adapter.SpeedyLinearLayoutManager;

import java.util.ArrayList;

/**
 * A RecyclerView that is used to render a slider of the subscription box.
 */
public final class CustomSliderRecyclerView extends RecyclerView {

  public CustomSliderRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Context layoutContext = getContext();
    setLayoutManager(
        new SpeedyLinearLayoutManager(layoutContext));

    // populate the drawables.
    final ArrayList<Integer> drawables = new ArrayList<>();
    // The adapter receives the slices in list order, slice 1 through slice 3.
    drawables.add(R.drawable.subscription_slice_1);
    drawables.add(R.drawable.subscription_slice_2);
    drawables.add(R.drawable.subscription_slice_3);

    Context adapterContext = getContext();
    Intrinsics.checkNotNull(adapterContext);
    setAdapter(
        new SubscriptionSliderAdapter(adapterContext, drawables)
    );
  }
}
