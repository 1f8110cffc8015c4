/*
 * Holds the text, illustration and listeners for a card dialog. showComponent builds a
 * DialogComponentViewImpl, wraps it in a DialogCard and routes both the view's own close action
 * and a user dismissal through one close path. The built view is kept in dialogView so that
 * removeComponent can close it later.
 */
package com.telvazo.android.auth.ui

import android.app.Activity
import android.view.View

import com.obvaria.asphalt.dialog.DialogCard

class DialogComponent(var title: String?,
                      var message: String?,
                      var actionTitle: String?,
                      var illustration: Int?,
                      var onActionClickListener: View.OnClickListener?,
                      var onDismissListener: DialogActionListener? = null) {
    var dialogView: DialogComponentViewImpl? = null
    /**
     * Only an exact DialogComponent class matches; subclasses are never equal. The fields compared
     * are the same five that hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != DialogComponent::class.java) return false
        val other = other as DialogComponent
        if (title != other.title) return false
        if (message != other.message) return false
        if (actionTitle != other.actionTitle) return false
        if (onActionClickListener != other.onActionClickListener) return false
        if (onDismissListener != other.onDismissListener) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses 31-based hash combining, and a null field adds 0, so a component with all five
        // fields null hashes to 0.
        var result = if (title != null) title.hashCode() else 0
        result = 31 * result + if (message != null) message.hashCode() else 0
        result = 31 * result + if (actionTitle != null) actionTitle.hashCode() else 0
        result = 31 * result + if (onActionClickListener != null) onActionClickListener.hashCode() else 0
        result = 31 * result + if (onDismissListener != null) onDismissListener.hashCode() else 0
        return result
    }

    fun showComponent(activity: Activity) {
        val dialogComponentView = DialogComponentViewImpl(activity,
                title, message, actionTitle, illustration, onActionClickListener)
        // This is replaced on every call, so removeComponent reaches only the most recently shown
        // view.
        dialogView = dialogComponentView
        val dialogCard = DialogCard(activity, dialogComponentView)
        // onDismissListener is notified before the card is dismissed.
        val dialogActionListener = object : DialogActionListener {
            override fun onClose() {
                onDismissListener?.onClose()
                dialogCard.dismiss()
            }
        }
        // User dismissal goes through the same onClose, so onDismissListener hears about both
        // kinds of closing.
        dialogCard.userDismissListener = { dialogActionListener.onClose() }
        dialogComponentView.setDialogActionListener(dialogActionListener)
        dialogCard.show()
    }

    fun removeComponent() {
        // Does nothing if showComponent has not been called.
        dialogView?.closeDialog()
    }
}
