package app.support

import android.view.View
import androidx.fragment.app.Fragment

/** Checks and helpers for fragments whose work may outlive their attachment. */
object FragmentUtils {
    /** True while the fragment is added to a live activity and not being removed. */
    @JvmStatic
    fun isFragmentActive(fragment: Fragment): Boolean =
        fragment.isAdded && !fragment.isRemoving && fragment.activity != null

    @JvmStatic
    fun hideKeyboard(fragment: Fragment, view: View?) = KeyboardUtils.hideKeyboard(fragment, view)
}
