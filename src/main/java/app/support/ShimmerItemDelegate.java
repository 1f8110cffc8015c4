package app.support;

import app.support.fx1;
import app.support.xo;

import android.view.View;

import com.obvaria.asphalt.aloha.indicator.AlohaShimmer;
import com.telvazo.android.R;

/**
 * List delegate for the shimmer placeholder row. bind only casts and checks the binding and sets
 * no data.
 */
public final class ShimmerItemDelegate extends xo
{
  public RootViewProvider createViewHolder(View view) {
    fx1.checkParameter(view, "view");
    // The view must be an AlohaShimmer; any other view type fails this cast.
    AlohaShimmer shimmer = (AlohaShimmer)view;
    return (RootViewProvider)(new ShimmerBinding(shimmer));
  }

  public void bind(RootViewProvider viewBinding, int position) {
    // Any binding other than ShimmerBinding fails this cast.
    fx1.checkParameter((ShimmerBinding)viewBinding, "viewBinding");
  }

  public int getLayoutId() {
    return R.layout.layout_item_shimmer_mission;
  }
}
