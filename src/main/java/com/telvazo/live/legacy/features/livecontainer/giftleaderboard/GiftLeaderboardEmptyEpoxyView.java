/*
 * Empty-state view for the gift leaderboard: a FrameLayout that inflates its binding layout into
 * itself at construction, with the short constructors passing through the mask constructor to the
 * three-argument super call.
 */
package com.telvazo.live.legacy.features.livecontainer.giftleaderboard;

import support.GiftLeaderboardEmptyBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public final class GiftLeaderboardEmptyEpoxyView extends FrameLayout {

  /**
   * Field initializers run after super(...) returns, so getContext() is already set when the
   * layout is inflated with this view as its parent.
   */
  public final GiftLeaderboardEmptyBinding binding = GiftLeaderboardEmptyBinding.inflate(LayoutInflater.from(getContext()), this);

  // Bit 2 of the mask drops the attribute set; the style is always 0.
  public GiftLeaderboardEmptyEpoxyView(Context c, AttributeSet a, int mask, int unused) {
    this(c, (mask & 2) != 0 ? null : a, 0);
  }

  public GiftLeaderboardEmptyEpoxyView(Context c, AttributeSet a, int s) {
    super(c, a, s);
  }

  public GiftLeaderboardEmptyEpoxyView(Context c) {
    this(c, null, 6, 0);
  }

  public GiftLeaderboardEmptyEpoxyView(Context c, AttributeSet a) {
    this(c, a, 4, 0);
  }
}
