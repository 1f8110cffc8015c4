/*
 * Hosts one challenge field. The constructor inflates layout_privy_challenge_field into this
 * FrameLayout and keeps its title, text and date-picker views. privyField and
 * onTextChangedListener start unset and must be assigned before RenderEditableListener reads them,
 * or Kotlin throws UninitializedPropertyAccessException.
 */
package com.telvazo.live.legacy.custom.adapter.epoxy

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import app.support.EventTracker
import app.support.PrivyInputField
import com.telvazo.live.legacy.R
import java.text.SimpleDateFormat

class PrivyChallengeFieldEpoxyView @JvmOverloads constructor(
    c: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(c, attrs, defStyle) {
    /**
     * The pattern is yyyy-MM-dd, built with the default locale.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    lateinit var privyField: PrivyInputField
    lateinit var onTextChangedListener: (Boolean) -> Unit

    val titleLabel: TextView
    val editText: EditText
    val datePickerButton: ImageButton

    init {
        EventTracker.inflater(context).inflate(
            R.layout.layout_privy_challenge_field, this, true
        )

        titleLabel = findViewById(R.id.field_title_label)
        editText = findViewById(R.id.field_edittext)
        datePickerButton = findViewById(R.id.field_datepicker_btn)
    }
}
