/*
 * Epoxy model for one gift-history chip, drawn in a GiftHistoryEpoxyView that is built in code.
 * The fluent chipModel(...) and actionOnClickingHistoryItem(...) setters fill it, and addTo
 * rejects it unless a chip was set that way. bind hands the chip and click action to the view,
 * diffing against a previous model when Epoxy supplies one; handlePostBind then styles the view
 * from that chip with a truncated title, a tinted trophy for leaderboard positions 1 to 3 and an
 * icon loaded with Glide.
 */
package app.support

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.bumptech.glide.Glide
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.history.GiftHistoryEpoxyView
import java.util.BitSet
import kotlin.math.roundToInt

/**
 * A gift history chip epoxy model.
 */
class GiftHistoryChipEpoxyModel :
    EpoxyModel<GiftHistoryEpoxyView>(), GeneratedModel<GiftHistoryEpoxyView> {

    /**
     * Set it through chipModel(...) so that bit 0 of assignedAttributes is marked; assigning this
     * property directly leaves the bit clear, and addTo then throws.
     */
    var chipModel: GiftHistoryChip? = null

    val assignedAttributes = BitSet(2)

    /**
     * Only whether this is null counts in equals, hashCode and the bind diff.
     */
    var actionOnClickingHistoryItem: ((Long) -> Unit)? = null

    override fun handlePreBind(holder: EpoxyViewHolder, view: GiftHistoryEpoxyView, position: Int) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Runs after bind, so view.chipModel is the chip this model just pushed, and the styling below
     * overwrites whatever a recycled view showed before.
     */
    override fun handlePostBind(view: GiftHistoryEpoxyView, position: Int) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        LogHub.e("chip item ${view.chipModel}")
        view.binding.chipLayout.setOnClickListener(ClickDispatcher7(view, 11))
        (view.binding.chipLayout.background as GradientDrawable)
            .setStroke(
                dpToPx(view.context, 0).roundToInt(),
                ContextCompat.getColor(view.context, R.color.color_black_transparent),
            )

        // Titles longer than 14 characters are cut to their first 14 with no ellipsis, so a
        // 20-character title shows characters 0 to 13.
        view.binding.chipName.let { item ->
            item.text = if (view.chipModel.giftTitle.length > 14) view.chipModel.giftTitle.substring(0, 14) else view.chipModel.giftTitle
            val top = view.chipModel.leaderboardPosition
            // Only positions 1, 2 and 3 get the trophy, tinted per position; 0, negative values
            // and 4 or more take the else branch below.
            if (top in 1..3) {
                ContextCompat.getDrawable(
                    item.context,
                    com.obvaria.asphalt.aloha.R.drawable.ic_label_16_trophy
                )?.let {
                    // mutate() gives this drawable its own state, so the tint does not carry over
                    // to other users of the trophy resource.
                    val wrapped = DrawableCompat.wrap(it.mutate())
                    wrapped
                        .setTint(
                            ContextCompat.getColor(
                                item.context,
                                when (view.chipModel.leaderboardPosition) {
                                    1 -> R.color.leaderboard_text_color_pos1
                                    2 -> R.color.leaderboard_text_color_pos2
                                    3 -> R.color.leaderboard_text_color_pos3
                                    else -> R.color.white
                                }
                            )
                        )
                    item.setCompoundDrawablesWithIntrinsicBounds(wrapped, null, null, null)
                }
                item.compoundDrawablePadding =
                    item.context.resources.getDimensionPixelSize(R.dimen.dimen_2dp)
            } else {
                // Clearing matters because the view is recycled and may still show a trophy from
                // an earlier chip.
                item.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                item.compoundDrawablePadding = 0
            }
        }

        Glide.with(view)
            .load(view.chipModel.giftIconURL)
            .fitCenter()
            .into(view.binding.giftImage)
    }

    /**
     * The check comes after super.addTo, so the model is already added to the controller when the
     * exception is thrown.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        this.addWithDebugValidation(controller)
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for chipModel")
        }
    }

    /**
     * Actions are compared only by whether they are set, so two models with different non-null
     * actions count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is GiftHistoryChipEpoxyModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (chipModel != other.chipModel) {
            return false
        }
        return (actionOnClickingHistoryItem == null) == (other.actionOnClickingHistoryItem == null)
    }

    override fun bind(view: GiftHistoryEpoxyView, previousModel: EpoxyModel<*>) {
        // With a previous model of this type, only changed fields are pushed, and the action is
        // set again only when it goes from null to non-null or back.
        if (previousModel !is GiftHistoryChipEpoxyModel) {
            view.chipModel = chipModel
            view.setActionOnClickingHistoryItem(actionOnClickingHistoryItem)
        } else {
            if (chipModel != previousModel.chipModel) {
                view.chipModel = chipModel
            }
            if ((actionOnClickingHistoryItem == null) != (previousModel.actionOnClickingHistoryItem == null)) {
                view.setActionOnClickingHistoryItem(actionOnClickingHistoryItem)
            }
        }
    }

    override fun bind(view: GiftHistoryEpoxyView) {
        view.chipModel = chipModel
        view.setActionOnClickingHistoryItem(actionOnClickingHistoryItem)
    }

    override fun hashCode(): Int {
        // Mixes in the same fields that equals compares: the chip's hash, then 1 or 0 for whether
        // an action is set.
        val base = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31)
        return (base + (chipModel?.hashCode() ?: 0)) * 31 + (if (actionOnClickingHistoryItem != null) 1 else 0)
    }

    override fun buildView(group: ViewGroup): View {
        val view = GiftHistoryEpoxyView(group.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
        return view
    }

    override fun toString(): String {
        return StringBuilder("GiftHistoryEpoxyViewModel_{chipModel_GiftHistoryChip=").append(chipModel).append("}")
            .append(super.toString()).toString()
    }

    /**
     * Drops the callback so a recycled view cannot report clicks for this model.
     */
    override fun unbind(view: GiftHistoryEpoxyView) {
        view.setActionOnClickingHistoryItem(null)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Returning spanCount makes the chip take a whole row in a grid layout.
     */
    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        return spanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<GiftHistoryEpoxyView> {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): GiftHistoryChipEpoxyModel {
        super.id(id)
        return this
    }

    fun chipModel(chipModel: GiftHistoryChip): GiftHistoryChipEpoxyModel {
        // addTo checks this bit; onMutation runs Epoxy's guard against changing a model after it
        // was added.
        assignedAttributes.set(0)
        onMutation()
        this.chipModel = chipModel
        return this
    }

    fun actionOnClickingHistoryItem(action: ((Long) -> Unit)?): GiftHistoryChipEpoxyModel {
        onMutation()
        actionOnClickingHistoryItem = action
        return this
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: GiftHistoryEpoxyView,
    ) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: GiftHistoryEpoxyView) {
    }
}
