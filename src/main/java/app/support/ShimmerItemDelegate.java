/*
 * A list item for a shimmer placeholder. It uses the shimmer mission layout and wraps the root
 * view, cast to the shimmer type, in a ShimmerBinding. bind fills in no data for any position.
 */
package app.support;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.indicator.AlohaShimmer;
import com.telvazo.android.R;

public final class ShimmerItemDelegate extends BaseListItem
{
  public ViewBinding initializeViewBinding(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    AlohaShimmer shimmer = (AlohaShimmer)view;
    return (ViewBinding)(new ShimmerBinding(shimmer, shimmer));
  }

  public void bind(ViewBinding viewBinding, int position) {
    Intrinsics.checkNotNullParameter((ShimmerBinding)viewBinding, "viewBinding");
  }

  public int getLayout() {
    return R.layout.layout_item_shimmer_mission;
  }
}
