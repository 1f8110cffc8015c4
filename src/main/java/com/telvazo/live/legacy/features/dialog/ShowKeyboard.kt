/*
 * Gives nameInput focus and asks the input method to show the soft keyboard for it.
 */
package com.telvazo.live.legacy.features.dialog

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal fun AuthenticationVerifyAccountFragment.showKeyboard() {
    val input: View? = binding!!.nameInput
    input?.run {
        requestFocus()
    }
    // Fall back to the focused view of the activity
    val view: View? = input ?: activity?.currentFocus
    if (view != null) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }
}
