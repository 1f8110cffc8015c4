/*
 * Fills one top-up row from plan values fixed at construction. bind loads the image, formats the
 * amount and price, shows the bonus and sets the row's selected state from the listener that every
 * row shares.
 */
package app.support

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.telvazo.live.legacy.R

/**
 * One token plan of the top-up list: its image, token amount, bonus and price. A tap selects it
 * through [planSelectionListener], which keeps the selected position for every row.
 */
class PlanItem(
    val skuCode: String,
    val tokenItemId: String,
    val productSkuId: String,
    val imageUrl: String,
    val displayTokenAmount: Int,
    val displayTokenBonus: Int,
    val displayTokenPrice: Int,
    private val planSelectionListener: PlanSelectionListener,
) : BaseListItem<PlanItem.Binding>() {

    /** The plan's name as the analytics events send it: its token amount. */
    val skuName: String
        get() = displayTokenAmount.toString()

    /**
     * Implemented by the owner of the list. A tap calls setSelectedPosition and then
     * onItemSelected, so the owner already has the new position when the item arrives.
     */
    interface PlanSelectionListener {
        fun setSelectedPosition(position: Int)
        fun getSelectedItem(): PlanItem?
        fun onItemSelected(e: PlanItem?)
        fun getSelectedPosition(): Int
    }

    class Binding(private val root: View) : ViewBinding {
        val tokenImage: ImageView = root.findViewById(R.id.token_image)
        val tokenAmount: TextView = root.findViewById(R.id.token_amount)
        val tokenBonus: TextView = root.findViewById(R.id.token_bonus)
        val tokenPrice: TextView = root.findViewById(R.id.token_price)

        override fun getRoot(): View = root
    }

    override fun getLayout(): Int = R.layout.item_top_up_token_plan

    override fun initializeViewBinding(view: View): Binding = Binding(view)

    override fun bind(viewBinding: Binding, position: Int) {
        Glide.with(viewBinding.root).load(imageUrl).into(viewBinding.tokenImage)
        viewBinding.tokenAmount.text = NumberFormatter.formatCurrency(displayTokenAmount.toDouble(), "", '.')
        // A zero or negative bonus shows no text, and 5 shows as +5. The else branch clears the
        // text, so no earlier bonus stays on the view.
        viewBinding.tokenBonus.text = if (displayTokenBonus > 0) "+$displayTokenBonus" else ""
        viewBinding.tokenPrice.text = NumberFormatter.formatCurrency(displayTokenPrice.toDouble(), "Rp", '.')
        // Set again on every bind from the listener, so the row's look follows the position the
        // listener stores and not a flag kept in the row.
        viewBinding.root.isSelected = position == planSelectionListener.getSelectedPosition()
        viewBinding.root.setOnClickListener {
            // Uses the position captured when the row was bound, not one read at the moment of the
            // tap.
            planSelectionListener.setSelectedPosition(position)
            planSelectionListener.onItemSelected(this)
        }
    }
}
