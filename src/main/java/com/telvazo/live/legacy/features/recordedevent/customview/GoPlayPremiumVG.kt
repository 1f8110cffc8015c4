/*
 * Inflates the premium gift layout into this ConstraintLayout and keeps references to its message
 * text and icon. Styled XML attributes supply the gift and sender names for the message and can
 * start the view in its opened state. The public setters replace the message or the icon bitmap
 * later, each followed by a redraw and a relayout.
 */
package com.telvazo.live.legacy.features.recordedevent.customview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.telvazo.live.legacy.R

class GoPlayPremiumVG(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val messageView: TextView
    private val iconView: ImageView

    private var vgDuration = 350L
    private var vgName: String? = null
    private var senderName: String? = null

    var onPlayFinished: (() -> Unit)? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.goplay_premium_vg, this, true)
        messageView = findViewById(R.id.goplay_vg_message)
        iconView = findViewById(R.id.goplay_vg_icon)
        val confettiAnimationView: LottieAnimationView = findViewById(R.id.lottie_vg_confetti)


        setVGDuration()

        // The TypedArray from obtainStyledAttributes is recycled in the finally block, so it is
        // released even if reading an attribute throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.GoPlayPremiumVG, 0, 0).apply {
            try {
                vgName = getString(R.styleable.GoPlayPremiumVG_vg_name)
                senderName = getString(R.styleable.GoPlayPremiumVG_sender_name)
                messageView.text = "$senderName has gifted a $vgName"

                // New text can change the view's measured size, so it is redrawn and laid out
                // again.
                invalidate()
                requestLayout()

                // isOpen defaults to false. When it is true, the icon is set to full scale and the
                // message is made visible right away. Otherwise both keep the state the inflated
                // layout gives them.
                val opened = getBoolean(R.styleable.GoPlayPremiumVG_isOpen, false)
                if (opened) {
                    iconView.apply {
                        scaleX = 1f
                        scaleY = 1f
                    }
                    messageView.visibility = View.VISIBLE
                }

            } finally {
                recycle()
            }
        }

    }


    fun setVGMessage(message: CharSequence) {
        messageView.text = message
        invalidate()
        requestLayout()
    }

    fun setVgIcon(bitmap: Bitmap) {
        iconView.setImageBitmap(bitmap)
        invalidate()
        requestLayout()
    }

    fun setVGDuration(second: Int = 4) {
        val durationAvailable = (second - 2) * 1000

        val playTime = vgDuration + 250

        val loopCount = durationAvailable / playTime
    }

}
