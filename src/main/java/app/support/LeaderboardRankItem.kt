/*
 * A list item that shows one leaderboard row: the rank number, the user name and a percentage.
 * initializeViewBinding looks up five child views and builds a GiftLeaderboardBinding; if one is
 * absent, it throws with the resource name of the first missing view. bind styles the rank text by
 * position. Ranks up to 3 get a heavier typography style, their own colour and a tinted trophy
 * drawable on the end side. Other ranks get the body style, no drawable and a different name
 * margin.
 */
package app.support

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBinding
import android.view.ViewGroup
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.telvazo.live.legacy.R

/**
 * position is the rank shown in the row; values up to 3 are styled as top places.
 */
class LeaderboardRankItem(
    val position: Int,
    val userName: String,
    val percentage: Float
) : BaseListItem<ViewBinding>() {

    override fun getLayout(): Int {
        return R.layout.item_gift_leaderboard_2
    }

    override fun initializeViewBinding(v: View): ViewBinding {
        var id = R.id.gift_percentage
        // The lookups are nested, so id always holds the id of the first missing view when the
        // throw is reached. For example, if position_text is absent, the message names
        // position_text.
        val giftPercentage = ViewFinder2.findChildViewById<View>(id, v) as AlohaTextView?
        if (giftPercentage != null) {
            id = R.id.position_icon
            val positionIcon = ViewFinder2.findChildViewById<View>(id, v) as AppCompatImageView?
            if (positionIcon != null) {
                id = R.id.position_icon_text_barrier
                val positionIconTextBarrier = ViewFinder2.findChildViewById<View>(id, v) as Barrier?
                if (positionIconTextBarrier != null) {
                    id = R.id.position_text
                    val positionText = ViewFinder2.findChildViewById<View>(id, v) as AlohaTextView?
                    if (positionText != null) {
                        id = R.id.user_name
                        val userName = ViewFinder2.findChildViewById<View>(id, v) as AlohaTextView?
                        if (userName != null) {
                            // The root view must be a ConstraintLayout, otherwise this cast throws
                            // ClassCastException.
                            return GiftLeaderboardBinding(v as ConstraintLayout, giftPercentage, positionIcon, positionText, userName)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as GiftLeaderboardBinding
        // The icon view is always hidden here; top ranks are marked by a compound drawable on the
        // text instead.
        binding.positionIcon.visibility = View.GONE
        binding.positionText.visibility = View.VISIBLE
        binding.positionText.text = this.position.toString()
        val positionText = binding.positionText
        // For example, rank 2 gets the demi title style and rank 4 the body style.
        positionText.setTypographyStyle(if (this.position <= 3) TypographyStyle.TITLE_MODERATE_DEMI_DEFAULT else TypographyStyle.BODY_MODERATE_DEFAULT)
        if (this.position <= 3) {
            val context = positionText.context
            val rank = this.position
            // Ranks 1, 2 and 3 each map to their own colour. Ranks of 0 or below also enter this
            // branch and fall back to white.
            positionText.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (rank != 1) {
                        if (rank != 2) {
                            if (rank != 3) {
                                R.color.white
                            } else {
                                R.color.leaderboard_text_color_pos3
                            }
                        } else {
                            R.color.leaderboard_text_color_pos2
                        }
                    } else {
                        R.color.leaderboard_text_color_pos1
                    }
                )
            )
            ContextCompat.getDrawable(
                binding.root.context,
                com.obvaria.asphalt.aloha.R.drawable.ic_label_24_trophy
            )?.let {
                // mutate before tinting, so the tint applies to this drawable only and not to
                // state shared with other uses of the same resource.
                val drawable = DrawableCompat.wrap(it.mutate())
                drawable.setTint(
                    ContextCompat.getColor(
                        positionText.context,
                        when (this.position) {
                            1 -> R.color.leaderboard_text_color_pos1
                            2 -> R.color.leaderboard_text_color_pos2
                            3 -> R.color.leaderboard_text_color_pos3
                            else -> R.color.white
                        }
                    )
                )
                // The trophy takes the end slot of the text. If the drawable cannot be loaded, the
                // text keeps its previous compound drawables but still gets the padding.
                positionText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            }
            positionText.compoundDrawablePadding = binding.root.context.resources.getDimensionPixelSize(
                R.dimen.dimen_10dp
            )
        } else {
            // Drawables and padding are cleared explicitly because a recycled view may still carry
            // a trophy from a top-three row.
            positionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            positionText.compoundDrawablePadding = 0
        }
        binding.userName.text = userName.toString()
        // The Float is formatted through a string resource, so that resource's format spec decides
        // the decimals shown.
        binding.percentage.text = binding.root.context.getString(
            R.string.leaderboard_percentage_format,
            percentage
        )
        val layoutParams = binding.userName.layoutParams as ViewGroup.MarginLayoutParams
        // Ranks above 3 use dimen_16dp for the name's start margin, and lower rank numbers use
        // dimen_10dp.
        layoutParams.marginStart = if (this.position > 3) binding.root.context.resources.getDimensionPixelSize(
            R.dimen.dimen_16dp
        ) else binding.root.context.resources.getDimensionPixelSize(R.dimen.dimen_10dp)
    }
}
