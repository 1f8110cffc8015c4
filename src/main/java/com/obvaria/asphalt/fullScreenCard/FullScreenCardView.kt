/*
 * Hosts the card in a CoordinatorLayout whose card child is driven by a BottomSheetBehavior, over
 * a dim layer whose alpha follows the slide. initViewProperties must run first: it creates the
 * behavior, starts it hidden, and after the next layout registers the callback that dims, pads and
 * reacts to state changes. show attaches this view to the activity content frame and expands the
 * card after layout. dismiss or a user drag hides it, and reaching the hidden or collapsed state
 * fires the pending listeners and detaches the view. The showing flag guards against repeated show
 * and dismiss calls.
 */
package com.obvaria.asphalt.fullScreenCard

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.getScreenHeight
import com.obvaria.asphalt.utils.getStatusBarHeight
import com.obvaria.asphalt.utils.getTopPaddingWhenDragged
import com.obvaria.asphalt.utils.toDpInt
import com.google.android.material.bottomsheet.BottomSheetBehavior

@SuppressLint("ViewConstructor")
internal class FullScreenCardView(
    private val activity: Activity,
    private val supportTransparentStatusBar: Boolean,
) : CoordinatorLayout(activity) {
    private val screenHeight: Int = resources.getScreenHeight()
    /**
     * Defaults to the full screen height and is replaced when a card height is passed to
     * initViewProperties.
     */
    private var cardHeight: Int = screenHeight

    /**
     * true when the current state change was started by the user dragging the card
     */
    private var isStateChangeCauseByUserDrag = false
    private lateinit var backgroundDimView: View
    private lateinit var topView: View
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var statusBarHeight = 0
    private var showing: Boolean = false
    /**
     * Set by dismiss, then invoked once and cleared when the card reaches the hidden or collapsed
     * state.
     */
    private var dismissListener: (() -> Unit)? = null
    private var showListener: (() -> Unit)? = null
    internal var userDismissListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.asphalt_full_screen_card, this)
    }

    /**
     * Scales the slide offset by the card's share of the screen, so a shorter card dims less. With
     * cardHeight 1000, screenHeight 2000 and slideOffset 1, alpha is 0.5; a full-height card gives
     * an alpha equal to slideOffset.
     */
    fun getAlphaValue(slideOffset: Float): Float = slideOffset * cardHeight / screenHeight

    fun dismiss(dismissListener: (() -> Unit)? = null) {
        // return if call function before [show] function called
        if (!showing) return
        // Cleared before hiding so a later show is accepted; the state callback then runs the
        // listener and removes the view.
        showing = false
        this.dismissListener = dismissListener
        setState(FullScreenCard.STATE.HIDDEN)
    }

    fun initViewProperties(
        cardView: View,
        cardHeight: Int?,
    ) {
        // initialize bottomSheetBehavior
        bottomSheetBehavior = BottomSheetBehavior.from(cardView)
        bottomSheetBehavior?.isHideable = true
        // With a one-pixel peek the collapsed state is practically off-screen, which is why the
        // callback treats collapsed the same as hidden.
        bottomSheetBehavior?.peekHeight = 1

        // initialize other views
        backgroundDimView = findViewById(R.id.background_dim_view)
        // An empty click listener makes the dim layer consume taps, so touches outside the card
        // don't reach the activity underneath.
        backgroundDimView.setOnClickListener {}
        backgroundDimView.alpha = 0f
        topView = findViewById(R.id.ll_top_layout)

        cardHeight?.let {
            this.cardHeight = it
            // Stored as well, so getAlphaValue scales the dimming by this height.
            cardView.layoutParams.height = it
        }

        // Starts hidden so show can animate it up; this must follow the behavior assignment, or
        // setState throws.
        setState(FullScreenCard.STATE.HIDDEN)
        setCallbacks()

        statusBarHeight = getStatusBarHeight(activity)
    }

    fun setFullScreenCardState(
        bottomSheetBehavior: BottomSheetBehavior<View>,
        fullScreenCardState: FullScreenCard.STATE,
    ) {
        when (fullScreenCardState) {
            FullScreenCard.STATE.EXPANDED -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            FullScreenCard.STATE.HIDDEN -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            // ANIMATING maps to no behavior state, so the card is left as it is.
            FullScreenCard.STATE.ANIMATING -> null
        }
    }

    fun setState(fullScreenCardState: FullScreenCard.STATE) {
        // Throws if called before initViewProperties has created the behavior.
        bottomSheetBehavior?.let { setFullScreenCardState(it, fullScreenCardState) }
            ?: throw RuntimeException("Can't set state of fullscreen card before layout is initialized")
    }

    fun show(showListener: (() -> Unit)? = null) {
        // return if call function twice or more times
        if (showing) return
        showing = true

        // set listener
        this.showListener = showListener

        // add layout to current activity, detaching it first if a hide animation has not finished
        (parent as? ViewGroup)?.removeView(this)
        findActivityRootView().addView(this)

        // set state after card layout is initialized
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is one-shot: it removes itself so later layouts of the card
                    // don't run it again.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (showing) {
                        setState(FullScreenCard.STATE.EXPANDED)
                    } else {
                        dismissListener?.invoke()
                        dismissListener = null
                        findActivityRootView().removeView(this@FullScreenCardView)
                    }
                }
            },
        )
    }

    fun findActivityRootView(): ViewGroup = activity.findViewById<View>(android.R.id.content) as ViewGroup

    fun setCardLayoutChangedListener(listener: OnLayoutChangeListener) {
        // Attaches to the first child added by the inflated card layout.
        this.getChildAt(0).addOnLayoutChangeListener(listener)
    }

    val isShowing: Boolean
        get() = showing

    fun setCallbacks() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Set inside a layout pass so the behavior and views exist. The ?: throws only
                // when the behavior is still null, since the setter itself returns Unit.
                bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(
                        bottomSheet: View,
                        slideOffset: Float,
                    ) {
                        backgroundDimView.alpha = getAlphaValue(slideOffset)
                        if (supportTransparentStatusBar) {
                            topView.run {
                                // Top padding follows the drag and is computed from the offset and
                                // the status bar height, while bottom padding stays fixed at 8dp.
                                setPadding(
                                    0,
                                    getTopPaddingWhenDragged(
                                        this@FullScreenCardView.context,
                                        slideOffset,
                                        statusBarHeight,
                                    ),
                                    0,
                                    8f.toDpInt(this@FullScreenCardView.context),
                                )
                            }
                        }
                    }

                    override fun onStateChanged(
                        bottomSheet: View,
                        state: Int,
                    ) {
                        if (state == BottomSheetBehavior.STATE_DRAGGING) {
                            isStateChangeCauseByUserDrag = true
                        }
                        // The dismiss listener fires at most once and is then cleared; the user
                        // dismiss listener stays set for later drags. showing is reset
                        // here only for drags, because dismiss already cleared it.
                        if (state == BottomSheetBehavior.STATE_HIDDEN || state == BottomSheetBehavior.STATE_COLLAPSED) {
                            dismissListener?.invoke()
                            dismissListener = null
                            if (isStateChangeCauseByUserDrag) {
                                userDismissListener?.invoke()
                                showing = false
                            }
                            // the card is hidden and needs to be removed from parent view
                            activity.findViewById<ViewGroup>(android.R.id.content).removeView(this@FullScreenCardView)
                        }

                        if (state == BottomSheetBehavior.STATE_EXPANDED) {
                            showListener?.invoke()
                            showListener = null
                            // Reset here, so a drag that returns the card to expanded is not later
                            // mistaken for a user dismissal.
                            isStateChangeCauseByUserDrag = false
                        }
                    }
                }) ?: throw RuntimeException("Can't set callback before layout is fully initialized")
                // Removes itself after the first layout so the callback is registered only once.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
}
