package app.support

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.telvazo.android.R
import com.telvazo.android.data.models.search.SearchResultModel

/**
 * Missing from the tree, written from its caller (SearchCatalogueMapCollector's performer results,
 * beside the VOD and live-event rows VodSearchResultItem and LiveEventItem): one performer that the
 * search found, with picture, display name and follower count. A tap runs clickListener (the
 * search keeps its query in the history), then opens the performer's page.
 */
class SearchResultsPerformerItem(@JvmField val data: SearchResultModel.Performer) : BaseListItem<ViewBinding>() {
    @JvmField var clickListener: (() -> Unit)? = null

    override fun getLayout(): Int = R.layout.holder_search_result_item_performer

    override fun initializeViewBinding(view: View): ViewBinding = ViewBinding { view }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val root = viewBinding.root
        root.findViewById<TextView>(R.id.performer_name).text = data.performerDisplayName
        root.findViewById<TextView>(R.id.performer_followers).text =
            root.context.getString(R.string.followers_count_format, formatCount(data.totalFollowers))
        Glide.with(root).load(data.performerPictureUrl).circleCrop().into(root.findViewById<ImageView>(R.id.performer_picture))
        root.setOnClickListener {
            clickListener?.invoke()
            it.context.openAppLink(data.cta.appLink, data.cta.webLink)
        }
    }
}
