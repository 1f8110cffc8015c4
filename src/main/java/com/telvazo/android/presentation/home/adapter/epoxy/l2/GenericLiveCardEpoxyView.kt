/*
 * Holds a live card's inflated child views plus the state its visibility and anchor handling
 * needs. GenericLiveCardVisibilityAction reads visibilityState, bookshelfUtils, containerModel and
 * feedPosition from it when it runs, so those lateinit fields must be assigned before that action
 * fires.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import app.support.ContainerItem

class GenericLiveCardEpoxyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField val titleText: TextView
    @JvmField val cardView: CardView
    @JvmField val thumbnailImage: ImageView
    @JvmField val subDescriptionText: TextView
    @JvmField val descriptionText: TextView
    @JvmField val metadataDivider: Space
    @JvmField val metadataSpacer: Space
    @JvmField val anchorButton: Button
    @JvmField val debounceMillis: Long = 100
    lateinit var bookshelfUtils: BookshelfUtils
    lateinit var containerModel: ContainerItem
    lateinit var feedPosition: CharSequence
    lateinit var anchorText: CharSequence
    @JvmField var anchorClickListener: OnClickListener? = null
    @JvmField var anchorButtonVisible = false

    /**
     * Starts at -1, which differs from FULL_IMPRESSION_VISIBLE, so a visibility action run before
     * the first state update tracks nothing; internal so the actions in this module can read it.
     */
    @JvmField internal var visibilityState = -1

    init {
        View.inflate(context, R.layout.layout_row_live_card, this)
        titleText = findViewById(R.id.live_title)
        cardView = findViewById(R.id.live_card)
        thumbnailImage = findViewById(R.id.live_card_banner_image)
        subDescriptionText = findViewById(R.id.live_card_title)
        descriptionText = findViewById(R.id.live_card_description)
        metadataDivider = findViewById(R.id.top_space)
        metadataSpacer = findViewById(R.id.bottom_space)
        anchorButton = findViewById(R.id.anchor_button)
    }

    /**
     * Null is ignored, so an earlier listener survives a null update.
     */
    fun setAnchorClickListener(listener: OnClickListener?) {
        listener?.let {anchorClickListener = it }
    }

    /**
     * Stores the flag in anchorButtonVisible without touching anchorButton itself.
     */
    fun setIsAnchorButtonVisible(visible: Boolean) {
        anchorButtonVisible = visible
    }
}
