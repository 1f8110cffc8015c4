/*
 * Builds and drives a map-marker view: a fixed-width RelativeLayout that inflates its layout,
 * measures once to learn the stem's natural height, sets up two TextSwitchers, then applies type,
 * click listener and state before hiding itself. Type decides the indicator background, which icon
 * image is set and how title and label are shown. State decides the spinner, the text and arrow
 * container, and the stem height. State changes run through a shared 200 ms fade-and-bounds
 * transition, while shouldAnimate only chooses how text and the visibility helpers change.
 */
package com.obvaria.asphalt.marker

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.obvaria.asphalt.R
import com.obvaria.asphalt.marker.AsphaltMarker.State
import com.obvaria.asphalt.marker.AsphaltMarker.Type
import com.obvaria.asphalt.utils.DebounceClickListener
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeInvisible
import com.obvaria.asphalt.utils.makeVisible

/**
 * Built only in code from a parent ViewGroup, whose context it uses; there is no XML constructor,
 * hence the suppressed lint warning. This class only hands rootViewGroup out through its getter
 * and passes it on in clone.
 */
@SuppressLint("ViewConstructor")
internal class MarkerView(
        private val rootViewGroup: ViewGroup,
        private var type: AsphaltMarker.Type,
        private var state: AsphaltMarker.State,
        private var onClickListener: (() -> Unit)?,
        private val shouldAnimate: Boolean = true
) : RelativeLayout(rootViewGroup.context) {

    /**
     * Natural stem height in pixels, read in onMeasure; it stays 0 until the first measure, and
     * drop, expand and load use it.
     */
    private var markerVerticalStemExpandedHeight: Int = 0
    /**
     * Half the natural stem height, truncated, e.g. 75 px gives 37; only move uses it.
     */
    private var markerVerticalStemMinimizedHeight: Int = 0

    /**
     * Order matters: layout params before measuring, and inflate before any findViewById. Measure
     * runs before setProperties so the stem heights are read from the inflated layout before any
     * state resizes the stem. Switcher factories come before setProperties because setting text
     * needs the switchers' child views. If the Type carries a label with no title, setProperties
     * throws and construction fails.
     */
    init {
        initLayoutParams()
        inflate()
        measure()
        setUpTextSwitcher()
        setProperties()
        makeGone()
    }

    fun getOnClickListener(): (() -> Unit)? = onClickListener

    fun getRootViewGroup(): ViewGroup = rootViewGroup

    fun getShouldAnimate(): Boolean = shouldAnimate

    fun getState(): AsphaltMarker.State = state

    fun getType(): AsphaltMarker.Type = type

    /**
     * Stores the lambda and rewires the body container at once, with no equality check.
     */
    fun setOnClickListener(value: (() -> Unit)?) {
        onClickListener = value
        setListener()
    }

    /**
     * Returns early when the new state equals the current one, so no transition or view update
     * runs; otherwise it applies the matching state method.
     */
    fun setState(value: AsphaltMarker.State) {
        if (this.state == value) return
        this.state = value
        setState()
    }

    /**
     * Only refreshes the indicator, icon and text; unlike a state change it starts no
     * fade-and-bounds transition.
     */
    fun setType(value: Type) {
        if (this.type == value) return
        this.type = value
        setIndicatorType()
    }

    private fun beginTransitionAnimation() {
        // beginDelayedTransition records the current layout of this view and animates the changes
        // made after it in the next frame, so each caller invokes it before changing visibility or
        // stem height. It runs even when shouldAnimate is false.
        TransitionManager.beginDelayedTransition(
                this,
                TransitionSet().apply {
                    addTransition(Fade())
                    addTransition(ChangeBounds())
                    ordering = TransitionSet.ORDERING_TOGETHER
                    duration = 200
                    startDelay = 0
                }
        )
    }

    /**
     * Dropped: spinner made invisible, text and arrow container gone, stem at full height.
     */
    private fun drop() {
        beginTransitionAnimation()

        findViewById<ProgressBar>(R.id.pb_loading).makeInvisible()
        findViewById<LinearLayout>(R.id.vg_marker_text_and_arrow_container).makeGone()
        setMarkerVerticalStemHeight(markerVerticalStemExpandedHeight)
    }

    /**
     * Expanded is the only state that shows the text and arrow container; the stem is at full
     * height.
     */
    private fun expand() {
        beginTransitionAnimation()

        findViewById<ProgressBar>(R.id.pb_loading).makeInvisible()
        findViewById<LinearLayout>(R.id.vg_marker_text_and_arrow_container).makeVisible()
        setMarkerVerticalStemHeight(markerVerticalStemExpandedHeight)
    }

    /**
     * Loading shows the spinner, removes the text container and keeps the stem at full height;
     * move differs only in shrinking the stem.
     */
    private fun load() {
        beginTransitionAnimation()

        findViewById<ProgressBar>(R.id.pb_loading).makeVisible()
        findViewById<LinearLayout>(R.id.vg_marker_text_and_arrow_container).makeGone()
        setMarkerVerticalStemHeight(markerVerticalStemExpandedHeight)
    }

    private fun initLayoutParams() {
        // Converts 240 dp to whole pixels, truncated: at density 2.0 this gives 480 px, and at
        // 2.625 it gives 630.
        val pixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                240f,
                resources.displayMetrics
        ).toInt()
        layoutParams = ViewGroup.LayoutParams(pixels, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun inflate() {
        // View.inflate with this as root attaches the layout's views as children of this marker.
        inflate(context, R.layout.asphalt_marker_layout, this)
    }

    /**
     * Both specs are 0, meaning UNSPECIFIED with size 0, so children take their own desired sizes;
     * the call runs onMeasure to capture stem heights before any state changes them.
     */
    private fun measure() = measure(0, 0)

    /**
     * Moving is the only state that uses the minimized stem height; the spinner is visible and the
     * text container is gone.
     */
    private fun move() {
        beginTransitionAnimation()

        findViewById<ProgressBar>(R.id.pb_loading).makeVisible()
        findViewById<LinearLayout>(R.id.vg_marker_text_and_arrow_container).makeGone()
        setMarkerVerticalStemHeight(markerVerticalStemMinimizedHeight)
    }

    private fun setIndicatorType() {
        // Shadowing type with a local val lets smart casts read title and label from each subtype.
        // Pickup types set the image on iv_pickup, while destination and pin types set it on
        // iv_destination. PIN_SHOP is the one destination-side type with the dark pickup
        // background. The text helper then decides which icon stays visible.
        when (val type = type) {
            is Type.PICKUP_MAN -> {
                findViewById<FrameLayout>(R.id.vg_indicator_container).background =
                        ContextCompat.getDrawable(context, R.drawable.asphalt_ic_pickup_bg)
                findViewById<AppCompatImageView>(R.id.iv_pickup)
                        .setImageResource(R.drawable.asphalt_ic_pickup_man)
                updateTitleAndLabelForPickup(type.title, type.label)
            }
            is Type.PICKUP_ARROW -> {
                findViewById<FrameLayout>(R.id.vg_indicator_container).background =
                        ContextCompat.getDrawable(context, R.drawable.asphalt_ic_pickup_bg)
                findViewById<AppCompatImageView>(R.id.iv_pickup)
                        .setImageResource(R.drawable.asphalt_ic_up_arrow)
                updateTitleAndLabelForPickup(type.title, type.label)
            }
            is Type.DESTINATION_PIN -> {
                findViewById<FrameLayout>(R.id.vg_indicator_container).background =
                        ContextCompat.getDrawable(context, R.drawable.asphalt_ic_destination_bg)
                findViewById<AppCompatImageView>(R.id.iv_destination)
                        .setImageResource(R.drawable.asphalt_ic_destination_pin)
                updateTitleAndLabelForDestination(type.title, type.label)
            }
            is Type.PIN_FOOD -> {
                findViewById<FrameLayout>(R.id.vg_indicator_container).background =
                        ContextCompat.getDrawable(context, R.drawable.asphalt_ic_destination_bg)
                findViewById<AppCompatImageView>(R.id.iv_destination)
                        .setImageResource(R.drawable.asphalt_ic_pin_food)
                updateTitleAndLabelForDestination(type.title, type.label)
            }
            is Type.PIN_SHOP -> {
                findViewById<FrameLayout>(R.id.vg_indicator_container).background =
                        ContextCompat.getDrawable(context, R.drawable.asphalt_ic_pickup_bg_dark)
                findViewById<AppCompatImageView>(R.id.iv_destination)
                        .setImageResource(R.drawable.asphalt_ic_shop_marker)
                updateTitleAndLabelForDestination(type.title, type.label)
            }
            is Type.PIN_SHOP_DESTINATION -> {
                findViewById<FrameLayout>(R.id.vg_indicator_container).background =
                        ContextCompat.getDrawable(context, R.drawable.asphalt_ic_destination_bg)
                findViewById<AppCompatImageView>(R.id.iv_destination)
                        .setImageResource(R.drawable.asphalt_ic_shop_destination)
                updateTitleAndLabelForDestination(type.title, type.label)
            }
            is Type.DESTINATION_ARROW -> {
                findViewById<FrameLayout>(R.id.vg_indicator_container).background =
                        ContextCompat.getDrawable(context, R.drawable.asphalt_ic_destination_bg)
                findViewById<AppCompatImageView>(R.id.iv_destination)
                        .setImageResource(R.drawable.asphalt_ic_down_arrow)
                updateTitleAndLabelForDestination(type.title, type.label)
            }
        }
    }

    /**
     * With animation the switcher swaps to its next view and plays the fade animations; otherwise
     * setCurrentText replaces the shown text with no animation.
     */
    private fun setLabelText(label: CharSequence) =
        if (shouldAnimate) findViewById<TextSwitcher>(R.id.ts_label).setText(label)
        else findViewById<TextSwitcher>(R.id.ts_label).setCurrentText(label)

    private fun setListener() {
        // The debounce wrapper reads onClickListener at click time. When the listener is cleared,
        // the old wrapper stays attached, but clickability is turned off and it would invoke null
        // anyway.
        if (onClickListener != null)
            findViewById<LinearLayout>(R.id.vg_marker_body_container)
                    .setOnClickListener(object : DebounceClickListener() {
                        override fun doClick(v: View) {
                            onClickListener?.invoke()
                        }
                    })
        else
            findViewById<LinearLayout>(R.id.vg_marker_body_container).apply {
                isClickable = false
                isFocusable = false
            }
    }

    private fun setMarkerVerticalStemHeight(markerVerticalStemHeight: Int) {
        // Reassigning layoutParams, rather than only mutating height, makes the view request a new
        // layout, so the height change and the running transition take effect.
        val vStem = findViewById<View>(R.id.v_marker_vertical_stem)
        val layoutParams: ViewGroup.LayoutParams = vStem.layoutParams
        layoutParams.height = markerVerticalStemHeight
        vStem.layoutParams = layoutParams
    }

    private fun setProperties() {
        // Applies all three current values unconditionally, bypassing the equality checks in the
        // public setters, so the initial look is drawn even though nothing changed.
        setIndicatorType()
        setListener()
        setState()
    }

    private fun setState() {
        // The local val allows a smart cast to EXPANDED to read address; the address is set before
        // expand, so the new text is part of the transition.
        when (val state = state) {
            is State.EXPANDED -> {
                findViewById<TextView>(R.id.tv_address).text = state.address
                expand()
            }
            State.MOVING -> {
                move()
            }
            State.LOADING -> {
                load()
            }
            State.DROPPED -> {
                drop()
            }
        }
    }

    private fun setTitleText(title: CharSequence) =
        if (shouldAnimate) findViewById<TextSwitcher>(R.id.ts_title).setText(title)
        else findViewById<TextSwitcher>(R.id.ts_title).setCurrentText(title)

    @SuppressLint("InflateParams")
    private fun setUpTextSwitcher() {
        // setFactory creates the switcher's child TextViews right away, so this must run before
        // any setTitleText or setLabelText. Inflating with a null parent drops the XML root's
        // layout params, hence the suppressed lint warning.
        val layoutInflater = LayoutInflater.from(context)
        findViewById<TextSwitcher>(R.id.ts_title).setFactory {
            layoutInflater
                    .inflate(
                            R.layout.asphalt_marker_title_textview,
                            null
                    )
        }
        findViewById<TextSwitcher>(R.id.ts_label).setFactory {
            layoutInflater
                    .inflate(
                            R.layout.asphalt_marker_label_textview,
                            null
                    )
        }
        // Both switchers share the same two Animation instances.
        val inAnimation = AnimationUtils.loadAnimation(context, R.anim.asphalt_fade_in)
        val outAnimation = AnimationUtils.loadAnimation(context, R.anim.asphalt_fade_out)
        findViewById<TextSwitcher>(R.id.ts_title).apply {
            this.inAnimation = inAnimation
            this.outAnimation = outAnimation
        }
        findViewById<TextSwitcher>(R.id.ts_label).apply {
            this.inAnimation = inAnimation
            this.outAnimation = outAnimation
        }
    }

    /**
     * Four cases, checked in order. No text shows only the destination icon and clears both texts.
     * Title and label show both switchers and hide both icons. A label without a title throws. A
     * title alone hides the label and both icons. The opposite icon is hidden as well, because a
     * type change can switch from a pickup type to a destination type.
     */
    private fun updateTitleAndLabelForDestination(title: String?, label: String?) {
        when {
            title == null && label == null -> {
                findViewById<AppCompatImageView>(R.id.iv_destination).makeVisible(shouldAnimate)
                findViewById<AppCompatImageView>(R.id.iv_pickup).makeGone(shouldAnimate)
                findViewById<LinearLayout>(R.id.vg_title_label_container)
                        .makeGone(shouldAnimate)
                setTitleText("")
                setLabelText("")
            }
            title != null && label != null -> {
                findViewById<AppCompatImageView>(R.id.iv_destination).makeGone(shouldAnimate)
                findViewById<AppCompatImageView>(R.id.iv_pickup).makeGone(shouldAnimate)
                findViewById<TextSwitcher>(R.id.ts_title).makeVisible(shouldAnimate)
                findViewById<TextSwitcher>(R.id.ts_label).makeVisible(shouldAnimate)
                setTitleText(title)
                setLabelText(label)
                findViewById<LinearLayout>(R.id.vg_title_label_container)
                        .makeVisible(shouldAnimate)
            }
            label != null -> throw Exception(
                    "Invalid Case. Title cannot be null when Label is not null."
            )
            else -> {
                findViewById<AppCompatImageView>(R.id.iv_destination).makeGone(shouldAnimate)
                findViewById<AppCompatImageView>(R.id.iv_pickup).makeGone(shouldAnimate)
                findViewById<TextSwitcher>(R.id.ts_label).makeGone(shouldAnimate)
                // Reaching this branch means title is non-null, since the both-null and label-only
                // cases are handled above.
                setTitleText(title!!)
                findViewById<TextSwitcher>(R.id.ts_title).makeVisible(shouldAnimate)
                findViewById<LinearLayout>(R.id.vg_title_label_container)
                        .makeVisible(shouldAnimate)
            }
        }
    }

    /**
     * Mirrors the destination version, except that with no title and no label it shows iv_pickup
     * instead of iv_destination. E.g. PICKUP_ARROW with title "Gate 3" and a null label shows only
     * the title switcher and its container.
     */
    private fun updateTitleAndLabelForPickup(
            title: String?,
            label: String?
    ) {
        when {
            title == null && label == null -> {
                findViewById<AppCompatImageView>(R.id.iv_pickup).makeVisible(shouldAnimate)
                findViewById<AppCompatImageView>(R.id.iv_destination).makeGone(shouldAnimate)
                findViewById<LinearLayout>(R.id.vg_title_label_container)
                        .makeGone(shouldAnimate)
                setTitleText("")
                setLabelText("")
            }
            title != null && label != null -> {
                findViewById<AppCompatImageView>(R.id.iv_pickup).makeGone(shouldAnimate)
                findViewById<AppCompatImageView>(R.id.iv_destination).makeGone(shouldAnimate)
                findViewById<TextSwitcher>(R.id.ts_title).makeVisible(shouldAnimate)
                findViewById<TextSwitcher>(R.id.ts_label).makeVisible(shouldAnimate)
                setTitleText(title)
                setLabelText(label)
                findViewById<LinearLayout>(R.id.vg_title_label_container)
                        .makeVisible(shouldAnimate)
            }
            // Reached from init through setProperties, this exception makes the constructor itself
            // fail.
            label != null -> throw Exception(
                    "Invalid Case. Title cannot be null when Label is not null."
            )
            else -> {
                findViewById<AppCompatImageView>(R.id.iv_pickup).makeGone(shouldAnimate)
                findViewById<AppCompatImageView>(R.id.iv_destination).makeGone(shouldAnimate)
                findViewById<TextSwitcher>(R.id.ts_label).makeGone(shouldAnimate)
                setTitleText(title!!)
                findViewById<TextSwitcher>(R.id.ts_title).makeVisible(shouldAnimate)
                findViewById<LinearLayout>(R.id.vg_title_label_container)
                        .makeVisible(shouldAnimate)
            }
        }
    }

    /**
     * The copy re-runs init, so it re-measures, starts hidden and takes the same root, type, state
     * and listener lambda. Its shouldAnimate is false, so its text changes use setCurrentText.
     */
    internal fun clone() =
        MarkerView(
                rootViewGroup,
                type,
                state,
                onClickListener,
                false
        )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Stem heights are taken once from the first measure; minimized is half of expanded.
        if (markerVerticalStemExpandedHeight > 0 && markerVerticalStemMinimizedHeight > 0) return
        // E.g. an 80 px stem gives expanded 80 and minimized 40. Until both values are positive,
        // every later measure re-reads them; a 1 px stem gives a minimized height of 0, so reading
        // repeats.
        markerVerticalStemExpandedHeight =
            findViewById<View>(R.id.v_marker_vertical_stem).measuredHeight
        markerVerticalStemMinimizedHeight =
            (findViewById<View>(R.id.v_marker_vertical_stem).measuredHeight * 0.5).toInt()
    }
}
