/*
 * A list item that shows an AlohaShimmer taking half a grid row. bind starts the shimmer animation
 * on the bound view. unbind first runs the holder's own unbind and then stops the animation, so
 * recycled views do not keep animating.
 */
package app.support;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.indicator.AlohaShimmer;
import com.telvazo.android.R;

public final class PortraitShimmerAdapter extends BaseListItem {


  @Override
  public int getLayout() {
    return R.layout.item_portrait_shimmer;
  }

  @Override
  public int getSpanSize(int spanCount) {
    // Half the grid's span, so two shimmers share a row.
    return spanCount / 2;
  }

  @Override
  public void unbind(ListItemViewHolder holder) {
    ItemViewHolder viewHolder = (ItemViewHolder) holder;
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    viewHolder.unbind();
    ((ShimmerViews)viewHolder.binding).shimmerSecondary.stopShimmerAnimation();
  }

  @Override
  public void bind(ViewBinding viewBinding, int position) {
    Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
    ((ShimmerViews)viewBinding).shimmerSecondary.startShimmerAnimation();
  }

  @Override
  public ViewBinding initializeViewBinding(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    AlohaShimmer alohaShimmer = (AlohaShimmer)view;
    // The layout's root must be an AlohaShimmer, or the cast throws. The same view is passed as
    // both arguments of ShimmerViews.
    return new ShimmerViews(alohaShimmer, alohaShimmer);
  }
}
