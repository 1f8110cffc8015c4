package app.support

import android.app.Dialog
import android.content.Context
import android.view.View

/** The player's option sheet (subtitles) around the given content view. */
class PlayerOptionsDialog(context: Context, view: View) {
    @JvmField val dialog = Dialog(context).apply { setContentView(view) }

    /** Closes the sheet; [onDismissed] runs once it is gone. */
    @JvmOverloads
    fun dismiss(onDismissed: (() -> Unit)? = null) {
        dialog.setOnDismissListener {
            onDismissed?.invoke()
            dialog.setOnDismissListener(null)
        }
        dialog.dismiss()
    }

    companion object {
        @JvmStatic
        fun show(optionsDialog: PlayerOptionsDialog) {
            optionsDialog.dialog.show()
        }
    }
}
