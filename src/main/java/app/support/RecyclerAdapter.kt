/*
 * Keeps the selection flag on the list item rather than on the view, so a recycled card is
 * re-checked from that flag at each bind. The click listener set at bind flips the flag, mirrors
 * it on the card and then reports it.
 */
package app.support

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.telvazo.android.R
import com.telvazo.android.data.models.recommendationperformer.RecommendationPerformer

/**
 * One performer of the follow-performers step: the avatar and name on a card that a tap checks or
 * unchecks, telling [onSelectionChanged] the new state.
 */
class RecyclerAdapter(val performer: RecommendationPerformer) : BaseListItem<RecyclerAdapter.Binding>() {

    var onSelectionChanged: ((Boolean, RecommendationPerformer) -> Unit)? = null
    /**
     * Starts unchecked and changes only on taps, so it survives the card scrolling off and back.
     */
    private var selected = false

    class Binding(val card: MaterialCardView, val avatar: ImageView, val name: TextView) : ViewBinding {
        override fun getRoot(): View = card
    }

    override fun getLayout(): Int = R.layout.follow_performers_recommendation_item

    override fun initializeViewBinding(view: View): Binding =
        Binding(view as MaterialCardView, view.findViewById(R.id.performer_avatar), view.findViewById(R.id.performer_name))

    override fun bind(viewBinding: Binding, position: Int) {
        viewBinding.name.text = performer.displayName
        Glide.with(viewBinding.avatar).load(performer.profilePictureUrl).circleCrop().into(viewBinding.avatar)
        viewBinding.card.isChecked = selected
        // Each bind replaces the card's listener, so only the item bound last receives taps. For
        // example, a first tap turns false into true, checks the card and calls onSelectionChanged
        // with true.
        viewBinding.card.setOnClickListener {
            selected = !selected
            viewBinding.card.isChecked = selected
            onSelectionChanged?.invoke(selected, performer)
        }
    }
}
