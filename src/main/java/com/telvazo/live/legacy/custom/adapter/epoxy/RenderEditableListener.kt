/*
 * Copies an edited field's text into view.privyField.fieldAnswer, then tells
 * view.onTextChangedListener whether that text is non-empty.
 */
package com.telvazo.live.legacy.custom.adapter.epoxy

import android.text.Editable

internal class RenderEditableListener(
    private val view: PrivyChallengeFieldEpoxyView
) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        view.privyField.fieldAnswer = editable.toString()
        view.onTextChangedListener?.invoke(editable.toString().isNotEmpty())
    }
}
