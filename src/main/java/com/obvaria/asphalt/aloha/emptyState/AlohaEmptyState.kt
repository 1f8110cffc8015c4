package com.obvaria.asphalt.aloha.emptyState

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.illustration.Illustration
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaEmptyStateBinding
import com.obvaria.asphalt.aloha.extensions.getStringViaResources
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.aloha.utils.DebounceClickListener

/**
 * AlohaEmptyState class implements an empty state.
 * Empty state can be used in places where the application has to show
 * an empty state UI.
 *
 * @property context context to inflate the view
 * @property attrs attribute set value
 *
 * @constructor Creates an AlohaEmptyState view.
 */
class AlohaEmptyState @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Declared before init because setProperties in init reads binding; moving it below init would
     * leave it null there.
     */
    private val binding = AsphaltAlohaEmptyStateBinding.inflate(LayoutInflater.from(context), this)

    private var illustrationSrc: Illustration? = null
    private var titleText: String? = null
    private var textLink: String = ""
    private var descriptionText: String? = null
    private var emptyStateType: EmptyStateType = EmptyStateType.PRIMARY

    init {

        // Without attrs setProperties never runs, so both parent views keep their inflated
        // visibility until setType is called.
        if (attrs != null) {
            val ts = context.obtainStyledAttributes(attrs, R.styleable.AlohaEmptyState, 0, 0)

            // -1 means the attribute is unset and the illustration is left as inflated; any other
            // value is used as an index into Illustration.values() and throws if out of range.
            val illustrationId = ts.getInt(R.styleable.AlohaEmptyState_illustration_name, -1)
            if (illustrationId != -1) {
                illustrationSrc = Illustration.values()[illustrationId]
            }

            titleText = ts.getStringViaResources(R.styleable.AlohaEmptyState_title)
            descriptionText = ts.getStringViaResources(R.styleable.AlohaEmptyState_description)
            // Missing link text becomes "", which setTextLink treats as blank and leaves the link
            // hidden or as inflated.
            textLink = ts.getStringViaResources(R.styleable.AlohaEmptyState_text_link) ?: ""
            emptyStateType =
                EmptyStateType.values()[ts.getInt(R.styleable.AlohaEmptyState_type, 0)]
            setProperties()
            ts.recycle()
        }
    }

    /**
     * Listener for clicks on the hyperlink text of the EmptyState.
     */
    var textLinkClickListener: (() -> Unit)? = null

    /**
     * An enum wrapper to hold types of [AlohaEmptyState]
     */
    enum class EmptyStateType { PRIMARY, SECONDARY }

    /**
     * Only the views for the current type receive the stored values; the hidden type's views keep
     * whatever they had.
     */
    private fun setProperties() {
        setTextLink(textLink)
        if (emptyStateType == EmptyStateType.PRIMARY) {
            binding.primaryParentView.visibility = View.VISIBLE
            binding.secondaryParentView.visibility = View.GONE
            illustrationSrc?.let { binding.primaryImage.setIllustration(it) }
            binding.primaryTvTitle.text = titleText
            binding.primaryTvDescription.text = descriptionText
        } else {
            binding.secondaryParentView.visibility = View.VISIBLE
            binding.primaryParentView.visibility = View.GONE
            illustrationSrc?.let { binding.secondaryImage.setIllustration(it) }
            binding.secondaryTvTitle.text = titleText
            binding.secondaryTvDescription.text = descriptionText
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reset on every attach, overriding any width or height the parent set.
        layoutParams.width = LayoutParams.MATCH_PARENT
        layoutParams.height = LayoutParams.WRAP_CONTENT
    }

    /**
     * To set illustration for aloha empty state
     * You need to make use of predefined Illustration values for illustration_name attribute
     *
     * @param illustration Illustration
     */
    fun setIllustration(illustration: Illustration) {
        // Stored so that a later setType applies it to the other image too.
        illustrationSrc = illustration
        when (emptyStateType) {
            EmptyStateType.PRIMARY -> {
                binding.primaryImage.setIllustration(illustration)
            }
            EmptyStateType.SECONDARY -> {
                binding.secondaryImage.setIllustration(illustration)
            }
        }
    }

    /**
     * To set title for aloha empty state
     *
     * @param title String
     */
    fun setTitle(title: String) {
        titleText = title
        when (emptyStateType) {
            EmptyStateType.PRIMARY -> {
                binding.primaryTvTitle.text = titleText
            }
            EmptyStateType.SECONDARY -> {
                binding.secondaryTvTitle.text = titleText
            }
        }
    }

    /**
     * To set description for aloha empty state
     *
     * @param description String
     */
    fun setDescription(description: String) {
        descriptionText = description
        when (emptyStateType) {
            EmptyStateType.PRIMARY -> {
                binding.primaryTvDescription.text = descriptionText
            }
            EmptyStateType.SECONDARY -> {
                binding.secondaryTvDescription.text = descriptionText
            }
        }
    }

    /**
     * To set the underlined link text for aloha empty state;
     * a blank text leaves the link view as it is
     *
     * @param textLink String
     */
    fun setTextLink(textLink: String) {
        this.textLink = textLink
        binding.primaryTvLink.run {
            // Assignment replaces all other paint flags with underline only, on both link views
            // whatever the type.
            this.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }
        binding.secondaryTvLink.run {
            this.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }
        // A blank link does not hide a link shown earlier; that view keeps its old text and
        // listener.
        if (textLink.isBlank()) return
        when (this.emptyStateType) {
            EmptyStateType.PRIMARY -> {
                binding.primaryTvLink.apply {
                    makeVisible()
                    text = textLink
                    // The listener property is read on each click, so it can be assigned or
                    // changed after the link is set.
                    setOnClickListener(object : DebounceClickListener() {
                        override fun onClick(view: View) {
                            textLinkClickListener?.invoke()
                        }
                    })
                }
            }
            EmptyStateType.SECONDARY -> {
                binding.secondaryTvLink.apply {
                    makeVisible()
                    text = textLink
                    setOnClickListener(object : DebounceClickListener() {
                        override fun onClick(view: View) {
                            textLinkClickListener?.invoke()
                        }
                    })
                }
            }
        }
    }

    /**
     * To set viewType for aloha empty state
     *
     * @param type EmptyStateType
     */
    fun setType(type: EmptyStateType) {
        // Reapplies every stored value to the views of the new type.
        this.emptyStateType = type
        setProperties()
    }
}
