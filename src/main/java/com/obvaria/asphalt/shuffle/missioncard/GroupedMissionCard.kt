/*
 * Builds a card with a header (product logo, title, description, CTA link) above a horizontal
 * RecyclerView of mission cards, with an optional illustration behind the start of the list.
 * Static values can come from XML attributes in init, while bindData sets everything at runtime,
 * deciding for each header part whether to show or hide it, then refills the list.
 * missionCardItemData is the same list object the adapter reads, so addMissionCardsData replaces
 * its contents in place and notifies the adapter. When an illustration URL is given, a scroll
 * listener moves and fades the illustration as position 0 scrolls.
 */
package com.obvaria.asphalt.shuffle.missioncard

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.DebounceClickListener
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import kotlin.math.abs

class GroupedMissionCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

  /**
   * Handed by reference to the adapter in setLayoutManagerAndAdapter, so it must be changed in
   * place, not reassigned, or the adapter would keep reading the old list.
   */
  private var missionCardItemData = mutableListOf<MissionCardData>()
  /**
   * Set during init through getViewRef, before the attribute block or any public setter can reach
   * it.
   */
  private lateinit var adapter: GroupedMissionCardAdapter

  private val glideRequestManager = Glide.with(context)

  init {
    orientation = VERTICAL

    val view =
      LayoutInflater.from(context)
        .inflate(R.layout.asphalt_shuffle_grouped_mission_card, this, true)

    // Must run before the attribute block and before addMissionCardsData or
    // setCardItemClickListener, since those read the lateinit adapter.
    getViewRef(view)

    if (attrs != null) {
      val typedAr: TypedArray =
        context.obtainStyledAttributes(attrs, R.styleable.GroupedMissionCard, 0, 0)
      // image
      val productLogoId =
        typedAr.getResourceId(R.styleable.GroupedMissionCard_product_logo_drawable, 0)
      // A resource id of 0 means the attribute was not set, so the logo keeps its layout default.
      if (productLogoId != 0) {
        setProductLogo(productLogoId)
      }
      // Title
      val titleText = typedAr.getString(R.styleable.GroupedMissionCard_card_title)
      if (titleText != null) setCardTitle(titleText)
      // Description
      val desText = typedAr.getString(R.styleable.GroupedMissionCard_card_description)
      if (desText != null) setCardDescription(desText)

      val ctaText = typedAr.getString(R.styleable.GroupedMissionCard_cta_text)
      if (ctaText != null) setCtaText(ctaText)

      // Returns the TypedArray once all attribute values above have been read from it.
      typedAr.recycle()
      invalidate()
    }
  }

  private fun setLayoutManagerAndAdapter(view: View) {
    // Starts without the leading spacer item; addMissionCardsData switches it on or off on every
    // bind.
    adapter = GroupedMissionCardAdapter(missionCardItemData, false)
    view.findViewById<RecyclerView>(R.id.rv_mission_cards).adapter = adapter
    val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
    view.findViewById<RecyclerView>(R.id.rv_mission_cards).layoutManager = layoutManager
  }

  fun addMissionCardsData(data: List<MissionCardData>, isImageVisible: Boolean) {
    missionCardItemData.clear()
    missionCardItemData.addAll(data)
    // Toggling the spacer changes the item count and the view type at position 0, so a full
    // notifyDataSetChanged follows rather than a ranged update.
    adapter.hasInvisibleItem(isImageVisible)
    adapter.notifyDataSetChanged()
  }

  fun bindData(
    data: GroupedMissionCardData,
    ctaClickListener: (() -> Unit)? = null,
    cardItemClickListener: ((Int) -> Unit)? = null
  ) {
    // A logo URL is loaded with the resource id as its error fallback; with no URL only the
    // resource is shown, and with no logo data the view is hidden.
    data.headerData.productLogoData?.let { productLogo ->
      productLogo.productLogoUrl?.let { url ->
        setProductLogo(url, productLogo.productLogoId)
      } ?: setProductLogo(productLogo.productLogoId)
    } ?: findViewById<ImageView>(R.id.iv_product_logo).makeGone()

    setCardTitle(data.headerData.cardTitle)
    data.headerData.cardDescription?.let { setCardDescription(it) }
        ?: findViewById<TextView>(R.id.tv_card_desc).makeGone()
    // The CTA listener is attached only when there is CTA text; otherwise the CTA view is hidden
    // and keeps whatever listener it had.
    data.headerData.ctaText?.let {
      setCtaText(it)
      setCtaClickListener(ctaClickListener)
    } ?: findViewById<TextView>(R.id.tv_cta).makeGone()

    // Set before the list refresh so items bound afterwards capture this listener.
    setCardItemClickListener(cardItemClickListener)

    if (!data.imageUrl.isBlank()) {
      findViewById<ImageView>(R.id.iv_illustration).makeVisible()
      setImage(data.imageUrl)
      val layoutManager =
        findViewById<RecyclerView>(R.id.rv_mission_cards).layoutManager as LinearLayoutManager
      // Drops the listener left by an earlier bindData call so listeners do not pile up on
      // repeated binds.
      findViewById<RecyclerView>(R.id.rv_mission_cards).clearOnScrollListeners()
      findViewById<RecyclerView>(R.id.rv_mission_cards).addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
          override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(rv, dx, dy)
            val pos = layoutManager.findFirstVisibleItemPosition()
            // Position 0 is the spacer here, since this branch enables it; once the spacer scrolls
            // out of view the illustration keeps its last translation and alpha.
            if (pos == 0) {
              val firstItem = layoutManager.findViewByPosition(pos)!!
              // The illustration moves at 0.4 of the scroll distance: a left edge of -50 px gives
              // translationX -20.
              val screenX: Float = firstItem.left.toFloat()
              findViewById<ImageView>(R.id.iv_illustration).translationX = screenX * 0.4F
              // fade the illustration out while the first card scrolls left
              if (screenX <= 0) {
                // Alpha drops by half for each half item width scrolled: with width 200 and left
                // -50, 1 - (50 / 100) * 0.5 = 0.75, and at left -200 it reaches 0.
                val scrollY: Float = firstItem.width * 0.5F
                findViewById<ImageView>(R.id.iv_illustration).alpha =
                  1 - (abs(screenX) / scrollY) * 0.5F
              } else {
                findViewById<ImageView>(R.id.iv_illustration).alpha = 1F
              }
            }
          }
        }
      )
      // Enables the leading spacer so the first mission card starts after the illustration.
      addMissionCardsData(data.missionCardData, true)
    } else {
      findViewById<ImageView>(R.id.iv_illustration).makeGone()
      addMissionCardsData(data.missionCardData, false)
    }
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

  /**
   * Loads as a bitmap into the illustration view, showing the placeholder both while loading and
   * if the load fails.
   */
  fun setImage(url: String) {
    glideRequestManager
      .asBitmap()
      .load(url)
      .placeholder(R.drawable.asphalt_image_placeholder)
      .error(R.drawable.asphalt_image_placeholder)
      .into(findViewById<ImageView>(R.id.iv_illustration))
  }

  fun setProductLogo(productLogo: Int) {
    findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
    // Clears any pending Glide request on the logo first, so a URL load started by an earlier
    // bindData cannot later overwrite this resource image.
    glideRequestManager.clear(findViewById<ImageView>(R.id.iv_product_logo))
    findViewById<ImageView>(R.id.iv_product_logo).setImageResource(productLogo)
  }

  fun setProductLogo(productLogo: Drawable) {
    findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
    findViewById<ImageView>(R.id.iv_product_logo).setImageDrawable(productLogo)
  }

  /**
   * productLogoId serves only as the error image when the URL load fails; the placeholder shows
   * while loading.
   */
  fun setProductLogo(productLogoUrl: String, productLogoId: Int) {
    findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
    glideRequestManager
      .load(productLogoUrl)
      .placeholder(R.drawable.asphalt_image_placeholder)
      .error(ContextCompat.getDrawable(context, productLogoId))
      .into(findViewById<ImageView>(R.id.iv_product_logo))
  }

  private fun getViewRef(view: View) {
    setLayoutManagerAndAdapter(view)
  }

  fun setCardItemClickListener(cardItemClickListener: ((Int) -> Unit)?) {
    adapter.setCardItemClickListener(cardItemClickListener)
  }

  /**
   * The click runs through DebounceClickListener's doClick; a null listener leaves the CTA
   * clickable with no effect.
   */
  fun setCtaClickListener(ctaClickedListener: (() -> Unit)? = null) {
    findViewById<TextView>(R.id.tv_cta).setOnClickListener(
      object : DebounceClickListener() {
        override fun doClick(v: View) {
          ctaClickedListener?.invoke()
        }
      }
    )
  }
}
