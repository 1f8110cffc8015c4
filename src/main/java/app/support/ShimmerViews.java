/*
 * View binding over two shimmer views whose root is the first shimmer; the second one is only held
 * for callers.
 */
package app.support;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.indicator.AlohaShimmer;

public final class ShimmerViews
implements ViewBinding {
    public final AlohaShimmer shimmer;
    public final AlohaShimmer shimmerSecondary;

    public ShimmerViews(AlohaShimmer alohaShimmer, AlohaShimmer alohaShimmer2) {
        this.shimmer = alohaShimmer;
        this.shimmerSecondary = alohaShimmer2;
    }

    @Override
    public final View getRoot() {
        return this.shimmer;
    }
}
