/*
 * A checkbox that draws its box from the library's checkbox drawable over a transparent
 * background, with click and toggle behavior inherited from the AppCompat checkbox.
 */
package com.obvaria.asphalt.aloha.selectioncontrol

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.haptics.AlohaHaptics

class AlohaCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatCheckBox(context, attrs) {

    init {
        setButtonDrawable(R.drawable.asphalt_aloha_checkbox_bg)

        setBackgroundColor(Color.TRANSPARENT)
    }

    // The given listener is ignored; a light haptic is played on press instead.
    @SuppressLint("ClickableViewAccessibility")
    override fun setOnTouchListener(l: OnTouchListener?) {
        // The haptic listener is installed only when some code calls setOnTouchListener; returning
        // false leaves the touch unconsumed, so the box still toggles.
        super.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    AlohaHaptics.LIGHT_IMPACT.vibrate(context)
                }
                return false
            }

        })
    }
}
