/*
 * A compound view that shows a header (product logo, title, description, call-to-action) above a
 * horizontally scrolling RecyclerView of article cards, and reports which cards are visible once
 * scrolling stops. bindData fills the header, hiding each part the data leaves null, refills
 * articleCardDataList, then creates the adapter and layout manager on first use or swaps listeners
 * on an existing adapter. Visibility is measured in a posted task after layout, turning each edge
 * item's locally visible rectangle into a percentage held in the reused currentViewRect. XML
 * attributes can preset the header before any binding.
 */
package com.obvaria.asphalt.shuffle.articlecard

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.DebounceClickListener
import com.obvaria.asphalt.utils.getScreenWidth
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpInt
import android.widget.ImageView
import android.widget.TextView

class GroupedArticleCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

  /**
   * Kotlin runs init blocks and property initializers in declaration order, so this block runs
   * before glideRequestManager and the fields below exist; it may only call setters that do not
   * touch them, which is why the private setProductLogo(Int) calls Glide.with(this) directly.
   */
  init {
    orientation = VERTICAL
    LayoutInflater.from(context).inflate(R.layout.asphalt_shuffle_grouped_article_card, this, true)

    if (attrs != null) {
      val typedArray = context.obtainStyledAttributes(
          attrs, R.styleable.GroupedArticleCard, 0, 0
      )

      // A resource id of 0 means the attribute was not set, so takeIf skips it and the logo keeps
      // its layout default.
      typedArray.getResourceId(R.styleable.GroupedArticleCard_product_logo_drawable, 0)
          .takeIf { it != 0 }?.let { setProductLogo(it) }

      typedArray.getString(R.styleable.GroupedArticleCard_card_title)?.let { setCardTitle(it) }

      typedArray.getString(R.styleable.GroupedArticleCard_card_description)
          ?.let { setCardDescription(it) }

      typedArray.getString(R.styleable.GroupedArticleCard_cta_text)?.let { setCtaText(it) }

      // The TypedArray must be recycled after every read has been made from it.
      typedArray.recycle()
      invalidate()
    }
  }

  /**
   * Null until the first bindData; before that, setCardItemClickListener and the notify in
   * addGroupedArticleCardItemData do nothing.
   */
  private var adapter: GroupedArticleCardAdapter? = null

  /**
   * Refilled in place rather than replaced, and handed to the adapter when it is first built.
   */
  private var articleCardDataList: MutableList<ArticleCardData> = mutableListOf()

  private var visibleItemListener: ((VisibleItems) -> Unit)? = null

  /**
   * Set only in the first setLayoutManagerAndAdapter call, so getVisibleItemPosition checks
   * isInitialized before using it.
   */
  private lateinit var linearLayoutManager: LinearLayoutManager

  private val glideRequestManager: RequestManager = Glide.with(context)

  /**
   * One Rect reused for every measurement; the two isPartiallyHidden helpers read whatever
   * getVisibilityPercent last wrote into it.
   */
  private val currentViewRect = Rect()

  data class VisibleItems(
      val firstItemPosition: Int,
      val firstItemVisibilityPercent: Int,
      val lastItemPosition: Int,
      val lastItemVisibilityPercent: Int
  )

  /**
   * Computed only when the adapter is created, so a later change in screen width does not resize
   * existing items.
   */
  private fun getItemWidth(): Int = resources.getScreenWidth() - 48f.toDpInt(context)

  private fun setLayoutManagerAndAdapter(
      cardClickListener: ((Int) -> Unit)? = null,
      iconClickListener: ((Int) -> Unit)? = null,
      actionItem1ClickListener: ((Int) -> Unit)? = null,
      actionItem2ClickListener: ((Int) -> Unit)? = null,
      actionItem3ClickListener: ((Int) -> Unit)? = null

  ) {
    // On rebinding, only the listeners are replaced and the list redrawn, so the scroll listener
    // below is added just once and does not stack.
    adapter?.apply {
      setCardClickListener(cardClickListener)
      setIconClickListener(iconClickListener)
      setActionItem1ClickListener(actionItem1ClickListener)
      setActionItem2ClickListener(actionItem2ClickListener)
      setActionItem3ClickListener(actionItem3ClickListener)
      notifyDataSetChanged()
    } ?: kotlin.run {
      adapter = GroupedArticleCardAdapter(
          articleCardDataList,
          getItemWidth(),
          cardClickListener,
          iconClickListener,
          actionItem1ClickListener,
          actionItem2ClickListener,
          actionItem3ClickListener
      )
      linearLayoutManager = LinearLayoutManager(
          context, RecyclerView.HORIZONTAL, false
      )
      findViewById<RecyclerView>(R.id.rv_grouped_article_card).layoutManager = linearLayoutManager
      findViewById<RecyclerView>(R.id.rv_grouped_article_card).adapter = adapter
      findViewById<RecyclerView>(R.id.rv_grouped_article_card).addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          super.onScrollStateChanged(recyclerView, newState)
          // Visibility is reported only when a scroll settles, not on every scrolled frame.
          if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            invokeItemVisibilityListener()
          }
        }
      })
    }
  }

  private fun getVisibleItemPosition(callback: (VisibleItems) -> Unit) {
    // Posting defers the measurement until after pending layout, so positions and views reflect
    // newly set data.
    findViewById<RecyclerView>(R.id.rv_grouped_article_card).post {
      if (!::linearLayoutManager.isInitialized) return@post
      // With no items this returns RecyclerView.NO_POSITION, findViewByPosition yields null, and
      // the callback is skipped.
      val firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
      val firstView = linearLayoutManager.findViewByPosition(firstItemPosition)

      val lastItemPosition = linearLayoutManager.findLastVisibleItemPosition()
      val lastView = linearLayoutManager.findViewByPosition(lastItemPosition)

      if (firstView != null && lastView != null) {
        val firstItemVisibilityPercent = getVisibilityPercent(firstView)
        val secondItemVisibilityPercent = getVisibilityPercent(lastView)
        callback(
            VisibleItems(
                firstItemPosition,
                firstItemVisibilityPercent,
                lastItemPosition,
                secondItemVisibilityPercent
            )
        )
      }
    }
  }

  /**
   * getLocalVisibleRect fills the rect with the part of the view not clipped, in the view's own
   * coordinates. Example: width 300 clipped on the left so rect.left is 120 gives (300 - 120) *
   * 100 / 300 = 60; clipped on the right with rect.right 90 gives 30; unclipped gives 100. Integer
   * division truncates.
   */
  private fun getVisibilityPercent(currentView: View): Int {
    currentView.getLocalVisibleRect(currentViewRect)
    val currentViewWidth = currentView.width

    return when {
      viewIsPartiallyHiddenAtLeft() ->
        ((currentViewWidth - currentViewRect.left) * 100 / currentViewWidth) // Return %percent of view that is visible on current screen

      viewIsPartiallyHiddenAtRight(currentViewWidth) ->
        (currentViewRect.right * 100 / currentViewWidth)

      else -> 100
    }
  }

  private fun invokeItemVisibilityListener() {
    getVisibleItemPosition { visibleItems ->
      visibleItemListener?.invoke(visibleItems)
    }
  }

  private fun viewIsPartiallyHiddenAtLeft() = currentViewRect.left > 0

  /**
   * A right edge equal to the view width means nothing is cut off on that side, hence the upper
   * bound of width - 1.
   */
  private fun viewIsPartiallyHiddenAtRight(viewWidth: Int) = currentViewRect.right in 1..(viewWidth - 1)

  /**
   * Only affects an adapter that already exists; before bindData the listener is dropped.
   */
  fun setCardItemClickListener(
      cardClickListener: ((Int) -> Unit)?
  ) {
    adapter?.setCardClickListener(cardClickListener)
  }

  /**
   * The listener is read inside the posted task, so when bindData calls this before assigning
   * visibleItemListener, the report still reaches the new listener.
   */
  fun addGroupedArticleCardItemData(data: List<ArticleCardData>) {
    this.articleCardDataList.clear()
    this.articleCardDataList.addAll(data)
    adapter?.notifyDataSetChanged()
    invokeItemVisibilityListener()
  }

  fun bindData(
      data: GroupedArticleCardData,
      ctaClickedListener: (() -> Unit)? = null,
      cardClickListener: ((Int) -> Unit)? = null,
      iconClickListener: ((Int) -> Unit)? = null,
      actionItem1ClickListener: ((Int) -> Unit)? = null,
      actionItem2ClickListener: ((Int) -> Unit)? = null,
      actionItem3ClickListener: ((Int) -> Unit)? = null,
      visibleItemListener: ((VisibleItems) -> Unit)? = null
  ) {
    // A URL loads through Glide with productLogoId as the error image, logo data without a URL
    // shows productLogoId directly, and no logo data hides the view.
    data.headerData.productLogoData?.apply {
      productLogoUrl?.let { setProductLogo(it, this.productLogoId) }
          ?: run { setProductLogo(this.productLogoId) }
    } ?: findViewById<ImageView>(R.id.iv_product_logo).makeGone()

    setCardTitle(data.headerData.cardTitle)
    data.headerData.cardDescription?.let {
      setCardDescription(it)
    } ?: findViewById<TextView>(R.id.tv_card_desc).makeGone()

    // The CTA click listener is installed only when CTA text exists; otherwise the view is hidden
    // and keeps any earlier listener.
    data.headerData.ctaText?.let {
      setCtaText(it)
      setCtaClickListener(ctaClickedListener)
    } ?: findViewById<TextView>(R.id.tv_cta).makeGone()

    addGroupedArticleCardItemData(data.articleCardDataList)
    setLayoutManagerAndAdapter(
        cardClickListener,
        iconClickListener,
        actionItem1ClickListener,
        actionItem2ClickListener,
        actionItem3ClickListener
    )
    // Assigned last; the posted visibility task started above reads it only when it runs.
    this.visibleItemListener = visibleItemListener
  }

  fun setProductLogo(productLogo: Drawable) {
    findViewById<ImageView>(R.id.iv_product_logo).apply {
      makeVisible()
      setImageDrawable(productLogo)
    }
  }

  /**
   * The placeholder shows while loading, and errorDrawableId is shown if the load fails.
   */
  fun setProductLogo(productLogoUrl: String, @DrawableRes errorDrawableId: Int) {
    findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
    glideRequestManager
        .load(productLogoUrl)
        .placeholder(R.drawable.asphalt_image_placeholder)
        .error(ContextCompat.getDrawable(context, errorDrawableId))
        .into(findViewById<ImageView>(R.id.iv_product_logo))
  }

  private fun setProductLogo(@DrawableRes productLogoRes: Int) {
    findViewById<ImageView>(R.id.iv_product_logo).apply {
      // Clearing any Glide request on this view keeps an earlier URL load from overwriting the
      // resource image when it finishes.
      Glide.with(this).clear(this)
      makeVisible()
      setImageResource(productLogoRes)
    }
  }

  /**
   * Unlike the other header parts, the title is never hidden or made visible here.
   */
  fun setCardTitle(cardTitle: String) {
    findViewById<TextView>(R.id.tv_card_title).text = cardTitle
  }

  /**
   * makeVisible undoes the gone state left by an earlier bind that had no description.
   */
  fun setCardDescription(cardDescription: String) {
    findViewById<TextView>(R.id.tv_card_desc).apply {
      makeVisible()
      text = cardDescription
    }
  }

  fun setCtaClickListener(ctaClickedListener: (() -> Unit)? = null) {
    // A null ctaClickedListener still installs a listener, whose clicks then do nothing.
    findViewById<TextView>(R.id.tv_cta).setOnClickListener(object : DebounceClickListener() {
      override fun doClick(v: View) {
        ctaClickedListener?.invoke()
      }
    })
  }

  /**
   * makeVisible undoes the gone state left by an earlier bind without CTA text.
   */
  fun setCtaText(ctaText: String) {
    findViewById<TextView>(R.id.tv_cta).apply {
      makeVisible()
      text = ctaText
    }
  }

}
