/*
 * A CoordinatorLayout that inflates a bottom-sheet layout and drives it as a card attached to the
 * activity's android.R.id.content view. initViewProperties must receive the sheet view before the
 * first layout pass and before show, dismiss, expand, collapse or currentState, because each of
 * these reads bottomSheetBehavior and throws RuntimeException while it is null. show attaches the
 * view and, after the next global layout, collapses the sheet to its peek height. dismiss makes
 * the sheet hideable and hides it. A layout listener registered at construction routes sheet state
 * and slide changes to the dim view, the top padding, the one-shot show, dismiss and expand
 * listeners and an optional external SnapCardCallback, and detaches the view once it is hidden.
 */
package com.obvaria.asphalt.snapcard

import android.annotation.SuppressLint
import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.getStatusBarHeight
import com.obvaria.asphalt.utils.getTopPaddingWhenDragged
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpInt
import com.google.android.material.bottomsheet.BottomSheetBehavior

@SuppressLint("ViewConstructor")
internal class SnapCardView(
  internal val activity: Activity,
  private val snapHeight: Int?,
  private val isDismissible: Boolean,
  internal val supportTransparentStatusBar: Boolean,
) : CoordinatorLayout(activity) {

  /**
   * Each listener is stored by show, dismiss or expand, then invoked and cleared once the sheet
   * reaches COLLAPSED, HIDDEN or EXPANDED respectively.
   */
  private var dismissListener: (() -> Unit)? = null
  private var showListener: (() -> Unit)? = null
  private var expandListener: (() -> Unit)? = null

  private lateinit var backgroundDimView: View
  /**
   * Null until initViewProperties runs. Every state accessor below throws while it is null.
   */
  private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
  /**
   * Set by initViewProperties and passed to getTopPaddingWhenDragged while dragging.
   */
  private var statusBarHeight = 0
  private lateinit var topView: View
  private var snapCardCallBack: SnapCardCallback? = null

  init {
    LayoutInflater.from(context).inflate(R.layout.asphalt_snap_card, this)
    // The listener fires on the first layout pass and throws if initViewProperties has not yet
    // supplied the behavior.
    setInternalBottomSheetCallback()
  }

  private fun addViewToActivityIfRequired() {
    // Guards against a second addView, which Android rejects for a view that already has a parent.
    if (parent == null) {
      findActivityRootView().addView(this)
    }
  }

  /**
   * The !! throws NullPointerException for a null behavior. currentState only passes a non-null
   * one.
   */
  fun getSnapCardState(bottomSheetBehavior: BottomSheetBehavior<View>?) =
    getSnapCardStateFromBottomSheetState(bottomSheetBehavior!!.state)

  /**
   * Any state not listed here, such as a half-expanded state, throws.
   */
  private fun getSnapCardStateFromBottomSheetState(newState: Int): STATE = when (newState) {
    BottomSheetBehavior.STATE_DRAGGING -> STATE.DRAGGING
    BottomSheetBehavior.STATE_EXPANDED -> STATE.EXPANDED
    BottomSheetBehavior.STATE_COLLAPSED -> STATE.COLLAPSED
    BottomSheetBehavior.STATE_HIDDEN -> STATE.HIDDEN
    BottomSheetBehavior.STATE_SETTLING -> STATE.ANIMATING
    else -> throw IllegalArgumentException("Bottom sheet does not have state = $newState")
  }

  fun setSnapCardState(bottomSheetBehavior: BottomSheetBehavior<View>, snapCardState: STATE) {
    when (snapCardState) {
      STATE.DRAGGING -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_DRAGGING
      STATE.EXPANDED -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
      STATE.COLLAPSED -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
      STATE.HIDDEN -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
      STATE.ANIMATING -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_SETTLING
    }
  }

  fun setCardCallback(
    activity: Activity,
    snapCardView: View,
    backgroundDimView: View,
    bottomSheetBehavior: BottomSheetBehavior<View>,
    snapCardCallback: SnapCardCallback,
  ) {
    // This replaces any callback previously set on the behavior, so only the most recent call
    // takes effect.
    bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(bottomSheet: View, newState: Int) {
        val snapCardState = getSnapCardStateFromBottomSheetState(newState)
        snapCardCallback.onStateChanged(snapCardState)
        // Only visibility is set here. The dim view's alpha is driven separately by the slide
        // offset.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
          backgroundDimView.makeVisible()
        }
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
          activity.findViewById<ViewGroup>(android.R.id.content).removeView(snapCardView)
        }
      }

      override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // BottomSheetBehavior reports offsets from -1 (hidden) through 0 (collapsed) to 1
        // (expanded).
        snapCardCallback.onDragged(slideOffset)
      }
    })
  }

  fun setSnapHeight(bottomSheetBehavior: BottomSheetBehavior<View>, height: Int) {
    bottomSheetBehavior.peekHeight = height
  }

  private fun setSnapHeightOrSetToHalfOfScreen() {
    snapHeight?.let {
      setSnapHeight(it)
    } ?: run {
      val windowBounds = DisplayMetrics()
      activity.windowManager.defaultDisplay.getMetrics(windowBounds)
      val screenHeight = windowBounds.heightPixels
      // For example, a 2000 px screen height and a toDpInt result of 168 gives (2000 - 168) / 2 =
      // 916 as the peek height.
      val halfScreenHeight = (screenHeight - 56f.toDpInt(context)) / 2
      setSnapHeight(halfScreenHeight)
    }
  }

  private fun setSnapHeight(height: Int) {
    (bottomSheetBehavior
      ?: throw RuntimeException("Can't set snap height before layout is initialized")).also {
      setSnapHeight(it, height)
    }
  }

  val currentState: STATE
    get() = bottomSheetBehavior?.let {
      getSnapCardState(it)
    } ?: throw RuntimeException("Can't get current state of snap card before layout is initialized")

  fun show(showListener: (() -> Unit)? = null) {
    // A card that is already collapsed is left alone, and its listener is not stored.
    if (currentState == STATE.COLLAPSED) {
      return
    }
    this.showListener = showListener
    addViewToActivityIfRequired()
    // Waits for the view to be attached and laid out before changing state. The listener removes
    // itself after its first run.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        setState(STATE.COLLAPSED)
        // Applied after collapsing, so a non-dismissible card cannot be swiped away. dismiss later
        // sets this back to true.
        bottomSheetBehavior?.isHideable = isDismissible
        viewTreeObserver.removeOnGlobalLayoutListener(this)
      }
    })
  }

  fun dismiss(dismissListener: (() -> Unit)? = null) {
    if (currentState == STATE.HIDDEN) {
      return
    }
    this.dismissListener = dismissListener
    bottomSheetBehavior?.let {
      // BottomSheetBehavior only accepts STATE_HIDDEN on a hideable sheet.
      bottomSheetBehavior?.isHideable = true
    }
    setState(STATE.HIDDEN)
  }

  /**
   * Enter the desired state value of bottom sheet.
   */
  fun setState(snapCardStateHelper: STATE) {
    (bottomSheetBehavior
      ?: throw RuntimeException("Can't set state of snap card before layout is initialized")).also {
      setSnapCardState(it, snapCardStateHelper)
    }
  }

  fun expand(expandListener: (() -> Unit)? = null) {
    this.expandListener = expandListener
    setState(STATE.EXPANDED)
  }

  private fun setInternalBottomSheetCallback() {
    // This listener is never removed, so every global layout installs a fresh sheet callback
    // through setCardCallback.
    this.viewTreeObserver
      .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          (bottomSheetBehavior
            ?: throw RuntimeException("Can't set callback before layout is fully initialized")).also {
            setCardCallback(activity, this@SnapCardView, backgroundDimView, it, object : SnapCardCallback {
              override fun onDragged(slideOffset: Float) {
                snapCardCallBack?.onDragged(slideOffset)
                // Negative offsets (between hidden and collapsed) are ignored. Alpha therefore
                // rises from 0 at collapsed to 1 at expanded.
                if (slideOffset >= 0) {
                  backgroundDimView.alpha = slideOffset
                }
                if (supportTransparentStatusBar) {
                  val topPadding = getTopPaddingWhenDragged(context, slideOffset, statusBarHeight)
                  topView.setPadding(0, topPadding, 0, 8f.toDpInt(context))
                }
              }

              override fun onStateChanged(newState: STATE) {
                snapCardCallBack?.onStateChanged(newState)
                if (newState === STATE.HIDDEN) {
                  // The listener is read into a local and then cleared, so it fires once per
                  // dismiss call.
                  val listener = dismissListener
                  listener?.invoke()
                  dismissListener = null
                  // The view is detached once hidden, and show re-adds it through
                  // addViewToActivityIfRequired.
                  activity.findViewById<ViewGroup>(android.R.id.content)
                    .removeView(this@SnapCardView)
                }
                if (newState === STATE.COLLAPSED) {
                  val listener = showListener
                  listener?.invoke()
                  showListener = null
                }
                if (newState === STATE.EXPANDED) {
                  val listener = expandListener
                  listener?.invoke()
                  expandListener = null
                }
              }
            })
          }
        }
      })
  }

  fun getBehaviorFromView(view: View): BottomSheetBehavior<View> {
    return BottomSheetBehavior.from(view)
  }

  fun collapse() {
    setState(STATE.COLLAPSED)
  }

  fun setCallback(snapCardCallBack: SnapCardCallback) {
    this.snapCardCallBack = snapCardCallBack
  }

  fun findActivityRootView(): ViewGroup {
    return activity.findViewById<View>(android.R.id.content) as ViewGroup
  }

  fun initViewProperties(cardView: View) {
    // BottomSheetBehavior.from throws unless cardView's layout params carry a BottomSheetBehavior.
    // It must run first, since setSnapHeight throws while the behavior is null.
    bottomSheetBehavior = getBehaviorFromView(cardView)
    setSnapHeightOrSetToHalfOfScreen()
    // Needed so that the STATE_HIDDEN request below is accepted.
    bottomSheetBehavior?.isHideable = true
    // Hide the snap card initially
    setState(STATE.HIDDEN)
    backgroundDimView = findViewById(R.id.background_dim_view)
    // The dim view starts fully transparent and only becomes visible as the sheet is dragged above
    // the collapsed point.
    backgroundDimView.alpha = 0f
    topView = findViewById<LinearLayout>(R.id.ll_top_layout)
    statusBarHeight = getStatusBarHeight(activity)
  }
}
