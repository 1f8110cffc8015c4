package app.support

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Shows and hides the soft keyboard for a fragment's input views. */
object KeyboardUtils {
    /** Hides the keyboard from the given view's window, else from the fragment's own view. */
    @JvmStatic
    @JvmOverloads
    fun hideKeyboard(fragment: Fragment, view: View? = null) {
        val target = view ?: fragment.view ?: fragment.activity?.currentFocus ?: return
        val manager = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(target.windowToken, 0)
    }

    /** Focuses the view and opens the keyboard on it. */
    @JvmStatic
    fun showKeyboard(fragment: Fragment, view: View) {
        view.requestFocus()
        val manager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun Fragment.hideKeyboard(view: View?) = KeyboardUtils.hideKeyboard(this, view)
