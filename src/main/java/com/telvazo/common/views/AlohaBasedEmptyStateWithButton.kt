/*
 * Builds an empty-state panel by inflating a layout of illustration, title, description and button
 * into this vertical LinearLayout. XML attributes fill the panel, and code can change it later
 * through the setters or through showErrorState, which picks its texts and picture by exception
 * type. Each setter both caches the value in a field and pushes it to the bound view. The button's
 * inner label margins are also adjusted once, at construction.
 */
package com.telvazo.common.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.obvaria.asphalt.aloha.assets.illustration.Illustration
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.telvazo.common.R

import java.io.IOException

import retrofit2.HttpException

import support.AlohaEmptyStateWithButtonBinding
import app.support.LogHub

/**
 * With attrs null, only the views are bound: no text, illustration or typography style is applied
 * until the setters are called.
 */
class AlohaBasedEmptyStateWithButton constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
    private val binding: AlohaEmptyStateWithButtonBinding
    private var illustration: Illustration? = null
    private var title: String? = null
    private var description: String? = null

    init {
        // Passing this as root attaches the layout's children directly to this view, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.asphalt_aloha_based_empty_state_with_button, this)
        // Each lookup throws with the resource name if the layout lacks the id, so a mismatched
        // layout fails at construction rather than on first use.
        val primaryButton = findViewById<AlohaButton>(R.id.primary_button)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.primary_button))
        val primaryImage = findViewById<AlohaIllustrationView>(R.id.primary_image)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.primary_image))
        val primaryTvDescription = findViewById<AlohaTextView>(R.id.primary_tv_description)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.primary_tv_description))
        val primaryTvTitle = findViewById<AlohaTextView>(R.id.primary_tv_title)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.primary_tv_title))
        binding = AlohaEmptyStateWithButtonBinding(this, primaryButton, primaryImage, primaryTvDescription, primaryTvTitle)

        if (attrs != null) {
            val typedArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.AlohaEmptyState, 0, 0)

            // The default -1 means the attribute is absent; any other value is used as an ordinal
            // into Illustration.values(), e.g. 0 selects the first constant, and an out-of-range
            // value throws.
            typedArray.getInt(R.styleable.AlohaEmptyState_illustration_name, -1).apply {
                illustration = if (this == -1) null else Illustration.values()[this]
            }
            title = getTextFromArray(typedArray, R.styleable.AlohaEmptyState_title)
            description = getTextFromArray(typedArray, R.styleable.AlohaEmptyState_description)
            getTextFromArray(typedArray, R.styleable.AlohaEmptyState_text_link)

            // Without an illustration attribute, the image view keeps whatever the layout gave it.
            illustration?.let {
                binding.primaryImage.setIllustration(it)
            }
            // Title and description are assigned even when null, which clears any layout text.
            binding.primaryTvTitle.apply {
                text = title
                setTypographyStyle(TypographyStyle.TITLE_LARGE_DEFAULT)
            }
            binding.primaryTvDescription.apply {
                text = description
                setTypographyStyle(TypographyStyle.BODY_MODERATE_DEFAULT)
            }

            // Recycle only after every read above, since the array must not be touched afterwards.
            typedArray.recycle()
        }

        binding.primaryButton.run {
            // Reaches into the button's own children: its first child as a LinearLayout, and that
            // layout's second child as a TextView; if the structure differs, the as? casts give
            // null and nothing changes.
            val secondView = (getChildAt(0) as? LinearLayout)?.getChildAt(1) as? TextView
            if (secondView != null) {
                // The unqualified LayoutParams here is LinearLayout.LayoutParams, which matches a
                // TextView whose parent is a LinearLayout.
                val layoutParam = secondView.layoutParams as LayoutParams
                layoutParam.apply {
                    // Both margins take the theme's spacing_2x dimension, truncated to whole
                    // pixels by toInt.
                    topMargin = AlohaAttributeManager.getDimensionFromAttribute(
                        this@AlohaBasedEmptyStateWithButton.context,
                        com.obvaria.asphalt.aloha.R.attr.spacing_2x,
                    ).toInt()
                    bottomMargin = AlohaAttributeManager.getDimensionFromAttribute(
                        this@AlohaBasedEmptyStateWithButton.context,
                        com.obvaria.asphalt.aloha.R.attr.spacing_2x,
                    ).toInt()
                }
                // Reassigning the params makes the view pick up the changed margins.
                secondView.layoutParams = layoutParam
            }
        }
    }

    /**
     * A non-zero resource id means the attribute referenced a string resource; otherwise the
     * warning is logged, even when the attribute is simply absent, and the raw string, or null, is
     * returned.
     */
    private fun getTextFromArray(arr: TypedArray, index: Int): String? {
        val resId = arr.getResourceId(index, 0)
        if (resId != 0) {
            return resources.getString(resId)
        }

        LogHub.warn("WARNING: Hardcoded text. You might want to switch over to using a String Resource ID.")
        return arr.getString(index)
    }

    fun setIllustration(illustration: Illustration) {
        this.illustration = illustration
        binding.primaryImage.setIllustration(illustration)
    }

    /**
     * Unlike setIllustration, this leaves the illustration field unchanged, so the field may no
     * longer match the shown image.
     */
    fun setIllustrationByDrawableRes(resId: Int) {
        binding.primaryImage.setImageResource(resId)
    }

    fun setTitle(title: String) {
        this.title = title
        binding.primaryTvTitle.text = this.title
    }

    fun setDescription(description: String) {
        this.description = description
        binding.primaryTvDescription.text = this.description
    }

    /**
     * Each call replaces the previous click listener and text.
     */
    fun setupButton(btnText: String, onClickListener: () -> Unit) {
        binding.primaryButton.apply {
            text = btnText
            setOnClickListener { onClickListener() }
        }
    }

    fun setPrimaryButtonVisible(isVisible: Boolean) {
        // GONE also removes the button's space from the layout, unlike INVISIBLE.
        binding.primaryButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * IOException is matched first; every other Exception, HttpException included, gets the
     * generic texts and picture, and a Throwable that is not an Exception matches neither branch
     * and leaves the panel unchanged.
     */
    fun showErrorState(throwable: Throwable) {
        when (throwable) {
            is IOException -> {
                title = context.getString(R.string.common_dialog_no_network_title)
                setTitle(title ?: return)
                description = context.getString(R.string.common_dialog_no_network_description)
                setDescription(description ?: return)
                setIllustration(Illustration.COMMON_SPOT_HERO_NO_INTERNET_CONNECTION)
            }

            is HttpException,
            is Exception,
            -> {
                title = context.getString(R.string.no_internet_dialog_title)
                setTitle(title ?: return)
                description = context.getString(R.string.no_internet_dialog_message)
                setDescription(description ?: return)
                setIllustration(Illustration.PLAY_SPOT_HERO_SOMETHING_WENT_WRONG)
            }
        }
    }

    constructor(context: Context) : this(context, null)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Overrides whatever width and height the parent assigned, so the panel always spans the
        // parent's width and wraps its content's height.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
