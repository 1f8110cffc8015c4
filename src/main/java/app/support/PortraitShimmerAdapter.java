package app.support;

import android.view.View;

import com.obvaria.asphalt.aloha.indicator.AlohaShimmer;
import com.telvazo.android.R;

/**
 * List item that shows item_portrait_shimmer and keeps its secondary shimmer running only while
 * bound.
 */
public final class PortraitShimmerAdapter extends BaseListItem {

  public PortraitShimmerAdapter() {
    CommonUtils3.setUp(this);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_portrait_shimmer;
  }

  @Override
  public int getSpanSize(int position) {
    // For example, positions 0 and 1 give span 0, and position 5 gives 2.
    return position / 2;
  }

  @Override
  public void onUnbindViewHolder(BaseViewHolder holder) {
    ListItemViewHolder viewHolder = (ListItemViewHolder) holder;
    Checks.paramNotNull(viewHolder, "viewHolder");
    // Stopping on unbind keeps recycled holders from animating offscreen.
    viewHolder.clear();
    ((ShimmerViews)viewHolder.binding).shimmerSecondary.stopShimmerAnimation();
  }

  @Override
  public void onBindViewBinding(RootViewProvider viewBinding, int position) {
    Checks.paramNotNull(viewBinding, "viewBinding");
    ((ShimmerViews)viewBinding).shimmerSecondary.startShimmerAnimation();
  }

  @Override
  public RootViewProvider createViewBinding(View view) {
    Checks.paramNotNull(view, "view");
    // The root view must be an AlohaShimmer, and the same instance fills both fields.
    AlohaShimmer alohaShimmer = (AlohaShimmer)view;
    return new ShimmerViews(alohaShimmer, alohaShimmer);
  }
}
