/*
 * An Epoxy model that shows one gift history chip in a programmatically built
 * GiftHistoryEpoxyView. The model holds a chip and an optional click callback, and the bind
 * methods copy them onto the view. handlePostBind then styles the view from that chip: it
 * truncates the title, adds a rank trophy and loads the image. A chip must be assigned before
 * addTo, which rejects a model without one. Click callbacks count in equals and hashCode only by
 * whether they are set, so replacing one lambda with another is not seen as a change.
 */
package app.support

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.history.GiftHistoryEpoxyView
import java.util.BitSet

class GiftHistoryEpoxyViewModel : EpoxyModel<GiftHistoryEpoxyView>(), GeneratedModelCallbacks<GiftHistoryEpoxyView> {

    /**
     * Assigning null clears bit 0 again, so a model whose chip was set back to null fails the
     * addTo check.
     */
    var chipModel: GiftHistoryChip? = null
        set(value) {
            assignedAttributes.set(0, value != null)
            field = value
        }

    // Bit 0 marks that chipModel has been assigned.
    val assignedAttributes = BitSet(2)

    var onHistoryItemClick: ((Long) -> Unit)? = null

    override fun handlePreBind(view: GiftHistoryEpoxyView, position: Int) {
        // Epoxy models must not be mutated once added to a controller, and this check runs before
        // each bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(position: Int, view: GiftHistoryEpoxyView) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        with(view) {
            // Reads the chip already copied onto the view by bind, so bind must run before this
            // post-bind step.
            binding.root.setOnClickListener { actionOnClickingHistoryItem?.invoke(chipModel.id) }
            (view.binding.root.background as GradientDrawable).setStroke(
                ViewFinder2.toPixelSize(ViewFinder2.dpToPx(view.context, 0)),
                ResourceCompat.getColor(view.context, R.color.color_black_transparent)
            )
            // Titles are capped at 14 characters: a 20-character title shows only its first 14,
            // and a title of 14 or fewer shows unchanged.
            view.binding.title.text = if (view.chipModel.title.length > 14) {
                view.chipModel.title.substring(0, 14)
            } else {
                view.chipModel.title
            }
            // Ranks 1 to 3 get a trophy icon tinted with that position's leaderboard colour. Any
            // other rank, including 0 or negatives, takes the else branch.
            if (view.chipModel.rank in 1..3) {
                val drawable = ResourceCompat.getDrawable(
                    view.binding.title.context,
                    com.obvaria.asphalt.aloha.R.drawable.ic_label_16_trophy
                )
                if (drawable != null) {
                    // mutate() gives this view its own drawable state, so the tint does not change
                    // the shared resource used by other views.
                    val compatDrawable = DrawableTinting.wrap(drawable.mutate())
                    compatDrawable.setTint(
                        ResourceCompat.getColor(
                            view.binding.title.context,
                            when (view.chipModel.rank) {
                                1 -> R.color.leaderboard_text_color_pos1
                                2 -> R.color.leaderboard_text_color_pos2
                                3 -> R.color.leaderboard_text_color_pos3
                                else -> R.color.white
                            }
                        )
                    )
                    view.binding.title.setCompoundDrawablesWithIntrinsicBounds(
                        compatDrawable,
                        null,
                        null,
                        null
                    )
                }
                view.binding.title.compoundDrawablePadding =
                    view.binding.title.context.resources.getDimensionPixelSize(R.dimen.dimen_2dp)
            } else {
                // Recycled views may still show a trophy from an earlier ranked chip, so the icon
                // and its padding are cleared explicitly.
                view.binding.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                view.binding.title.compoundDrawablePadding = 0
            }

            (Glide.with(view)
                .load(view.chipModel.imageUrl)
                .fitCenter() as ImageRequestBuilder)
                .into(view.binding.image)
        }
    }

    override fun addTo(controller: EpoxyController) {
        // Epoxy's own registration happens first. The required-attribute check runs after it, so a
        // missing chip throws only once the model is already being added.
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for chipModel")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is GiftHistoryEpoxyViewModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (chipModel != other.chipModel) {
            return false
        }
        // Two models whose callbacks are both set count as equal even if the lambdas differ.
        return (onHistoryItemClick == null) == (other.onHistoryItemClick == null)
    }

    // Binds against a previously bound model, updating only what changed.
    override fun bind(view: GiftHistoryEpoxyView, previousModel: EpoxyModel<*>) {
        // A previous model of another class cannot be diffed, so both values are copied
        // unconditionally.
        if (previousModel !is GiftHistoryEpoxyViewModel) {
            view.chipModel = chipModel!!
            view.actionOnClickingHistoryItem = onHistoryItemClick
        } else {
            if (chipModel != previousModel.chipModel) {
                view.chipModel = chipModel!!
            }
            // The callback is reassigned only when it goes from null to set or back. A different
            // non-null lambda leaves the view's old callback in place.
            if ((onHistoryItemClick == null) != (previousModel.onHistoryItemClick == null)) {
                view.actionOnClickingHistoryItem = onHistoryItemClick
            }
        }
    }

    override fun bind(view: GiftHistoryEpoxyView) {
        view.chipModel = chipModel!!
        view.actionOnClickingHistoryItem = onHistoryItemClick
    }

    // Listeners only contribute whether they are set.
    override fun hashCode(): Int {
        val result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31)
        // The chip's hash is added, then multiplied by 31, and 1 is added only when a click
        // callback is set.
        return (result + (chipModel?.hashCode() ?: 0)) * 31 + (if (onHistoryItemClick != null) 1 else 0)
    }

    override fun buildView(parent: ViewGroup): View {
        val view = GiftHistoryEpoxyView(parent.context)
        // WRAP_CONTENT in both directions lets the chip size itself to its title and image.
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun toString(): String {
        return StringBuilders.withPrefix("GiftHistoryEpoxyViewModel_{chipModel_GiftHistoryChip=").append(chipModel).append("}")
            .append(super.toString()).toString()
    }

    override fun unbind(view: GiftHistoryEpoxyView) {
        // Dropping the callback stops a recycled view from invoking this model's click handler.
        view.actionOnClickingHistoryItem = null
    }

    override fun getDefaultLayout(): Int {
        // Views come from buildView instead, so Epoxy must never ask this model for a layout
        // resource.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        // Returning the full span count makes the chip occupy a whole row in a grid layout.
        return spanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<GiftHistoryEpoxyView> {
        super.id(id)
        // Returns this model so id can be chained.
        return this
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: GiftHistoryEpoxyView
    ) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: GiftHistoryEpoxyView) {
    }
}
