package com.obvaria.asphalt.aloha.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaCircularButtonBinding
import com.obvaria.asphalt.aloha.shadow.AlohaShadowLayout
import com.obvaria.asphalt.utils.makeGone

/**
 * A round icon button with a shadow, such as the dismiss button of a dialog card.
 */
class AlohaCircularButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = AsphaltAlohaCircularButtonBinding.inflate(LayoutInflater.from(context), this)

    /** The round button inside the shadow, e.g. to fade its background. */
    val circularBtnInternal get() = binding.circularBtn

    init {
        isClickable = true
        isFocusable = true
        binding.asLoadingIcon.makeGone()
        binding.shadowLayout.setShadow(AlohaShadowLayout.ShadowType.MEDIUM, 0f)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        binding.circularBtn.setOnClickListener(listener?.let { OnClickListener { _ -> it.onClick(this) } })
    }
}
