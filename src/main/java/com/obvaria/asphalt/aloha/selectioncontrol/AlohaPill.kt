/*
 * A pill-shaped text chip that toggles its selected state on click, restyles its text and
 * background for selected, unselected and disabled looks, and shrinks briefly on touch. Enablement
 * is kept in isPillEnabled instead of the View's flag, and setEnabled and isEnabled are routed to
 * it. Every selection or enablement change rebuilds the background through setPillBackground and
 * reapplies the text style. A click notifies the selection listener and posts an accessibility
 * announcement.
 */
package com.obvaria.asphalt.aloha.selectioncontrol

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.extensions.getDrawableCompat
import com.obvaria.asphalt.aloha.extensions.setStyle
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.motion.AlohaMotionInterpolator
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.makeAnnouncement

class AlohaPill @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * Horizontal and vertical padding come from the theme's spacing attributes, truncated to whole
     * pixels, and are applied on all four sides at the end of init.
     */
    private val textPaddingHorizontal: Int =
        AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_4x).toInt()
    private val textPaddingVertical: Int =
        AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_2x).toInt()

    /**
     * setEnabled and isEnabled write and read this flag, and the touch and click handlers return
     * early while it is false.
     */
    private var isPillEnabled = true
    /**
     * Only one listener is kept; it gets the new state after a click toggles selection, not when
     * setSelected is called from code.
     */
    private var onSelectionChangeListener: ((isSelected: Boolean) -> Unit)? = null

    @ColorInt
    private val selectedBgColor: Int
    @ColorInt
    private val disabledBgColor: Int
    @ColorInt
    private val unselectedBgColor: Int
    @ColorInt
    private val unselectedBgStrokeColor: Int
    @ColorInt
    private val pressedBgColor: Int

    init {
        if (attrs != null) {
            // When attributes are given, enabled and selected are applied here, and both calls
            // already rebuild background and text style before the colors below are assigned.
            val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.AlohaPill, 0, 0)
            setPillEnabled(styledAttrs.getBoolean(R.styleable.AlohaPill_android_enabled, true))
            isSelected = styledAttrs.getBoolean(R.styleable.AlohaPill_selected, false)
            styledAttrs.recycle()
        }

        background = context.getDrawableCompat(R.drawable.asphalt_aloha_pill_bg)

        selectedBgColor = AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_active_primary)
        disabledBgColor = AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_inactive_primary)
        unselectedBgColor = ContextCompat.getColor(context, R.color.asphalt_transparent)
        unselectedBgStrokeColor = AlohaAttributeManager.getColorFromAttribute(context, R.attr.border_mute_primary)
        pressedBgColor = AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_pressed)

        // Builds the background again now that the color fields hold their theme values.
        setPillBackground()
        setTextStyle()

        setPadding(
            textPaddingHorizontal,
            textPaddingVertical,
            textPaddingHorizontal,
            textPaddingVertical
        )

        setClickListener()
        setPillAnimation()
        setAccessibilityOptions()
    }

    /**
     * Builds a StateListDrawable from three copies of one drawable, each with its own fill.
     * Entries match in the order added, so pressed wins first, otherwise the enabled flag picks
     * active or inactive; pressed and enabled draws colorPressed over colorActive.
     */
    private fun getBackgroundColorStateList(
        @DrawableRes
        drawableId: Int,
        @ColorInt
        colorActive: Int,
        @ColorInt
        colorPressed: Int,
        @ColorInt
        colorInactive: Int
    ): Drawable {

        // mutate gives each copy its own state, so setColor on one does not recolor the others or
        // other users of the same resource.
        val activeState =
            context.getDrawableCompat(drawableId)!!.mutate() as GradientDrawable

        val inactiveState =
            context.getDrawableCompat(drawableId)!!.mutate() as GradientDrawable

        val pressedState =
            context.getDrawableCompat(drawableId)!!.mutate() as GradientDrawable

        activeState.setColor(colorActive)
        pressedState.setColor(colorPressed)
        inactiveState.setColor(colorInactive)

        val stateList = StateListDrawable()

        val layers = LayerDrawable(
            arrayOf(activeState, pressedState)
        )

        stateList.addState(intArrayOf(android.R.attr.state_pressed), layers)
        stateList.addState(
            intArrayOf(-android.R.attr.state_enabled),
            inactiveState
        )
        stateList.addState(
            intArrayOf(android.R.attr.state_enabled),
            activeState
        )

        return stateList
    }

    /**
     * Same state order as getBackgroundColorStateList, but takes drawables the caller prepared, so
     * extras such as a stroke survive; setColor only replaces the fill.
     */
    private fun getBackgroundDrawableStateList(
        bgDrawableActive: GradientDrawable,
        bgDrawablePressed: GradientDrawable,
        bgDrawableInactive: GradientDrawable,
        @ColorInt
        colorActive: Int,
        @ColorInt
        colorPressed: Int,
        @ColorInt
        colorInactive: Int
    ): Drawable {

        bgDrawableActive.setColor(colorActive)
        bgDrawablePressed.setColor(colorPressed)
        bgDrawableInactive.setColor(colorInactive)

        val stateList = StateListDrawable()

        stateList.addState(
            intArrayOf(android.R.attr.state_pressed),
            LayerDrawable(arrayOf(bgDrawableActive, bgDrawablePressed))
        )

        stateList.addState(
            intArrayOf(-android.R.attr.state_enabled),
            bgDrawableInactive
        )

        stateList.addState(
            intArrayOf(android.R.attr.state_enabled),
            bgDrawableActive
        )

        return stateList
    }

    /**
     * Both animators are built once and restarted on each touch; each sets scaleX and scaleY
     * together, so the pill shrinks evenly.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setPillAnimation() {
        val animatorScaleDownX = ValueAnimator.ofFloat(
            1f,
            0.95f
        ).apply {
            duration = 33
            interpolator = AlohaMotionInterpolator.LINEAR
            addUpdateListener {
                val animatedValue = it.animatedValue as Float

                scaleX = animatedValue
                scaleY = animatedValue
            }
        }

        val animatorScaleUpX = ValueAnimator.ofFloat(
            0.95f,
            1f
        ).apply {
            duration = 150
            // On release the 95% size holds for 100 ms, then grows back to full size over 150 ms,
            // against 33 ms for the shrink on press.
            startDelay = 100
            interpolator = AlohaMotionInterpolator.LINEAR
            addUpdateListener {
                val animatedValue = it.animatedValue as Float

                scaleX = animatedValue
                scaleY = animatedValue
            }
        }

        // Returning false on DOWN, UP and CANCEL lets onTouchEvent run, so the click listener still fires.
        // While disabled, and for every other action, the event is consumed here and default
        // handling never sees it.
        setOnTouchListener { _, event ->
            if (!isPillEnabled) return@setOnTouchListener true

            if (event.action == MotionEvent.ACTION_DOWN) {
                animatorScaleDownX.start()
                return@setOnTouchListener false
            }

            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                animatorScaleUpX.start()
                return@setOnTouchListener false
            }

            return@setOnTouchListener true
        }
    }

    /**
     * Picks one of three backgrounds: a plain disabledBgColor fill when disabled, a solid theme
     * fill when selected, an outlined white pill when unselected. The whole background is replaced
     * each call, so it must run after every selection or enablement change.
     */
    private fun setPillBackground() {

        if (!isPillEnabled) {
            background = context.getDrawableCompat(R.drawable.asphalt_aloha_pill_bg)

            (background as GradientDrawable).setColor(disabledBgColor)

            return
        }

        val primaryFillColor = AlohaAttributeManager.getColorFromAttribute(
            context,
            R.attr.fill_active_primary
        )

        val fillPressedColor = AlohaAttributeManager.getColorFromAttribute(
            context,
            R.attr.fill_pressed
        )

        val fillInactiveColor = AlohaAttributeManager.getColorFromAttribute(
            context,
            R.attr.fill_inactive_primary
        )

        val bgDrawableState = if (isSelected) {
            getBackgroundColorStateList(
                R.drawable.asphalt_aloha_pill_bg,
                primaryFillColor,
                fillPressedColor,
                fillInactiveColor
            )
        } else {
            val bgDrawablePillActive =
                context.getDrawableCompat(R.drawable.asphalt_aloha_pill_bg)!!.mutate() as GradientDrawable

            val bgDrawablePillInactive =
                context.getDrawableCompat(R.drawable.asphalt_aloha_pill_bg)!!.mutate() as GradientDrawable

            val bgDrawablePillPressed =
                context.getDrawableCompat(R.drawable.asphalt_aloha_pill_bg)!!.mutate() as GradientDrawable

            // Only the active copy gets the 1 dp outline, so pressed shows it under the pressed
            // fill while inactive has none.
            bgDrawablePillActive.setStroke(
                1f.toPxInt(context),
                unselectedBgStrokeColor
            )

            getBackgroundDrawableStateList(
                bgDrawablePillActive,
                bgDrawablePillPressed,
                bgDrawablePillInactive,
                ContextCompat.getColor(context, android.R.color.white),
                pressedBgColor,
                unselectedBgColor
            )
        }

        background = bgDrawableState
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Any width or height set before attaching is overwritten with WRAP_CONTENT; with no
        // layout params nothing changes.
        layoutParams?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun setPillEnabled(isEnabled: Boolean) {
        isPillEnabled = isEnabled

        setPillBackground()
        setTextStyle()
    }

    override fun setEnabled(enabled: Boolean) {
        // super.setEnabled is not called, so the View's own enabled flag, and the state_enabled
        // entries that follow it, are left as they are.
        setPillEnabled(enabled)
    }

    override fun isEnabled(): Boolean {
        return isPillEnabled
    }

    /**
     * Selected and disabled pills share the white title style; only an enabled, unselected pill
     * uses the inactive body style.
     */
    private fun setTextStyle() = if (isSelected || !isPillEnabled) {
        setStyle(R.style.TitleSmallDemiStaticWhite)
    } else {
        setStyle(R.style.BodyModerateInactive)
    }

    override fun setSelected(selected: Boolean) {
        // super runs first so isSelected already holds the new value when text style and
        // background are rebuilt.
        super.setSelected(selected)

        setTextStyle()
        setPillBackground()
    }

    private fun setAccessibilityOptions() {
        // Adds a click action labeled with the toggle string, so accessibility services describe a
        // click as toggling the pill.
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfo.ACTION_CLICK,
                        resources.getString(R.string.accessibilityToggle)
                    )
                )
            }
        })
    }

    private fun setClickListener() {
        setOnClickListener {
            // While disabled a click changes nothing, fires no listener and makes no announcement.
            if (!isPillEnabled) return@setOnClickListener

            isSelected = !isSelected
            onSelectionChangeListener?.invoke(isSelected)

            // A selected pill announces only the selected string; a deselected one prefixes its
            // text, so text "Wifi" gives "Wifi" and then the deselected string.
            val announcementMessage = if (isSelected) resources.getString(R.string.accessibilitySelected) else "${this.text} ${resources.getString(R.string.accessibilityDeselected)}"

            context.makeAnnouncement(this.javaClass, announcementMessage)
        }
    }

    fun setOnSelectionChangeListener(onSelectionChangeListener: (isSelected: Boolean) -> Unit) {
        this.onSelectionChangeListener = onSelectionChangeListener
    }
}
