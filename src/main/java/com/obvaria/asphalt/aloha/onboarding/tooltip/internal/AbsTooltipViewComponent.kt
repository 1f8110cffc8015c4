/*
 * Builds the views of one tooltip body and leaves their placement to a subclass. populateData
 * creates the title, description and action icon, adds each one to the given parent, and then
 * calls the abstract measure. measure must store each child's bounds and the total size, which are
 * read back through getMeasuredWidth and getMeasuredHeight. layout must run after populateData,
 * because it only re-applies the bounds that measure stored. getBackground supplies the notched
 * drawable that matches the subclass.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip.internal

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.aloha.icon.AlohaIconView
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchPosition
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.drawable.AbsTooltipBgDrawable
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.DebounceClickListener

internal abstract class AbsTooltipViewComponent(internal val context: Context) {

  /**
   * Null until populateData runs, and it stays null when the data's title is null or blank;
   * measure then skips it.
   */
  private var titleTextView: TextView? = null
  private var descriptionTextView: TextView? = null
  /**
   * Created once with the component, and added to the parent even when hidden, so measure always
   * receives a non-null icon view.
   */
  private val actionIconView = AlohaIconView(context).apply { id = R.id.aloha_tooltip_action }

  abstract fun getBackground(
      direction: TooltipNotchDirection,
      position: TooltipNotchPosition,
      viewPosition: Rect
  ): AbsTooltipBgDrawable

  fun layout() {
    titleTextView?.let { layout(it) }
    descriptionTextView?.let { layout(it) }

    layout(actionIconView)
  }

  fun populateData(parent: ViewGroup, data: TooltipData, action: (TooltipData) -> Unit) {
    // A blank title adds no view, so the description becomes the first text in the stack.
    if (!data.title.isNullOrBlank()) {
      titleTextView =
          AlohaTextView(context).apply {
            typographyStyle = TypographyStyle.TITLE_SMALL_BOLD_INVERTED
            text = data.title
            ellipsize = TextUtils.TruncateAt.END
            id = R.id.aloha_tooltip_title

            parent.addView(this)
          }
    }

    descriptionTextView =
        AlohaTextView(context).apply {
          typographyStyle = TypographyStyle.BODY_SMALL_INVERTED
          text = data.description
          ellipsize = TextUtils.TruncateAt.END
          // LinkMovementMethod lets links inside the description respond to taps.
          movementMethod = LinkMovementMethod.getInstance()
          id = R.id.aloha_tooltip_description

          parent.addView(this)
        }

    actionIconView.apply {
      // A hidden icon is made gone but still added to the parent, and it gets no click listener.
      if (data.hideActionIcon) {
        makeGone()
      } else {
        scaleType = ImageView.ScaleType.CENTER
        setIcon(
            data.actionIcon,
            AlohaAttributeManager.getColorFromAttribute(
                context, R.attr.icon_dynamic_inverted))

        // The debounced listener passes the whole TooltipData back to the caller's action.
        setOnClickListener(
            object : DebounceClickListener() {
              override fun doClick(view: View) {
                action.invoke(data)
              }
            })
      }

      parent.addView(this)
    }

    // Called only after all views are in the parent, so the subclass can measure them and set
    // their positions.
    measure(
        titleView = titleTextView,
        descriptionView = descriptionTextView,
        icon = actionIconView,
        data = data)
  }

  abstract fun measure(
      titleView: View?,
      descriptionView: View?,
      icon: View,
      data: TooltipData
  )

  abstract fun getMeasuredWidth(): Int

  abstract fun getMeasuredHeight(): Int

  /**
   * Passes the view's own left, top, right and bottom, as set by measure, to View.layout, so the
   * view runs its layout pass at those bounds.
   */
  private fun layout(view: View) {
    view.run { layout(left, top, right, bottom) }
  }
}
