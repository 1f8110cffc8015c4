/*
 * Renders one gift row: an icon loaded with Glide, the title, the formatted price and a marker
 * shown only for super gifts. Epoxy assigns model, itemSelected and both click lambdas, then calls
 * render once all props are set. The itemSelected setter restyles the name at once, so it depends
 * on the init block having bound itemName first. A tap calls beforeOnGiftClicked, waits 50 ms on
 * the main thread and then passes the tapped model to onGiftClicked.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist2.epoxy

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.support.GiftListItemBinding
import app.support.formatAmount
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.Glide
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@ModelView(
    autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT
)
class GiftListEpoxyView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val layoutGiftListEpoxyViewBinding: GiftListItemBinding
    private lateinit var itemImage: AppCompatImageView
    private lateinit var itemName: TextView
    private lateinit var itemPrice: TextView

    init {
        // Inflating with this as the parent attaches the row layout directly inside the
        // FrameLayout.
        layoutGiftListEpoxyViewBinding = GiftListItemBinding.inflate(LayoutInflater.from(context), this)
        itemImage = layoutGiftListEpoxyViewBinding.giftItemImage
        itemName = layoutGiftListEpoxyViewBinding.giftItemName
        itemPrice = layoutGiftListEpoxyViewBinding.giftItemPrice
    }

    @ModelProp
    lateinit var model: GiftListItemModel

    @ModelProp
    var itemSelected: Boolean = false
        set(value) {
            field = value
            // Selected rows show the name in bold white, and others use the regular
            // recorded_event_time color.
            if (value) {
                itemName.setTextColor(ContextCompat.getColor(context, R.color.white))
                itemName.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                itemName.setTextColor(ContextCompat.getColor(context, R.color.recorded_event_time))
                itemName.setTypeface(Typeface.DEFAULT)
            }
        }

    @ModelProp
    lateinit var beforeOnGiftClicked: () -> Unit

    @ModelProp
    lateinit var onGiftClicked: (GiftListItemModel) -> Unit

    @AfterPropsSet
    fun render() {
        Glide.with(this).load(model.iconUrl).into(itemImage)
        itemName.text = model.title
        // A null price shows the literal text N/A instead of a formatted amount.
        itemPrice.text = model.tokenPrice?.formatAmount() ?: "N/A"
        layoutGiftListEpoxyViewBinding.giftSuperMarker.visibility = if (model.isSuperVG) View.VISIBLE else View.GONE
        // The listener is reinstalled on every render, so it always calls the lambdas from the
        // latest bind.
        setOnClickListener {
            // Give the controller a short moment to prepare before the click is handled
            val clickedModel = model
            // Each tap launches a coroutine on a new main-dispatcher scope, so both callbacks run
            // on the UI thread.
            CoroutineScope(Dispatchers.Main).launch {
                beforeOnGiftClicked()
                // The model is read at tap time, so a rebind within the 50 ms delay still passes the
                // tapped item.
                delay(50)
                onGiftClicked(clickedModel)
            }
        }
    }
}
