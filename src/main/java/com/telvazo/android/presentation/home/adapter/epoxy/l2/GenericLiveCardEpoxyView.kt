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

/**
 * bookshelfUtils, containerModel and feedPosition are lateinit and read by
 * GenericLiveCardVisibilityAction, so they must be assigned before that action runs.
 */
class GenericLiveCardEpoxyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    val liveTitleView: TextView
    val liveCardView: CardView
    val bannerImageView: ImageView
    val cardTitleView: TextView
    val cardDescriptionView: TextView
    val topSpace: Space
    val bottomSpace: Space
    val anchorButton: Button
    val debounceMillis: Long = 100
    lateinit var bookshelfUtils: BookshelfUtils
    lateinit var containerModel: ContainerItem
    lateinit var feedPosition: CharSequence
    lateinit var anchorText: CharSequence
    private var anchorClickListener: OnClickListener? = null
    private var isAnchorButtonVisible = false

    /**
     * Starts at -1 so no impression is tracked until a state is set; only 4 makes
     * GenericLiveCardVisibilityAction track.
     */
    internal var visibilityState = -1

    init {
        View.inflate(context, R.layout.layout_row_live_card, this)
        liveTitleView = findViewById(R.id.live_title)
        liveCardView = findViewById(R.id.live_card)
        bannerImageView = findViewById(R.id.live_card_banner_image)
        cardTitleView = findViewById(R.id.live_card_title)
        cardDescriptionView = findViewById(R.id.live_card_description)
        topSpace = findViewById(R.id.top_space)
        bottomSpace = findViewById(R.id.bottom_space)
        anchorButton = findViewById(R.id.anchor_button)
    }

    /**
     * Null is ignored; the previous listener stays.
     */
    fun setAnchorClickListener(e: OnClickListener?) {
        e?.let {anchorClickListener = it }
    }

    fun setIsAnchorButtonVisible(f: Boolean) {
        isAnchorButtonVisible = f
    }
}
