/*
 * Builds a pressable button with a title, an optional subtitle, info text, an icon and a loading
 * state, set from XML attributes in init or later through the public setters. The init block reads
 * the styled attributes and applies them through the same setters callers use. It then installs a
 * state-based background and a touch listener on the root view. Subtitles go through a text
 * switcher that swaps text either instantly or with an animation, and a list of subtitles is
 * rotated by a runnable that reposts itself. showLoader and hideLoader flip isLoading, which the
 * touch listener and the accessibility delegate both read.
 */
package com.obvaria.asphalt.aloha.button

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaContextualButtonBinding
import com.obvaria.asphalt.aloha.exception.ColorTokenException
import com.obvaria.asphalt.aloha.extensions.getDrawableCompat
import com.obvaria.asphalt.aloha.extensions.getStringViaResources
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.aloha.extensions.makeViewsInvisible
import com.obvaria.asphalt.aloha.extensions.makeViewsVisible
import com.obvaria.asphalt.aloha.extensions.setStyle
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.icon.IconData
import com.obvaria.asphalt.aloha.icon.IconManager
import com.obvaria.asphalt.aloha.motion.AlohaMotionInterpolator
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.DebounceClickListener
import kotlin.math.roundToInt

private const val ANIM_DURATION = 333
private const val SUBTITLE_WAIT_TIME = 1500L

class AlohaContextualButton @JvmOverloads @Throws(ColorTokenException::class) constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The layout is inflated into this FrameLayout, and every child view below is reached through
     * binding.
     */
    private val binding = AsphaltAlohaContextualButtonBinding.inflate(
            LayoutInflater.from(context),
            this
    )

    private var buttonType = ButtonType.PRIMARY_REGULAR

    /**
     * Index of the next entry to show from the rotating subtitle list. It is reset to 0 for each
     * new list and wraps back to 0 after the last entry.
     */
    private var subTitleIndex = 0

    /**
     * Holds the pending rotation step so removeCallbacks can cancel it. It stays null until a list
     * of subtitles is set.
     */
    private var subTitleRunnable: Runnable? = null

    /**
     * True from showLoader until hideLoader. While it is set, the root's touch listener consumes
     * every event, and the accessibility delegate reports the loading description.
     */
    var isLoading = false

    init {
        /**
         * Create containner view
         */
        binding.tvSubtitleSwitcher.apply {
            // The switcher asks this factory for each of its child views, so the shown subtitle
            // view and the incoming one both get the single-line, end-ellipsized caption style.
            setFactory { return@setFactory getSubtitleTextView() }

            // Set the in and out animations
            inAnimation = inAnimation()
            // These transitions play only when text changes through setText. setCurrentText swaps
            // the text without them.
            outAnimation = outAnimation()
        }

        /**
         * Get Custom Attrs
         */
        val attributeArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.AlohaContextualButton,
                0, 0
        )

        val title = attributeArray.getStringViaResources(R.styleable.AlohaContextualButton_title)
        val subTitle = attributeArray.getStringViaResources(R.styleable.AlohaContextualButton_subtitle)
        val infoText = attributeArray.getStringViaResources(R.styleable.AlohaContextualButton_info)
        // -1 means no icon. Any other value indexes Icon.values(), so the attribute values must
        // follow the enum order.
        val iconName = attributeArray.getInt(R.styleable.AlohaContextualButton_icon_name, -1)
        // 0 counts as a missing token and is rejected below when an icon is given.
        val iconColorToken = attributeArray.getInt(R.styleable.AlohaContextualButton_icon_color_token, 0)
        val loading = attributeArray.getBoolean(R.styleable.AlohaContextualButton_loading, false)
        // Indexes ButtonType.values(). PRIMARY_REGULAR is the only entry, so any value other than
        // 0 throws an out-of-bounds exception at setType below.
        val buttonTypeInt = attributeArray.getInt(R.styleable.AlohaContextualButton_ctx_btn_type, 0)
        // When the attribute is absent, the library's accessibilityButtonLoadingText string is
        // used.
        val loadingStateContentDescription = attributeArray.getStringViaResources(R.styleable.
                AlohaContextualButton_loading_state_content_description) ?: resources
                .getString(R.string.accessibilityButtonLoadingText)
        val accessibilityDescription: String? = attributeArray.getStringViaResources(R.styleable.
                AlohaContextualButton_accessibility_description)

        accessibilityDescription?.apply { setAccessibilityDescription(this) }
        setLoadingStateContentDescription(loadingStateContentDescription)
        setType(ButtonType.values()[buttonTypeInt])

        /** Set text and views */
        if (title != null) {
            setTitle(title)
        }
        if (subTitle != null) {
            setSubTitle(subTitle)
        }

        binding.tvTitle.setStyle(R.style.TitleSmallBoldStaticWhite)

        if (iconName != -1) {
            val iconEnum = Icon.values()[iconName]
            if (iconColorToken == 0) {
                // An icon without a colour token aborts construction, and the exception carries
                // the icon's enum name.
                throw ColorTokenException(iconEnum.name)
            }
            setIcon(IconData(iconEnum, iconColorToken))
        }

        if (infoText != null) {
            setInfoText(infoText)
        }

        /** Handle Margin */
        updateMargins(subTitleText = subTitle)

        // Set loading bar attributes
        setLoadingBarAttributes(R.attr.fill_background_primary)

        // Loading set in XML starts the loader right away, hiding the content just configured.
        if (loading) {
            showLoader()
        }

        /** Handle Typed array */
        attributeArray.recycle()

        /** Set background*/
        setContextualButtonBackground()

        /** Set Click Listeners */
        setTouchListener()
    }

    /**
     * Resolves the active, pressed and inactive fills from the current theme. They become the
     * background of the root, which is also the view that receives touches and clicks.
     */
    private fun setContextualButtonBackground() {
        // Styling and onDpress effect
        val activeColor = AlohaAttributeManager.getColorFromAttribute(
                context = context,
                attr = R.attr.fill_active_primary
        )

        val pressedColor = AlohaAttributeManager.getColorFromAttribute(
                context = context,
                attr = R.attr.fill_pressed
        )

        val inActiveColor = AlohaAttributeManager.getColorFromAttribute(
                context = context,
                attr = R.attr.fill_inactive_primary
        )

        binding.rlContextualButtonRoot.background = getBackgroundColorStateListDrawable(
                R.drawable.asphalt_aloha_button_background,
                activeColor,
                pressedColor,
                inActiveColor
        )

    }

    /**
     * Makes three separately coloured copies of one shape and puts them in a StateListDrawable,
     * which picks the first entry that matches. The entries go in this order: pressed, then
     * disabled, then enabled. Pressed must come first, because a pressed view is also enabled and
     * would otherwise match the enabled entry. The resource must be a GradientDrawable, or the
     * casts throw.
     */
    private fun getBackgroundColorStateListDrawable(
            drawableResId: Int,
            activeFillColor: Int,
            pressedFillColor: Int,
            inactiveFillColor: Int
    ): Drawable {

        // Get individual drawables for each state
        val activeDrawable = context.getDrawableCompat(drawableResId)!!.mutate() as GradientDrawable
        // mutate() gives each copy its own state, so setColor on one copy does not recolour the
        // others loaded from the same resource.
        val pressedDrawable = context.getDrawableCompat(drawableResId)!!.mutate() as GradientDrawable
        val inactiveDrawable = context.getDrawableCompat(drawableResId)!!.mutate() as GradientDrawable

        // Set color for individual drawable
        activeDrawable.setColor(activeFillColor)
        pressedDrawable.setColor(pressedFillColor)
        inactiveDrawable.setColor(inactiveFillColor)

        val buttonBackgroundDrawable = StateListDrawable()

        // When pressed, the pressed fill is drawn on top of the active fill, so any transparency
        // in the pressed colour shows the active colour beneath.
        val layerDrawable = LayerDrawable(arrayOf(activeDrawable, pressedDrawable))
        buttonBackgroundDrawable.addState(intArrayOf(android.R.attr.state_pressed), layerDrawable)
        buttonBackgroundDrawable.addState(intArrayOf(-android.R.attr.state_enabled), inactiveDrawable)
        buttonBackgroundDrawable.addState(intArrayOf(android.R.attr.state_enabled), activeDrawable)

        return buttonBackgroundDrawable
    }

    /**
     * Tints the loading bar with the colour resolved from the given theme attribute.
     */
    private fun setLoadingBarAttributes(colorAttr: Int) {
        with(binding.asLoadingBar) {
            val lineColorAttr = colorAttr
            setTint(AlohaAttributeManager.getColorFromAttribute(
                    context = this@AlohaContextualButton.context, attr = lineColorAttr
            ))
        }
    }

    /**
     * Setup the animation when user presses the button
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListener() {
        // Returning true while loading consumes the whole gesture, so no click reaches the root.
        // Otherwise it returns false, and the view's normal press and click handling runs after
        // the scale feedback starts.
        binding.rlContextualButtonRoot.setOnTouchListener { _, motionEvent ->
            when {
                isLoading -> true
                motionEvent.action == MotionEvent.ACTION_DOWN -> {
                    downAnimation()
                    false
                }
                motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL -> {
                    upAnimation()
                    false
                }
                else -> false
            }
        }
    }
    ////////////////
    // Animations //
    ////////////////
    private fun downAnimation() {
        // Shrinks the whole button to 98% in 33 ms on touch down, and upAnimation brings it back
        // to 100% in 83 ms. Each call starts a new animator and does not cancel one that is still
        // running.
        ValueAnimator.ofFloat(1f, 0.98f).apply {
            duration = 33L
            addUpdateListener {
                (it.animatedValue as Float).apply {
                    this@AlohaContextualButton.scaleX = this.toFloat()
                    this@AlohaContextualButton.scaleY = this.toFloat()
                }
            }
        }.start()
    }

    private fun upAnimation() {
        ValueAnimator.ofFloat(0.98f, 1f).apply {
            duration = 83L
            addUpdateListener {
                (it.animatedValue as Float).apply {
                    this@AlohaContextualButton.scaleX = this.toFloat()
                    this@AlohaContextualButton.scaleY = this.toFloat()
                }
            }
        }.start()
    }

    /**
     * Slides the loading bar up from an offset of 72 (converted with toPxFloat) to 0 over 167 ms.
     * At the same time, the details and text containers fade from opaque to transparent over 83
     * ms.
     */
    private fun startLoadingAnimation() {
        with(binding) {
            asLoadingBar.visibility = View.VISIBLE
            asLoadingBar.alpha = 1f

            // Show loadingBar
            asLoadingBar.visibility = View.VISIBLE
            val loading = ObjectAnimator.ofFloat(asLoadingBar, View.TRANSLATION_Y, 72.toPxFloat(context), 0f).apply {
                duration = 167L
                interpolator = AlohaMotionInterpolator.MOVE_IN
            }

            val content = ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener {
                    it.animatedValue.apply {
                        binding.llDetails.alpha = this as Float
                        binding.llTextContainer.alpha = this as Float
                    }
                }
                duration = 83L
            }

            AnimatorSet().apply {
                playTogether(loading, content)
            }.start()

        }
    }

    /**
     * The incoming subtitle starts 15 (converted with toPxFloat) below and rises while fading in.
     * The outgoing one moves the same distance up while fading out, so the text appears to scroll
     * upward. AnimationSet(false) lets each child keep its own interpolator.
     */
    private fun inAnimation(): Animation {
        val inFromTop = getTranslationAnimation(
                15f.toPxFloat(context),
                0f
        )
        val alphaIn = getAlphaAnimation(
                0f,
                1f
        )
        return AnimationSet(false).apply {
            addAnimation(inFromTop)
            addAnimation(alphaIn)
        }
    }

    private fun outAnimation(): Animation {
        val outToTop = getTranslationAnimation(
                0f,
                -15f.toPxFloat(context)
        )
        val fadeOut = getAlphaAnimation(
                1f,
                0f
        )
        return AnimationSet(false).apply {
            addAnimation(outToTop)
            addAnimation(fadeOut)
        }
    }

    /**
     * A vertical-only move over 333 ms. Its length matches the 333 ms fades, so movement and fade
     * finish together.
     */
    private fun getTranslationAnimation(from: Float, to: Float) = TranslateAnimation(
            0f,
            0f,
            from,
            to
    ).apply {
        duration = 333L
        interpolator = AlohaMotionInterpolator.MOVE_IN
    }

    private fun getAlphaAnimation(from: Float, to: Float) = AlphaAnimation(from, to).apply {
        interpolator = LinearInterpolator()
        duration = 333L
    }

    private fun getSubtitleTextView(): AlohaTextView {
        return AlohaTextView(context).apply {
            setTypographyStyle(TypographyStyle.CAPTION_SMALL_BOOK_STATIC_WHITE)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * With no subtitle, or an empty one, the text container gets spacing_3x above and below. With
     * a subtitle it gets spacing_x. The container's layout params must be
     * RelativeLayout.LayoutParams, or the cast throws.
     */
    private fun updateMargins(subTitleText: String?) {
        with(binding.llTextContainer) {
            when {
                subTitleText == null || subTitleText.isEmpty() -> {
                    layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                        topMargin = AlohaAttributeManager.getDimensionFromAttribute(this@AlohaContextualButton.context, R.attr.spacing_3x).roundToInt()
                        bottomMargin = AlohaAttributeManager.getDimensionFromAttribute(this@AlohaContextualButton.context, R.attr.spacing_3x).roundToInt()
                    }
                }
                else -> {
                    layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                        topMargin = AlohaAttributeManager.getDimensionFromAttribute(this@AlohaContextualButton.context, R.attr.spacing_x).roundToInt()
                        bottomMargin = AlohaAttributeManager.getDimensionFromAttribute(this@AlohaContextualButton.context, R.attr.spacing_x).roundToInt()
                    }
                }
            }
        }
    }

    /**
     * Sets all content in one call. A null subtitle hides the switcher and cancels any rotation.
     * Icon and info text are changed only when given, so earlier values otherwise stay.
     */
    fun init(
            type: ButtonType = ButtonType.PRIMARY_REGULAR,
            title: String,
            subTitle: String? = null,
            infoText: String? = null,
            iconData: IconData? = null,
            loading: Boolean = false
    ) {
        when (val subTitleText = subTitle) {
            null -> hideSubtitle()
            else -> setSubTitle(subTitleText)
        }
        setType(type)
        setTitle(title)
        iconData?.apply { setIcon(this) }
        infoText?.apply { setInfoText(this) }
        updateMargins(subTitle)

        if (loading) {
            showLoader()
        }
    }

    /**
     * The text is cleared because hideLoader shows the switcher again only when its current text
     * is non-empty. This keeps a hidden subtitle hidden after loading ends.
     */
    private fun hideSubtitle() {
        removeCallbacks(subTitleRunnable)
        binding.tvSubtitleSwitcher.setCurrentText("")
        binding.tvSubtitleSwitcher.makeGone()
    }

    /**
     * Cancels the pending subtitle step so the rotation stops when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(subTitleRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * Changes only the root view's enabled state, which picks the inactive or active background.
     * It also runs hideLoader, which ends any loading state.
     */
    override fun setEnabled(isEnable: Boolean) {
        binding.rlContextualButtonRoot.isEnabled = isEnable
        hideLoader()
    }

    fun setInfoText(infoText: String) {
        with(binding.tvInfo) {
            visibility = View.VISIBLE
            text = infoText
        }
    }

    /**
     * Shows one fixed subtitle. The callback is removed afterwards so a running list rotation
     * cannot overwrite this text. With animate=true, the switcher's scroll transition plays.
     */
    fun setSubTitle(subTitle: String, animate: Boolean = false) {
        setSubTitleInternal(subTitle, animate)
        removeCallbacks(subTitleRunnable)
    }

    /**
     * setCurrentText replaces the shown view's text with no transition. setText puts the text in
     * the other child and plays the in and out animations.
     */
    private fun setSubTitleInternal(subtitleText: String, animate: Boolean) {
        binding.tvSubtitleSwitcher.apply {
            // Make the view visible
            visibility = View.VISIBLE
            when {
                !animate -> {
                    // Set text without animation
                    setCurrentText(subtitleText)
                }
                else -> {
                    // Animate to the next text
                    setText(subtitleText)
                }
            }
        }

        // Margins depend on whether a subtitle is shown
        updateMargins(subtitleText)
    }

    fun setType(type: ButtonType) {
        buttonType = type
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setAccessibilityDescription(description: String) {
        with(binding.rlContextualButtonRoot) {
            contentDescription = description
        }
    }

    /**
     * Builds the drawable through IconManager with the icon's colour token, replacing any earlier
     * icon.
     */
    fun setIcon(iconData: IconData) {
        with(binding.ivIcon) {
            setImageDrawable(
                    IconManager.getIconDrawable(
                            this@AlohaContextualButton.context,
                            iconData.iconName,
                            iconData.iconColorToken
                    )
            )
        }
    }

    /**
     * The delegate reads isLoading each time node info is built, so the spoken description follows
     * the loading state without registering again. Calling this again replaces the previous
     * delegate.
     */
    fun setLoadingStateContentDescription(loadingStateContentDescription: String) {
        with(binding.rlContextualButtonRoot) {
            // Announce the loading description while the loader is shown
            ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)

                    if (isLoading) {
                        info.contentDescription = loadingStateContentDescription
                    }
                }
            })
        }
    }

    /**
     * An overload that takes a Kotlin function. The click is registered on the root view, where
     * the touch feedback and the loading block also apply, and it reaches the listener through
     * doClick.
     */
    fun setOnClickListener(listener: () -> Unit) {
        with(binding.rlContextualButtonRoot) {
            setOnClickListener(object : DebounceClickListener() {
                override fun doClick(v: View) {
                    listener.invoke()
                }
            })
        }
    }

    /**
     * Hides the title, icon and info, and hides the subtitle switcher only if it was visible; its
     * text is kept so hideLoader can restore it. The root stays enabled, keeping the active
     * background, but stops being clickable. isLoading is set last, after the animation starts.
     */
    fun showLoader() {
        binding.apply {
            arrayOf(
                    tvTitle, ivIcon, tvInfo
            ).makeViewsInvisible()
            if (tvSubtitleSwitcher.visibility == View.VISIBLE) {
                binding.tvSubtitleSwitcher.makeGone()
            }
            rlContextualButtonRoot.isEnabled = true
            rlContextualButtonRoot.isClickable = false
        }
        startLoadingAnimation()
        isLoading = true
    }

    /**
     * Hide loader
     */
    fun hideLoader() {
        // Reverses showLoader. It restores the content and shows the subtitle switcher only when
        // its current text is non-empty. It fades the loading bar out over 83 ms and fades the
        // content back in over 83 ms after a 67 ms delay.
        with(binding) {
            arrayOf(tvTitle, ivIcon, tvInfo).makeViewsVisible()
            tvSubtitleSwitcher.visibility = if ((tvSubtitleSwitcher.currentView as TextView).text.isNotEmpty()) View.VISIBLE else View.GONE
            // Enable the root again
            rlContextualButtonRoot.isClickable = true

            // Clear the animation
            asLoadingBar.clearAnimation()
            isLoading = false

            val loading = ObjectAnimator.ofFloat(binding.asLoadingBar, View.ALPHA, 1f, 0f).apply {
                duration = 83L

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {
                        // Do nothing
                    }

                    // The bar is set GONE only after the fade, so it stays visible while fading.
                    // startLoadingAnimation sets it back to VISIBLE and alpha 1.
                    override fun onAnimationEnd(animator: Animator) {

                        binding.asLoadingBar.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animator: Animator) {
                        // Do Nothing
                    }

                    override fun onAnimationStart(animator: Animator) {

                    }
                })
            }

            val content = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener {
                    it.animatedValue.apply {
                        binding.llDetails.alpha = this as Float
                        binding.llTextContainer.alpha = this as Float
                    }
                }
                duration = 83L
                startDelay = 67L
            }

            AnimatorSet().apply {
                playTogether(loading, content)
            }.start()


            isLoading = false
            // clear the loading flag
        }
    }

    enum class ButtonType {
        PRIMARY_REGULAR
    }

    /**
     * Rotates through the list from its first entry until another subtitle call, hideSubtitle or
     * detach cancels it. The list must not be empty, because reading entry 0 of an empty list
     * throws.
     */
    fun setSubTitle(subtitles: List<String>) {
        removeCallbacks(subTitleRunnable)
        subTitleIndex = 0
        setSubTitleInternal(subtitles)
    }

    /**
     * Shows the current entry, advances the index with wrap-around, and posts itself again after
     * 1833 ms. With three entries the order is 0, 1, 2, 0, and so on. The first entry animates
     * only if the switcher was already visible. Later entries animate while the switcher stays
     * visible.
     */
    private fun setSubTitleInternal(subtitles: List<String>) {

        // Show Current Subtitle
        setSubTitleInternal(subtitleText = subtitles[subTitleIndex], animate = (binding.tvSubtitleSwitcher.visibility == View.VISIBLE))

        // Change to next subtitle
        subTitleIndex++

        if (subTitleIndex == subtitles.size) subTitleIndex = 0

        // Call the next delay
        subTitleRunnable = object : Runnable {
            override fun run() {
                setSubTitleInternal(subtitles)
            }
        }

        postDelayed(subTitleRunnable, 1833L)
    }

}
