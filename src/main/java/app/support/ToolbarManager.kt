package app.support

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.telvazo.android.R

/**
 * The toolbar of a BaseToolbarFragment: the MenuState it is set up from, the fragment view it is
 * looked up in when the activity has none, and the token balance its token area shows.
 */
class ToolbarManager(val state: MenuState, val container: View) {
    var toolbar: Toolbar? = null

    sealed class Action {
        /** Shows [balance] in the token area. */
        class Update(val balance: Long) : Action()

        /** No balance is known yet: the token area shows none. */
        object Empty : Action()

        /** The token area has just been shown; [value] is what handle() takes. */
        object SHOW_TOKEN : Action() {
            val value: Action get() = this
        }
    }

    fun handle(action: Action) = dispatch(action)

    fun dispatch(action: Action) {
        val balance = toolbar?.findViewById<TextView>(R.id.text_token_balance) ?: return
        balance.text = when (action) {
            is Action.Update -> action.balance.toString()
            else -> ""
        }
    }
}
