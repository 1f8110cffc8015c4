/*
 * Builds a vertical card with a product logo, title, description, call-to-action text and a
 * vertical RecyclerView of items. The constructor inflates the layout into this view and creates
 * the adapter over a list the view owns. It then applies any XML attributes through the same
 * setters that bindData uses. bindData fills the header, hides each optional view whose value is
 * null, and wires the callbacks. Finally it refills the item list in place and notifies the
 * adapter.
 */
package com.obvaria.asphalt.shuffle.groupedlist

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide

import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.DebounceClickListener
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView

class GroupedList : LinearLayout {
  /**
   * Cleared and refilled rather than replaced, so the same instance handed to the adapter at
   * construction is the one later updates change.
   */
  private var groupedListItemData: MutableList<GroupedListItemData> = mutableListOf()
  private lateinit var adapter: GroupedListAdapter
  /**
   * Property initializers run before the secondary constructor body, so this is ready when the
   * constructor creates the adapter.
   */
  private val glideRequestManager = Glide.with(context)

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
    orientation = VERTICAL
    val view: View =
      LayoutInflater.from(context).inflate(R.layout.asphalt_shuffle_grouped_list, this, true)
    // The adapter is set up here, before attributes are read, so later calls to the lateinit
    // adapter find it initialized.
    getViewRef(view)
    attrs?.let {
      val styledAttrs = context.obtainStyledAttributes(it, R.styleable.GroupedList, 0, 0)
      // A result of zero means the attribute was absent, so no logo is set and the view keeps
      // whatever the layout gives it.
      val drawableRes =
        styledAttrs.getResourceId(R.styleable.GroupedList_product_logo_drawable, 0)
      if(drawableRes != 0){
        setProductLogo(drawableRes)
      }
      styledAttrs.getString(R.styleable.GroupedList_card_title)?.let { cardTitle ->
        setCardTitle(cardTitle)
      }
      styledAttrs.getString(R.styleable.GroupedList_card_description)?.let { cardDescription ->
        setCardDescription(cardDescription)
      }
      styledAttrs.getString(R.styleable.GroupedList_cta_text)?.let { cta_text ->
        setCtaText(cta_text)
      }
      styledAttrs.recycle()
      invalidate()
    }
  }

  private fun setLayoutManagerAndAdapter(view: View) {
    adapter = GroupedListAdapter(groupedListItemData, glideRequestManager)
    val layoutManager =
      LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)

    findViewById<RecyclerView>(R.id.rv_grouped_image).layoutManager = layoutManager
    findViewById<RecyclerView>(R.id.rv_grouped_image).adapter = adapter
  }

  fun addGroupedListItemData(data: List<GroupedListItemData>) {
    // An empty list leaves no items, and notifyDataSetChanged redraws every row rather than
    // diffing.
    groupedListItemData.clear()
    groupedListItemData.addAll(data)
    adapter.notifyDataSetChanged()
  }

  fun bindData(
    data: GroupedListData,
    onCtaClicked: (() -> Unit)? = null,
    onItemClicked: ((position: Int) -> Unit)? = null,
    onItemImpressed: ((position: Int) -> Unit)? = null
  ) {
    // Logo data with a URL loads the URL with the id as error fallback; logo data without a URL
    // shows the id directly; no logo data hides the logo.
    data.headerData.productLogoData?.let { productLogoData ->
      productLogoData.productLogoUrl?.let { productLogoUrl ->
        setProductLogo(productLogoUrl, productLogoData.productLogoId)
      } ?: setProductLogo(productLogoData.productLogoId)
    } ?: findViewById<ImageView>(R.id.iv_product_logo).makeGone()

    setCardTitle(data.headerData.cardTitle)

    data.headerData.cardDescription?.let { setCardDescription(it) } ?: findViewById<TextView>(R.id.tv_card_desc).makeGone()

    // The CTA click listener is attached only when CTA text is present; otherwise the CTA is
    // hidden and keeps any earlier listener.
    data.headerData.ctaText?.let {
      setCtaText(it)
      setCtaClickListener(onCtaClicked)
    } ?: findViewById<TextView>(R.id.tv_cta).makeGone()

    setItemClickListeners(onItemClicked, onItemImpressed)

    addGroupedListItemData(data.groupedListItemData)
  }

  private fun getViewRef(view: View) {
    setLayoutManagerAndAdapter(view)
  }

  fun disableNestedScrolling() {
    findViewById<RecyclerView>(R.id.rv_grouped_image).isNestedScrollingEnabled = false
  }

  fun setProductLogo(productLogoUrl: String, @DrawableRes defaultDrawableId: Int) {
    findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
    // Shows the placeholder while loading and the defaultDrawableId drawable if the load fails.
    glideRequestManager.load(productLogoUrl)
      .placeholder(R.drawable.asphalt_image_placeholder)
      .error(ContextCompat.getDrawable(context, defaultDrawableId))
      .into(findViewById<ImageView>(R.id.iv_product_logo))
  }

  fun setProductLogo(@DrawableRes drawableRes: Int) {
    // Cancels any pending Glide load into the logo so it cannot later overwrite this resource.
    glideRequestManager.clear(findViewById<ImageView>(R.id.iv_product_logo))
    findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
    findViewById<ImageView>(R.id.iv_product_logo).setImageResource(drawableRes)
  }

  fun setProductLogo(productLogo: Drawable) {
    findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
    findViewById<ImageView>(R.id.iv_product_logo).setImageDrawable(productLogo)
  }

  fun setCardDescription(cardDescription: String) {
    findViewById<TextView>(R.id.tv_card_desc).makeVisible()
    findViewById<TextView>(R.id.tv_card_desc).text = cardDescription
  }

  fun setCardTitle(cardTitle: String) {
    findViewById<TextView>(R.id.tv_card_title).text = cardTitle
  }

  fun setCtaText(ctaText: String) {
    findViewById<TextView>(R.id.tv_cta).makeVisible()
    findViewById<TextView>(R.id.tv_cta).text = ctaText
  }

  fun setCtaClickListener(ctaClickedListener: (() -> Unit)? = null) {
    // doClick runs the callback; a null callback leaves a click listener that does nothing.
    findViewById<TextView>(R.id.tv_cta).setOnClickListener(object : DebounceClickListener() {
      override fun doClick(v: View) {
        ctaClickedListener?.invoke()
      }
    })
  }

  fun setItemClickListeners(
    itemClickListener: ((position: Int) -> Unit)?,
    itemImpressionListener: ((position: Int) -> Unit)?
  ) {
    adapter.setClickListeners(itemClickListener, itemImpressionListener)
  }
}
