/*
 * Wraps a caller's content view in a card layout with a dismiss icon inside a BottomSheetDialog
 * and opens it fully expanded. Show and dismiss callbacks are attached per call and removed once
 * they fire. userDismissListener installs its own one-shot dismiss listener, and a later dismiss()
 * call replaces it. A loader view can be laid over the dialog's container and removed again.
 */
package com.obvaria.asphalt.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.obvaria.asphalt.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogCard(private val context: Context, contentView: View) {

  private val dialog: BottomSheetDialog
  private val bottomSheetBehavior: BottomSheetBehavior<View>
  private var loader: View? = null

  /**
   * Sets isHideable, so false stops the sheet from being dragged down to hidden.
   */
  var draggable = true
    set(value) {
      field = value
      bottomSheetBehavior.isHideable = value
    }

  /**
   * The installed listener runs the current value on any dismissal, then removes itself.
   */
  var userDismissListener: (() -> Unit)? = null
    set(value) {
      field = value
      dialog.setOnDismissListener(object: DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
          userDismissListener?.invoke()
          this@DialogCard.dialog.setOnDismissListener(null)
        }
      })
    }

  init {
    dialog = BottomSheetDialog(context)

    // Inflated with attachToRoot false; the view is attached afterwards by setContentView.
    val view = LayoutInflater.from(context).inflate(
      R.layout.asphalt_dialog_card,
      dialog.findViewById(android.R.id.content),
      false
    )

    view.findViewById<ViewGroup>(R.id.content_container).addView(contentView)

    setDismissButtonClickListener(view)
    dialog.setContentView(view)

    dialog.setOnCancelListener {
    }

    // Looked up after setContentView, which creates the bottom sheet container; the !! throws if
    // it is absent.
    val bottomSheet = (dialog.findViewById<View>(R.id.design_bottom_sheet))!!
    bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
    // With skipCollapsed set, the sheet hides without stopping at a collapsed state.
    bottomSheetBehavior.skipCollapsed = true
  }

  fun show(showListener: (() -> Unit)? = null) {
    // When the Activity is finishing, nothing happens and showListener is never called.
    if (context is Activity && context.isFinishing) return
    if (isShowing()) {
      // When the dialog is already showing, the listener runs at once.
      showListener?.invoke()
      return
    }

    dialog.setOnShowListener(object : DialogInterface.OnShowListener{
      override fun onShow(dialog: DialogInterface?) {
        expandBottomSheet()
        showListener?.invoke()
      }
    })

    dialog.show()
  }

  fun dismiss(dismissListener: (() -> Unit)? = null) {
    if (context is android.app.Activity && context.isFinishing) return
    // When the dialog is not showing, the listener runs at once, and any pending dismiss listener,
    // including one from userDismissListener, is cleared.
    if (!isShowing()) {
      dismissListener?.invoke()
      dialog.setOnDismissListener(null)
      return
    }

    // Replaces whatever dismiss listener was set, so userDismissListener runs only if it was
    // passed in.
    dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
      override fun onDismiss(dialog: DialogInterface?) {
        dismissListener?.invoke()
        this@DialogCard.dialog.setOnDismissListener(null)
      }
    })
    dialog.dismiss()
  }

  fun isShowing() = dialog.isShowing

  fun showLoader() {
    // Each call inflates a new loader, and only the latest is kept in loader, so dismissLoader
    // removes just that one.
    loader = LayoutInflater.from(dialog.context).inflate(
      R.layout.asphalt_full_screen_loader,
      dialog.findViewById<View>(R.id.container) as ViewGroup,
      false
    )

    (dialog.findViewById<View>(R.id.container) as ViewGroup).addView(loader)
  }

  fun dismissLoader() {
    (dialog.findViewById<View>(R.id.container) as ViewGroup).removeView(loader)
  }

  private fun expandBottomSheet() {
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
  }

  private fun setDismissButtonClickListener(view: View) {
    view.findViewById<ImageView>(R.id.iv_dialog_dismiss).setOnClickListener {
      dismiss(userDismissListener)
    }
  }

  /**
   * Generic lookup in the dialog window.
   */
  fun <T : View> findViewById(id: Int): T {
    // Throws if the view is not found, so callers get a non-null view.
    return dialog.findViewById(id) ?: throw NullPointerException()
  }
}
