/*
 * Shows a vertical card with a header (logo, title, optional description) above a horizontal
 * RecyclerView of comic images. The constructor inflates the layout and then builds the adapter
 * over comicCardItemData, a list this view owns and refills in place. The adapter must exist
 * before any data is set. bindData applies the header, hiding the logo or description when it is
 * null, and then replaces the item list and notifies the adapter.
 */
package com.obvaria.asphalt.shuffle.comiccard

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import android.widget.ImageView
import android.widget.TextView

class ComicCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val glideRequestManager: RequestManager = Glide.with(context)
    /**
     * Assigned during init through getViewRef; calling addComicCardItemData before that would
     * throw.
     */
    private lateinit var adapter: ComicCardAdapter
    /**
     * The adapter is given this same list instance, so it is changed in place and never
     * reassigned.
     */
    private val comicCardItemData = ArrayList<ComicCardItemData>()

    init {
        orientation = VERTICAL
        val view = LayoutInflater.from(context).inflate(R.layout.asphalt_shuffle_comic_card, this, true)
        // Must run before attributes or data are applied, because it creates the adapter that
        // addComicCardItemData uses.
        getViewRef(view)
        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(it, R.styleable.ComicCard, 0, 0)

            val productLogoId =
                styledAttributes.getResourceId(R.styleable.ComicCard_product_logo_drawable, 0)
            if (productLogoId != 0) {
                setProductLogo(productLogoId)
            }

            val cardTitle = styledAttributes.getString(R.styleable.ComicCard_card_title)
            if (cardTitle != null) {
                setCardTitle(cardTitle)
            }

            val cardDesc = styledAttributes.getString(R.styleable.ComicCard_card_description)
            if (cardDesc != null) {
                setCardDescription(cardDesc)
            }
            styledAttributes.recycle()

            invalidate()
        }
    }

    private fun setLayoutManagerAndAdapter(view: View) {
        adapter = ComicCardAdapter(comicCardItemData, glideRequestManager)
        val layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_image).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv_image).adapter = adapter
    }

    fun addComicCardItemData(data: List<ComicCardItemData>) {
        // clear plus addAll replaces the contents without a diff, so notifyDataSetChanged rebinds
        // every item.
        comicCardItemData.clear()
        comicCardItemData.addAll(data)
        adapter.notifyDataSetChanged()
    }

    fun bindData(data: ComicCardData) {
        // A null productLogoData hides the logo. Otherwise a non-null URL loads remotely with
        // productLogoId as the error image, and a null URL sets the resource directly.
        data.headerData.productLogoData?.apply {
            if (productLogoUrl != null) {
                setProductLogo(productLogoUrl, productLogoId)
            } else {
                setProductLogo(productLogoId)
            }
        } ?: kotlin.run {
            findViewById<ImageView>(R.id.iv_product_logo).makeGone()
        }
        setCardTitle(data.headerData.cardTitle)

        // A null description hides the text view; setCardDescription makes it visible again on a
        // later bind.
        data.headerData.cardDescription?.let {
            setCardDescription(it)
        } ?: kotlin.run {
            findViewById<TextView>(R.id.tv_card_desc).makeGone()
        }
        addComicCardItemData(data.comicCardItemData)
    }

    fun setCardTitle(cardTitle: String) {
        findViewById<TextView>(R.id.tv_card_title).text = cardTitle
    }

    fun setCardDescription(cardDescription: String) {
        findViewById<TextView>(R.id.tv_card_desc).makeVisible()
        findViewById<TextView>(R.id.tv_card_desc).text = cardDescription
    }

    fun setProductLogo(productLogoId: Int) {
        // Clearing cancels a pending URL load from an earlier bind, so it cannot overwrite this
        // resource. makeVisible restores a logo hidden by bindData.
        glideRequestManager.clear(findViewById<ImageView>(R.id.iv_product_logo))
        findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
        findViewById<ImageView>(R.id.iv_product_logo).setImageResource(productLogoId)
    }

    fun setProductLogo(productLogo: Drawable) {
        findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
        findViewById<ImageView>(R.id.iv_product_logo).setImageDrawable(productLogo)
    }

    /**
     * The generic placeholder shows while the URL loads, and the placeholderDrawable resource
     * shows on failure.
     */
    fun setProductLogo(productLogoUrl: String, placeholderDrawable: Int) {
        findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
        glideRequestManager
            .load(productLogoUrl)
            .placeholder(R.drawable.asphalt_image_placeholder)
            .error(ContextCompat.getDrawable(context, placeholderDrawable))
            .into(findViewById<ImageView>(R.id.iv_product_logo))
    }

    private fun getViewRef(view: View) {
        setLayoutManagerAndAdapter(view)
    }
}
