/*
 * Chip adapter for selectable TagLabel entries, where every colour and background hook derives its
 * answer from the tag's selected flag. f binds a chip's text, installs a TagToggleClickListener
 * holding the tag, this adapter, the view and the position, and then applies updateChipStyle.
 * updateChipStyle sets the background, text colour and font for the current state and then
 * notifies onSelectionChanged.
 */
package app.support

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.telvazo.android.R
import com.plumillonforge.android.chipview.ChipViewAdapter

class ForYouChipAdapter(context: Context?) : ChipViewAdapter(context, null) {

    /**
     * Invoked at the end of every updateChipStyle call, including the one made on each bind and
     * the case where view is null.
     */
    var onSelectionChanged: (() -> Unit)? = null

    override fun e(): Int = R.layout.for_you_configuration_chip_item

    override fun a(position: Int): Int {
        val tag = d(position) as TagLabel
        return Color.parseColor(if (tag.selected) "#eb40a2" else "#333434")
    }

    override fun b(position: Int): Int {
        val tag = d(position) as TagLabel
        // Returns the same colour as a for a given state.
        return Color.parseColor(if (tag.selected) "#eb40a2" else "#333434")
    }

    override fun c(position: Int): Int {
        val tag = d(position) as TagLabel
        return if (tag.selected) R.drawable.bg_chip_for_you_active else R.drawable.bg_chip_for_you_inactive
    }

    override fun f(position: Int, itemView: View) {
        val textView = itemView.findViewById<TextView>(android.R.id.text1)
        val dataItem = d(position) as TagLabel
        textView.text = dataItem.tagName

        itemView.setOnClickListener(
            TagToggleClickListener(
                dataItem,
                this,
                itemView,
                position
            )
        )
        // Styling right after binding keeps a recycled view from showing the previous tag's state.
        updateChipStyle(position, itemView)
    }

    fun updateChipStyle(position: Int, view: View?) {
        val dataItem = d(position) as TagLabel
        // A null view skips the styling but still fires onSelectionChanged below.
        view?.let {
            val mytext = it.findViewById<TextView>(android.R.id.text1)
            if (dataItem.selected) {
                it.background = ContextCompat.getDrawable(
                    a,
                    R.drawable.bg_chip_for_you_active
                )
                mytext.setTextColor(Color.parseColor("#ffffff"))
                mytext.typeface = ResourcesCompat.getFont(a, com.telvazo.agora.R.font.maison_neue_bold)
            } else {
                it.background = ContextCompat.getDrawable(
                    a,
                    R.drawable.bg_chip_for_you_inactive
                )
                mytext.setTextColor(Color.parseColor("#8e8e8e"))
                mytext.typeface = ResourcesCompat.getFont(a, com.telvazo.agora.R.font.maison_neue_demi)
            }
        }
        onSelectionChanged?.invoke()
    }
}
