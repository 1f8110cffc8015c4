/*
 * Holds the content of a one-button dialog and, on each show call, builds a fresh view and
 * DialogCard around it, routing both user dismissal and the view's close action to the card's
 * dismiss.
 */
package com.telvazo.android.common.customview

import android.content.Context
import android.view.View
import com.obvaria.asphalt.dialog.DialogCard

class DialogComponent(
    var title: String?,
    var message: String?,
    var buttonText: String?,
    iconRes: Int,
    var clickListener: View.OnClickListener?
) {

    var iconRes: Int? = iconRes

    private var dialogView: DialogComponentViewImpl? = null

    fun show(context: Context) {
        // Reads the vars at call time, so changes made before show take effect.
        dialogView = DialogComponentViewImpl(
            context,
            title,
            message,
            buttonText,
            iconRes,
            clickListener
        )
        dialogView?.let {
            val dialogCard = DialogCard(context, it)
            val dialogCloseListener = DialogCloseListener(dialogCard)
            dialogCard.setUserDismissListener(dialogCloseListener::onClose)
            it.setDialogActionListener(dialogCloseListener)
            dialogCard.show()
        }
    }

    // iconRes is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DialogComponent

        if (title != other.title) return false
        if (message != other.message) return false
        if (buttonText != other.buttonText) return false
        // Listeners compare by their own equals, so distinct listener instances make components
        // unequal unless that type overrides equals.
        if (clickListener != other.clickListener) return false

        return true
    }

    /**
     * Uses the same four fields as equals, keeping equal components' hashes equal.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + (clickListener?.hashCode() ?: 0)
        return result
    }

}
