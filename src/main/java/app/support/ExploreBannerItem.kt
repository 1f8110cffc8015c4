/*
 * Shows one catalog banner as a list row: binding loads its thumbnail, center-cropped, into the
 * row's ImageView, labels it with the banner title for accessibility, and opens its app link on
 * tap.
 */
package app.support

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telvazo.android.R
import com.telvazo.android.data.models.explore.CatalogItem

/** The explore feed's banner row: its picture across the row; a tap opens its app link. */
class ExploreBannerItem(val banner: CatalogItem.Banner) :
    ViewBindingItem<ExploreBannerItem.Views>(banner.id.hashCode().toLong()) {

    class Views(private val image: ImageView) : ViewBinding {
        override fun getRoot(): ImageView = image
    }

    override fun getLayout(): Int = R.layout.item_explore_banner

    /**
     * Casts the inflated root, so item_explore_banner must have an ImageView as its root view or
     * this throws ClassCastException.
     */
    override fun initializeViewBinding(view: View): Views = Views(view as ImageView)

    override fun bind(viewBinding: Views, position: Int) {
        val image = viewBinding.root
        image.contentDescription = banner.title
        Glide.with(image).load(banner.thumbnailUrl).apply(RequestOptions.centerCropTransform()).into(image)
        // Each bind replaces the listener, so a recycled row opens the link of the banner last
        // bound to it.
        image.setOnClickListener {
            it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(banner.bannerAppLink)))
        }
    }
}
