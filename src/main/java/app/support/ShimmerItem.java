/*
 * A placeholder row whose root view is itself the shimmer; bind starts its animation and unbind
 * stops it, so it animates only while bound.
 */
package app.support;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.indicator.AlohaShimmer;
import com.telvazo.android.R;

import org.jetbrains.annotations.NotNull;

public final class ShimmerItem extends BaseListItem {

    @Override
    public void bind(@NotNull ViewBinding viewBinding, int position) {
        final ShimmerBinding shimmerBinding = (ShimmerBinding) viewBinding;

        shimmerBinding.secondaryShimmer.startShimmerAnimation();
    }

    @Override
    public void unbind(@NotNull ListItemViewHolder viewHolder) {
        // The holder's own unbind runs first; the binding is then read from it to stop the
        // shimmer.
        final ItemViewHolder shimmerItemViewHolder = (ItemViewHolder) viewHolder;
        shimmerItemViewHolder.unbind();
        final ShimmerBinding shimmerBinding = (ShimmerBinding) shimmerItemViewHolder.binding;

        shimmerBinding.secondaryShimmer.stopShimmerAnimation();
    }

    @NotNull
    @Override
    public ViewBinding initializeViewBinding(@NotNull View view) {
        // The root view serves as both the binding's root and its shimmer.
        AlohaShimmer shimmer = (AlohaShimmer) view;
        return new ShimmerBinding(shimmer, shimmer);
    }

    public ShimmerItem() {
        super(2131558875L);
    }

    @Override
    public int getLayout() {
        return R.layout.item_filter_shimmer;
    }
}
