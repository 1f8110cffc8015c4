/*
 * Adapts TextWatcher to three function properties that can be reassigned. Each override passes its
 * arguments unchanged to the matching lambda, and each lambda is a no-op by default, so callers
 * set only the callbacks they need.
 */
package com.telvazo.live.legacy.utils.event

import android.text.Editable
import android.text.TextWatcher

class TextWatcherAdapter : TextWatcher {
    override fun afterTextChanged(editable: Editable?) = afterTextChangedListener(editable)
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = beforeTextChangedListener(s, start, count, after)
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onTextChangedListener(s, start, before, count)
    var afterTextChangedListener: (Editable?) -> Unit = {}
    var beforeTextChangedListener: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> }
    var onTextChangedListener: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> }
}
