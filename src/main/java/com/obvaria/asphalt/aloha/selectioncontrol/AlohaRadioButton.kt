/*
 * A radio button that draws its button from the library's radio drawable over a transparent
 * background; checking behavior is inherited unchanged.
 */
package com.obvaria.asphalt.aloha.selectioncontrol

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.obvaria.asphalt.aloha.R

class AlohaRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRadioButton(context, attrs) {

    init {
        setButtonDrawable(R.drawable.asphalt_aloha_radiobutton_bg)

        setBackgroundColor(Color.TRANSPARENT)
    }
}
