package com.obvaria.asphalt.keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Hides the soft keyboard from the activity's focused view, if any.
 */
fun hideKeyboard(activity: Activity?) {
    val view = activity?.currentFocus ?: activity?.window?.decorView ?: return
    hideKeyboard(view)
}

/**
 * Hides the soft keyboard shown for the window of [view].
 */
fun hideKeyboard(view: View) {
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Focuses [editText] and shows the soft keyboard for it.
 */
fun Context.showKeyboard(editText: EditText) {
    editText.requestFocus()
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
}
