/*
 * View binding over two AlohaShimmer views. The primary shimmer is returned as the root view, and
 * the secondary is only held for callers.
 */
package app.support;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.indicator.AlohaShimmer;

public final class ShimmerBinding implements ViewBinding {
  public final AlohaShimmer primaryShimmer;
  public final AlohaShimmer secondaryShimmer;

  public ShimmerBinding(AlohaShimmer primaryShimmer, AlohaShimmer secondaryShimmer) {
    this.primaryShimmer = primaryShimmer;
    this.secondaryShimmer = secondaryShimmer;
  }

  @Override
  public final View getRoot() {
    return primaryShimmer;
  }
}
