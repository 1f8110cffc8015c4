/*
 * An Epoxy model that creates a GiftLeaderboardEpoxyView in code and pushes model,
 * leaderboardType, valueUnit and position into it. Full binds copy all four values. Diff binds
 * against an earlier model of this class copy only the values that changed. setIndexAt then styles
 * the view from the values the view now holds: the icon and text margin by position, a stroke on
 * the root background, the item text and the icon resource. addTo checks a BitSet of required
 * attributes. equals and hashCode cover the same four values plus the base model, which is what
 * Epoxy compares when diffing.
 */
package app.support

import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.GradientDrawable
import com.airbnb.epoxy.EpoxyModel
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.leaderboard.GiftLeaderboardEpoxyView
import java.util.BitSet

class GiftLeaderboardEpoxyViewModel : com.airbnb.epoxy.EpoxyModel<Any>(), ModelBindHooks<GiftLeaderboardEpoxyView> {
    var model: VGLeaderboardItem? = null
    var leaderboardType: String? = null
    var valueUnit: String? = null

    // bit 0: model, bit 1: leaderboardType, bit 2: valueUnit
    val type: BitSet = BitSet(4)
    /**
     * The rank handed to the view. It is not tracked in the BitSet, so it needs no value before
     * addTo and defaults to 0.
     */
    var position = 0
    /**
     * Adds the model to the controller first and then requires all three tracked attributes. They
     * are checked in the order valueUnit, model, leaderboardType, so the first missing one in that
     * order is reported.
     */
    override fun addTo(holder: com.airbnb.epoxy.EpoxyController) {
        super.addTo(holder)
        addWithDebugValidation(holder)
        if (!type[2]) {
            throw IllegalStateException("A value is required for valueUnit")
        }
        if (!type[0]) {
            throw IllegalStateException("A value is required for model")
        }
        if (!type[1]) {
            throw IllegalStateException("A value is required for leaderboardType")
        }
    }

    /**
     * Views are built in code with wrap_content margin params, which is why getDefaultLayout
     * throws instead of returning a layout resource.
     */
    override fun buildView(parent: ViewGroup): View {
        val view = GiftLeaderboardEpoxyView(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    /**
     * em is the previously bound model. If it is of another class, every value is copied.
     * Otherwise only differing values are written; for example, moving from position 2 to 5 with
     * everything else equal calls only setPosition.
     */
    override fun bind(`object`: Any, em: EpoxyModel<*>) {
        val giftLeaderboardEpoxyView = `object` as GiftLeaderboardEpoxyView
        if (em !is GiftLeaderboardEpoxyViewModel) {
            giftLeaderboardEpoxyView.valueUnit = valueUnit
            giftLeaderboardEpoxyView.model = model
            giftLeaderboardEpoxyView.leaderboardType = leaderboardType
            giftLeaderboardEpoxyView.setPosition(position)
            return
        }
        val giftLeaderboardEpoxyViewModel = em
        if (valueUnit != giftLeaderboardEpoxyViewModel.valueUnit) {
            giftLeaderboardEpoxyView.valueUnit = valueUnit
        }
        if (model != giftLeaderboardEpoxyViewModel.model) {
            giftLeaderboardEpoxyView.model = model
        }
        if (leaderboardType != giftLeaderboardEpoxyViewModel.leaderboardType) {
            giftLeaderboardEpoxyView.leaderboardType = leaderboardType
        }
        if (position != giftLeaderboardEpoxyViewModel.position) {
            giftLeaderboardEpoxyView.setPosition(position)
        }
    }

    /**
     * Reads position, model, valueUnit and leaderboardType back from the view, not from this
     * model's fields. Positions below 4 show the icon and get the spacing margin; 4 and above hide
     * it and use margin 0.
     */
    override fun setIndexAt(index: Int, `object`: Any) {
        val giftLeaderboardEpoxyView = `object` as GiftLeaderboardEpoxyView
        w(
            index,
            "The model was changed during the bind call."
        )
        val itemImage = giftLeaderboardEpoxyView.binding.icon
        itemImage.visibility = if (giftLeaderboardEpoxyView.position < 4) View.VISIBLE else View.GONE
        val itemText = giftLeaderboardEpoxyView.binding.text
        val layoutParams = itemText.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart =
            if (giftLeaderboardEpoxyView.position < 4) itemText.context.resources.getDimensionPixelSize(
                R.dimen.gift_history_leaderboard_icon_text_space
            ) else 0
        val gradientDrawable = giftLeaderboardEpoxyView.binding.root.background as GradientDrawable
        gradientDrawable.setStroke(
            UiUtils.roundToInt(UiUtils.dpToPx(giftLeaderboardEpoxyView.context, 0)),
            CompatResources.getColor(giftLeaderboardEpoxyView.context, R.color.color_black_transparent)
        )
        itemText.text =
            giftLeaderboardEpoxyView.model.text(giftLeaderboardEpoxyView.context, giftLeaderboardEpoxyView.valueUnit, giftLeaderboardEpoxyView.leaderboardType)
        // The icon resource is optional, and when iconRes returns null the image keeps whatever
        // resource it had.
        val integer = giftLeaderboardEpoxyView.model.iconRes()
        if (integer != null) {
            val int = integer.toInt()
            itemImage.setImageResource(int)
        }
    }

    override fun setAt(`object`: Any, index: Int) {
        w(
            index,
            "The model was changed between being added to the controller and being bound."
        )
    }

    override fun onVisibilityStateChanged(position: Int, obj: Any) {}
    override fun unbind(`object`: Any) {}
    /**
     * The full bind, used without a previous model, writes all four values unconditionally.
     */
    override fun bind(`object`: Any) {
        val giftLeaderboardEpoxyView = `object` as GiftLeaderboardEpoxyView
        giftLeaderboardEpoxyView.valueUnit = valueUnit
        giftLeaderboardEpoxyView.model = model
        giftLeaderboardEpoxyView.leaderboardType = leaderboardType
        giftLeaderboardEpoxyView.setPosition(position)
    }

    /**
     * Mixes the base hash with the three nullable values, folding nulls to 0 and multiplying by 31
     * after each. position is added last without a further multiply, matching the fields equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31)
        result = (result + (model?.hashCode() ?: 0)) * 31
        result = (result + (leaderboardType?.hashCode() ?: 0)) * 31
        result = (result + (valueUnit?.hashCode() ?: 0)) * 31 + position
        return result
    }

    /**
     * Equal only to another instance of this class whose base model is equal and whose model,
     * leaderboardType, valueUnit and position all match.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is GiftLeaderboardEpoxyViewModel) return false
        if (!super.equals(obj)) return false
        val that = obj
        if (model != that.model) return false
        if (leaderboardType != that.leaderboardType) return false
        if (valueUnit != that.valueUnit) return false
        return if (position != that.position) false else true
    }

    override fun toString(): String {
        return "GiftLeaderboardEpoxyViewModel_{" +
                "model_VGLeaderboardItem=" +
                model +
                ", leaderboardType_String=" +
                leaderboardType +
                ", valueUnit_String=" +
                valueUnit +
                ", position_Int=" +
                position +
                "}" +
                super.toString()
    }

    override fun onVisibilityChanged(
        f1: Float,
        f2: Float,
        i1: Int,
        i2: Int,
        o: Any
    ) {
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Returning the whole spanCount makes each item fill a full row in a grid; for example, 3 of 3
     * spans.
     */
    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        return spanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * Overridden to return this model after setting the id, so calls can be chained.
     */
    override fun id(id: Long): com.airbnb.epoxy.EpoxyModel<Any> {
        super.id(id)
        return this
    }
}
