/*
 * Epoxy model for the empty state of a gift history list: a full-width bordered tile with a gift
 * icon, prompt text and an optional click action passed to the view. Binding happens in two
 * phases. First, bind or the diffing bind hands the action to the view; then onPostBind sets the
 * click listener, border, text and image. validateStateHasNotChangedSinceAdded is called both
 * before and after binding. Equality and hashing consider only whether an action is present.
 */
package app.support

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.GiftHistoryEmptyEpoxyView

class GiftHistoryEmptyModel : EpoxyModel<GiftHistoryEmptyEpoxyView>(),
    ModelBindCallbacks<GiftHistoryEmptyEpoxyView> {

    @JvmField
    public var historyItemAction: (() -> Unit)? = null

    override fun onPreBind(view: GiftHistoryEmptyEpoxyView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun onPostBind(position: Int, view: GiftHistoryEmptyEpoxyView) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Sets the listener, then strokes the container background, which must be a
        // GradientDrawable or the cast throws ClassCastException.
        view.binding.container.setOnClickListener(ViewClickHandler(view, 12))
        (view.binding.container.background as GradientDrawable).setStroke(
            view.context.getDimension(1).dpToPx(),
            ContextCompat.getColor(view.context, R.color.history_empty_item_border)
        )
        view.binding.emptyText.text = getStringFromView(R.string.be_the_first_to_send_vg, view)
        // Glide loads the icon into the view's image slot and ties the request to the view's
        // lifecycle.
        Glide.with(view)
            .load(R.drawable.ic_virtual_gift_no_bg)
            .into(view.binding.giftIcon)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is GiftHistoryEmptyModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // Two models with different non-null actions are equal because only presence matters; for
        // example, null against a lambda gives false.
        return (historyItemAction == null) == (other.historyItemAction == null)
    }

    override fun bind(view: GiftHistoryEmptyEpoxyView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is GiftHistoryEmptyModel) {
            view.setActionOnClickingHistoryItem(historyItemAction)
        } else {
            // Mirrors equals by comparing only presence; the view is updated when one side has an
            // action and the other does not.
            if ((historyItemAction == null) != (previouslyBoundModel.historyItemAction == null)) {
                view.setActionOnClickingHistoryItem(historyItemAction)
            }
        }
    }

    override fun bind(view: GiftHistoryEmptyEpoxyView) {
        view.setActionOnClickingHistoryItem(historyItemAction)
    }

    override fun hashCode(): Int {
        // Four unused listener slots contribute 0 before the action is mixed in.
        var result = super.hashCode()
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result
        // With no action this yields 31^5 times super.hashCode(), and an action adds 1, matching
        // the presence-only equals.
        return 31 * result + if (historyItemAction != null) 1 else 0
    }

    override fun buildView(parent: ViewGroup): View {
        // The view is built in code rather than inflated, which is why getDefaultLayout throws
        // instead of returning a resource.
        val view = GiftHistoryEmptyEpoxyView(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun toString(): String {
        return "GiftHistoryEmptyEpoxyViewModel_{}" + super.toString()
    }

    override fun unbind(view: GiftHistoryEmptyEpoxyView) {
        // Drops the action so a recycled view holds no reference to this model's lambda.
        view.setActionOnClickingHistoryItem(null)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        // Returning the full span count makes the tile fill a whole row in a grid layout.
        return spanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<GiftHistoryEmptyEpoxyView> {
        super.id(id)
        return this
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        heightVisible: Int,
        widthVisible: Int,
        view: GiftHistoryEmptyEpoxyView
    ) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: GiftHistoryEmptyEpoxyView) {
    }
}
