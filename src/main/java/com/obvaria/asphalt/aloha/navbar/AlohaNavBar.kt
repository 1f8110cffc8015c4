package com.obvaria.asphalt.aloha.navbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaNavbarBinding
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

/**
 * Top navigation bar: an optional navigation icon at the start, a title area and menu items at
 * the end, over a divider.
 */
class AlohaNavBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = AsphaltAlohaNavbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Shows icon as the navigation icon; a tap on it calls listener.
     */
    fun showNavigationIcon(icon: Icon, listener: View.OnClickListener) {
        binding.navigationBack.setIcon(
            icon,
            AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_dynamic_default)
        )
        binding.navigationBack.setOnClickListener(listener)
        binding.navigationBackGroup.visibility = View.VISIBLE
    }

}
