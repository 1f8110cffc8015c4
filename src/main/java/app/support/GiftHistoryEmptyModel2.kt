/*
 * Epoxy model for an empty gift-history item. It builds the view in code, gives the chip a 1 dp
 * border, fixed text and a gift image, and wires the click callback. Epoxy calls buildView, then
 * one of the bind overloads, then handlePostBind; unbind clears the callback. Only whether
 * actionOnClickingHistoryItem is set takes part in equals, hashCode and the diffing bind, so
 * replacing one non-null lambda with another does not rebind it.
 */
package app.support

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.bumptech.glide.Glide
import com.telvazo.live.legacy.R
import kotlin.math.roundToInt
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.GiftHistoryEmptyEpoxyView

class GiftHistoryEmptyModel2 : EpoxyModel<GiftHistoryEmptyEpoxyView>(), GeneratedModel<GiftHistoryEmptyEpoxyView> {
    /**
     * Assigned through the chained setter below, which records the mutation first.
     */
    @JvmField
    var actionOnClickingHistoryItem: Function0<Unit>? = null

    override fun handlePreBind(holder: EpoxyViewHolder, view: GiftHistoryEmptyEpoxyView, position: Int) {
        // Validates against the model state captured when it was added to the controller, and
        // fails if that state has changed since.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: GiftHistoryEmptyEpoxyView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // The listener is set again on every bind, replacing any earlier one.
        view.binding.chipLayout.setOnClickListener(ViewClickDispatcher2(view, 11))
        // The cast throws if the chip background is not a GradientDrawable, and setStroke changes
        // that drawable in place.
        val background = view.binding.chipLayout.background as GradientDrawable
        val context = view.context
        // The float from dpToPx is rounded to whole pixels, since setStroke takes an int width.
        background.setStroke(
            dpToPx(context, 1).roundToInt(),
            ContextCompat.getColor(view.context, R.color.history_empty_item_border)
        )
        view.binding.chipName.text = getStringFromView(R.string.be_the_first_to_send_vg, view)
        Glide.with(view).load(R.drawable.ic_virtual_gift_no_bg).into(view.binding.giftImage)
    }

    public override fun buildView(parent: ViewGroup): View {
        val view = GiftHistoryEmptyEpoxyView(parent.context)
        // -2 is WRAP_CONTENT for both width and height.
        view.layoutParams = ViewGroup.MarginLayoutParams(-2,-2)
        return view
    }

    public override fun bind(view: GiftHistoryEmptyEpoxyView) {
        view.setActionOnClickingHistoryItem(actionOnClickingHistoryItem)
    }

    public override fun addTo(controller: com.airbnb.epoxy.EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    public override fun bind(view: GiftHistoryEmptyEpoxyView, previousModel: com.airbnb.epoxy.EpoxyModel<*>) {
        // A previous model of another type gives nothing to compare, so the callback is always
        // applied.
        if (previousModel !is GiftHistoryEmptyModel2) {
            view.setActionOnClickingHistoryItem(actionOnClickingHistoryItem)
            return
        }
        val that: GiftHistoryEmptyModel2 = (previousModel)
        // Only a change between set and unset updates the view; a new non-null lambda replacing an
        // old one leaves the earlier callback on the view.
        if ((actionOnClickingHistoryItem == null) != (that.actionOnClickingHistoryItem == null)) {
            view.setActionOnClickingHistoryItem(actionOnClickingHistoryItem)
        }
    }

    public override fun id(id: Long): com.airbnb.epoxy.EpoxyModel<GiftHistoryEmptyEpoxyView> {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): GiftHistoryEmptyModel2 {
        super.id(id)
        return this
    }

    fun actionOnClickingHistoryItem(action: (() -> Unit)?): GiftHistoryEmptyModel2 {
        // onMutation runs before the field changes, so Epoxy can reject edits made after the model
        // was added.
        onMutation()
        actionOnClickingHistoryItem = action
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftHistoryEmptyModel2) return false
        val that = other as GiftHistoryEmptyModel2
        if (super.equals(that)) {
            // Callbacks compare by presence only, matching hashCode and the diffing bind.
            return (actionOnClickingHistoryItem == null) == (that.actionOnClickingHistoryItem == null)
        }
        return false
    }

    override fun hashCode(): Int {
        // The trailing term adds 1 when a callback is set, so set and unset models differ in hash.
        return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) +
            (if (actionOnClickingHistoryItem != null) 1 else 0)
    }

    override fun toString(): String {
        return "GiftHistoryEmptyEpoxyViewModel_{}${super.toString()}"
    }

    public override fun unbind(view: GiftHistoryEmptyEpoxyView) {
        // Clearing the callback on unbind stops a recycled view from calling back into a model
        // that no longer owns it.
        view.setActionOnClickingHistoryItem(null)
    }

    public override fun getSpanSize(spanSize: Int, position: Int, itemCount: Int): Int {
        return spanSize
    }

    override fun getDefaultLayout(): Int {
        // Views come only from buildView, so this layout path must never be reached.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        totalViewHeight: Int,
        totalViewWidth: Int,
        view: GiftHistoryEmptyEpoxyView
    ) {

    }

    override fun getViewType(): Int {
        // Every instance reports view type 0.
        return 0
    }

    override fun onVisibilityStateChanged(position: Int, view: GiftHistoryEmptyEpoxyView) {

    }
}
