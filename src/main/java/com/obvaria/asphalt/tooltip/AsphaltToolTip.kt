/*
 * Walks the user through a list of tooltips that all point at one target view. show adds a
 * full-screen ToolTipView to the content view and waits for a layout pass to measure the target;
 * that rect is stored and reused for every popup. Each popup's callback removes the popup view,
 * advances toolTipIndex and either shows the next tip or removes the overlay and calls the dismiss
 * listener. With a skip listener, the skip button removes the overlay at once and calls it.
 */
package com.obvaria.asphalt.tooltip

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.getStatusBarHeight

class AsphaltToolTip(
  private val activity: Activity,
  targetViewId: Int?,
  targetView: View?,
  private val toolTips: List<ToolTipData>,
  private var tooltipDismissListener: (() -> Unit)? = null,
  private val animatePopup: Boolean,
  spotLightCornerRadius: Float = 0f,
  private val skipButtonClickListener: (() -> Unit)? = null,
  private val position: POSITION = POSITION.AUTO
) {

  @JvmOverloads
  constructor(
    activity: Activity,
    targetViewId: Int?,
    targetView: View?,
    toolTipData: ToolTipData,
    tooltipDismissListener: (() -> Unit)? = null,
    animatePopup: Boolean,
    spotLightCornerRadius: Float = 0f,
    skipButtonClickListener: (() -> Unit)? = null,
    position: POSITION = POSITION.AUTO
  ) : this(
    activity, targetViewId, targetView, listOf(toolTipData),
    tooltipDismissListener, animatePopup, spotLightCornerRadius, skipButtonClickListener, position
  )

  enum class POSITION {
    AUTO,
    UP,
    DOWN
  }

  /**
   * Either targetView or targetViewId must be non-null; the id is resolved once at construction,
   * so that view must already be in the activity's layout.
   */
  private val targetView: View = targetView ?: activity.findViewById(targetViewId!!)
  private val toolTipView =
      ToolTipView(activity, spotLightCornerRadius, getStatusBarHeight(activity))
  private var toolTipIndex = 0
  private var toolTipRect: Rect? = null

  /**
   * With three tips, indices 0, 1 and 2 show popups and reaching 3 ends the tour.
   */
  private val toolTipNextListener = {
    toolTipIndex += 1
    if (toolTipIndex < toolTips.size) {
      showToolTipPopUp()
    } else {
      dismiss()
      tooltipDismissListener?.let { it() }
    }
  }

  init {
    toolTipView.layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
  }

  private fun showToolTipPopUp() {
    toolTipRect?.let {
      // toolTips must be non-empty, since index 0 is read for the first popup.
      toolTipView.showTooltipPopup(it, toolTips[toolTipIndex], animatePopup, {
        dismissToolTipPopup()
        toolTipNextListener()
      }, position)
    }
  }

  private fun showTooltip(toolTipRect: Rect) {
    toolTipView.highlightRect(toolTipRect)
    skipButtonClickListener?.let {
      toolTipView.showSkipButton({
        dismiss()
        skipButtonClickListener.invoke()
      })
    }
    this.toolTipRect = toolTipRect
    showToolTipPopUp()
  }

  fun show() {
    activity.findViewById<ViewGroup>(android.R.id.content).addView(toolTipView)
    highlightView()
  }

  private fun dismissToolTipPopup() {
    (activity.findViewById<ViewGroup>(android.R.id.content)).removeView(
      activity.findViewById<RelativeLayout>(R.id.toolTipPopup))
  }

  private fun highlightView() {
    measureTargetViewAndThenShowTooltip()
  }

  /**
   * Gets the target view size and position & measures it
   * Then, renders the tool tip component for it.
   */
  private fun measureTargetViewAndThenShowTooltip() {
    targetView.viewTreeObserver!!.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
          override fun onGlobalLayout() {
            targetView.viewTreeObserver!!.removeOnGlobalLayoutListener(this)

            val toolTipRect = Rect()
            val nestedViewLocation = IntArray(2)

            targetView.getLocationInWindow(nestedViewLocation)
            toolTipRect.set(nestedViewLocation[0], nestedViewLocation[1],
                nestedViewLocation[0] + targetView.measuredWidth,
                nestedViewLocation[1] + targetView.measuredHeight)

            val viewContainer = targetView.rootView.findViewById<ViewGroup>(android.R.id.content)
            // Window coordinates include whatever sits above the content view, so its top is
            // subtracted: a target at window y 300 under content starting at y 80 gets rect top
            // 220.
            viewContainer.getLocationInWindow(nestedViewLocation)
            toolTipRect.offset(0, -nestedViewLocation[1])

            showTooltip(toolTipRect)
          }
        })
  }

  fun dismiss() {
    activity.findViewById<ViewGroup>(android.R.id.content).removeView(
      toolTipView)
  }

}
