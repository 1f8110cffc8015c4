/*
 * Shows a small dialog made from a title, message, action label, illustration and action listener,
 * wrapped in a DialogCard. Each showComponent call builds a fresh view and keeps the latest one in
 * dialogView, which removeComponent later asks to close. Value equality lets two components with
 * the same content compare equal.
 */
package com.telvazo.android.auth.ui

import android.app.Activity
import android.view.View

import androidx.annotation.DrawableRes

import com.obvaria.asphalt.dialog.DialogCard

class SmallDialogComponent(
        private val title: String?,
        private val message: String?,
        private val actionTitle: String?,
        @DrawableRes private val illustration: Int?,
        private val onActionClickListener: View.OnClickListener?) {

    var dialogView: SmallDialogComponentViewImpl? = null

    /**
     * Equality and hashCode use the same four values: title, message, action label and listener.
     * Illustration takes part in neither, so two components that differ only in it are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (SmallDialogComponent::class.java != other?.javaClass) return false
        other as SmallDialogComponent
        if (title != other.title) return false
        if (message != other.message) return false
        if (actionTitle != other.actionTitle) return false
        if (onActionClickListener != other.onActionClickListener) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (actionTitle?.hashCode() ?: 0)
        result = 31 * result + (onActionClickListener?.hashCode() ?: 0)
        return result
    }

    fun showComponent(activity: Activity) {
        val dialog = SmallDialogComponentViewImpl(activity, title, message, actionTitle, illustration, onActionClickListener)
        val card = DialogCard(activity, dialog).apply {
            // The view's close action and a user dismissal both go through this one onClose, which
            // dismisses the card.
            val dialogListener = object : DialogActionListener {
                override fun onClose() {
                    dismiss()
                }
            }
            userDismissListener = { dialogListener.onClose() }
            dialog.setDialogActionListener(dialogListener)
        }
        card.show()
        dialogView = dialog
    }

    /**
     * Does nothing when showComponent has not run yet.
     */
    fun removeComponent() {
        dialogView?.closeDialog()
    }

}
