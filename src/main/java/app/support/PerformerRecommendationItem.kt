/*
 * Draws one recommended performer into a row, with the username's hash code as the item id.
 * initializeViewBinding finds the avatar, name and live badge once, and bind fills them and wires
 * a tap to onItemClick.
 */
package app.support

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telvazo.android.R
import com.telvazo.android.data.models.recommendationperformer.RecommendationPerformer

/**
 * One streamer of the explore tab's popular-streamers row (RecommendationPerformerItem): avatar,
 * name and live badge; a tap goes to onItemClick, which the row hands on.
 */
class PerformerRecommendationItem(val performer: RecommendationPerformer) :
    ViewBindingItem<PerformerRecommendationItem.Views>(performer.username.hashCode().toLong()) {

    /**
     * This is read when the tap happens and not at bind time, so a value set after binding still
     * takes effect. While it is null, taps do nothing.
     */
    var onItemClick: ((PerformerRecommendationItem) -> Unit)? = null

    class Views(private val root: View) : ViewBinding {
        /**
         * Each view is declared non-null, so a layout that lacks one of these ids fails here, when
         * the views are found, and not later.
         */
        val avatar: ImageView = root.findViewById(R.id.performer_item_ava)
        val label: TextView = root.findViewById(R.id.performer_item_label)
        val liveIndicator: View = root.findViewById(R.id.profile_image_live_indicator)
        override fun getRoot(): View = root
    }

    override fun getLayout(): Int = R.layout.item_performers

    override fun initializeViewBinding(view: View): Views = Views(view)

    override fun bind(viewBinding: Views, position: Int) {
        viewBinding.label.text = performer.displayName
        // GONE, unlike INVISIBLE, leaves no space for the badge. The visibility is set in both
        // cases, so no earlier value stays on the view.
        viewBinding.liveIndicator.visibility = if (performer.isLive) View.VISIBLE else View.GONE
        Glide.with(viewBinding.avatar).load(performer.profilePictureUrl)
            .apply(RequestOptions.circleCropTransform()).into(viewBinding.avatar)
        viewBinding.root.setOnClickListener { onItemClick?.invoke(this) }
    }
}
