/*
 * Carries a leaderboard row's item, leaderboard type, value unit and position for an Epoxy list,
 * and copies them onto a GiftLeaderboardEpoxyView in the bind overloads. setIndexAt then renders
 * the row from the values already stored on the view, so it depends on bind having run first.
 * addTo refuses to register the model unless the required-field bits are set. equals and hashCode
 * cover all four values, so Epoxy can tell changed rows apart.
 */
package app.support

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.leaderboard.GiftLeaderboardEpoxyView
import java.util.BitSet

class GiftLeaderboardItemModel : EpoxyModel<GiftLeaderboardEpoxyView>(), IndexedValueSink<GiftLeaderboardEpoxyView> {
    @JvmField
    var model: VGLeaderboardItem? = null
    @JvmField
    var leaderboardType: String? = null
    @JvmField
    var valueUnit: String? = null
    /**
     * Bit 0 stands for model, bit 1 for leaderboardType and bit 2 for valueUnit, as the messages
     * in addTo show; addTo checks only these three.
     */
    @JvmField
    val requiredFields = BitSet(4)
    @JvmField
    var position: Int = 0

    /**
     * Throws if the model's state differs from the state Epoxy recorded when the model was added,
     * reporting the given index i.
     */
    override fun setAt(o: GiftLeaderboardEpoxyView, i: Int) {
        this@GiftLeaderboardItemModel.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    override fun setIndexAt(i: Int, view: GiftLeaderboardEpoxyView) {
        this@GiftLeaderboardItemModel.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
        // The rank icon is only shown for the first places.
        val icon: View = view.binding.icon
        // Positions 0 to 3 get the icon (0 is VISIBLE), and positions 4 and up have it removed (8
        // is GONE); for example, position 3 shows it and position 4 hides it.
        icon.setVisibility(if (view.position < 4) 0 else 8)
        val label: TextView = view.binding.label
        val labelParams = label.getLayoutParams() as ViewGroup.MarginLayoutParams
        // The start margin follows the same cut-off, so the label sits flush when the icon is gone
        // and keeps the icon spacing when the icon shows.
        labelParams.setMarginStart(if (view.position < 4) label.getContext().getResources().getDimensionPixelSize(R.dimen.gift_history_leaderboard_icon_text_space) else 0)
        // The root background must be a GradientDrawable or this cast throws; its stroke is set
        // again on every bind.
        val gradientDrawable: GradientDrawable = view.binding.root.getBackground() as GradientDrawable
        gradientDrawable.setStroke(ViewFinder2.roundToPx(ViewFinder2.dpToPx(view.getContext(), 0)), ContextCompat.getColor(view.getContext(), R.color.color_black_transparent))
        // The text is built from the item using the view's unit and leaderboard type, so bind must
        // have set all three.
        label.setText(view.model.displayText(view.getContext(), view.valueUnit, view.leaderboardType))
        // When iconRes is null the image is left untouched, so a recycled view keeps the icon from
        // the last row it showed.
        val drawableRes: Number? = view.model.iconRes()
        if (drawableRes != null) {
            view.binding.icon.setImageResource(drawableRes.toInt())
        }
    }

    open override fun addTo(d1: EpoxyController) {
        super.addTo(d1)
        e(d1)
        // The checks run in the order valueUnit, model, leaderboardType, so when several are
        // missing only the first in that order is reported; e(d1) runs before any check.
        if (!requiredFields[2]) {
            throw IllegalStateException("A value is required for valueUnit")
        } else if (!requiredFields[0]) {
            throw IllegalStateException("A value is required for model")
        } else if (!requiredFields[1]) {
            throw IllegalStateException("A value is required for leaderboardType")
        }
    }

    /**
     * Two models are equal only when the base models are equal and model, leaderboardType,
     * valueUnit and position all match, with two nulls counting as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is GiftLeaderboardItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other
        if (model != null) {
            if (model != that.model) {
                return false
            }
        } else if (that.model != null) {
            return false
        }
        if (leaderboardType != null) {
            if (leaderboardType != that.leaderboardType) {
                return false
            }
        } else if (that.leaderboardType != null) {
            return false
        }
        if (valueUnit != null) {
            if (valueUnit != that.valueUnit) {
                return false
            }
        } else if (that.valueUnit != null) {
            return false
        }
        return position == that.position
    }

    /**
     * If the previous model is of the same class, only changed fields are written: if only
     * position moved from 2 to 5, only view.position is set. Any other previous model gets a full
     * copy.
     */
    open override fun bind(view: GiftLeaderboardEpoxyView, previousModel: EpoxyModel<*>) {
        if (previousModel !is GiftLeaderboardItemModel) {
            view.valueUnit = valueUnit
            view.model = model
            view.leaderboardType = leaderboardType
            view.position = position
            return
        }
        val that = previousModel
        if (if (valueUnit != null) valueUnit != that.valueUnit else that.valueUnit != null) {
            view.valueUnit = valueUnit
        }
        if (if (model != null) model != that.model else that.model != null) {
            view.model = model
        }
        if (if (leaderboardType != null) leaderboardType != that.leaderboardType else that.leaderboardType != null) {
            view.leaderboardType = leaderboardType
        }
        if (position != that.position) {
            view.position = position
        }
    }

    open override fun bind(view: GiftLeaderboardEpoxyView) {
        view.valueUnit = valueUnit
        view.model = model
        view.leaderboardType = leaderboardType
        view.position = position
    }

    override fun hashCode(): Int {
        // Each nullable field is folded in as (result + hash) * 31, with null counting as 0, and
        // position is added last without being multiplied.
        var result = Outlines.combineHash(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31)
        result = (result + (if (model != null) model.hashCode() else 0)) * 31
        result = (result + (if (leaderboardType != null) leaderboardType.hashCode() else 0)) * 31
        result = (result + (if (valueUnit != null) valueUnit.hashCode() else 0)) * 31
        return result + position
    }

    /**
     * The view is built in code with WRAP_CONTENT (-2) for both width and height, which is why
     * getDefaultLayout has no layout to return.
     */
    public override fun buildView(parent: ViewGroup): View {
        return GiftLeaderboardEpoxyView(parent.getContext()).also {
            val layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
            it.setLayoutParams(layoutParams)
        }
    }

    open override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Returns the total span count it is given, so the row spans the full width of a grid at any
     * position.
     */
    open override fun getSpanSize(i: Int, position: Int, itemCount: Int): Int {
        return i
    }

    /**
     * Every instance reports view type 0.
     */
    open override fun getViewType(): Int {
        return 0
    }

    /**
     * Sets the id through the base class and returns this model for chaining.
     */
    open override fun id(id: Long): EpoxyModel<GiftLeaderboardEpoxyView> {
        super.id(id)
        return this
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: GiftLeaderboardEpoxyView) {
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleTop: Int, visibleBottom: Int, view: GiftLeaderboardEpoxyView) {
    }

    override fun unbind(view: GiftLeaderboardEpoxyView) {
    }

    open override fun toString(): String {
        return "GiftLeaderboardEpoxyViewModel_{model_VGLeaderboardItem=" + model + ", leaderboardType_String=" + leaderboardType + ", valueUnit_String=" + valueUnit + ", position_Int=" + position + "}" + super.toString()
    }
}
