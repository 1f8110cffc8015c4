package app.support

import android.view.View
import com.obvaria.asphalt.aloha.indicator.AlohaShimmer
import com.telvazo.android.R

/** A shimmering placeholder chip of the given width in dp, shown until the genre chips arrive. */
class ChipSize(private val widthDp: Float) : BaseListItem<ShimmerBinding>() {

    override fun getLayout(): Int = R.layout.item_filter_shimmer

    override fun initializeViewBinding(view: View): ShimmerBinding = (view as AlohaShimmer).let { ShimmerBinding(it, it) }

    override fun bind(viewBinding: ShimmerBinding, position: Int) {
        viewBinding.root.layoutParams.width = (widthDp * viewBinding.root.resources.displayMetrics.density + 0.5f).toInt()
        viewBinding.secondaryShimmer.startShimmerAnimation()
    }
}
