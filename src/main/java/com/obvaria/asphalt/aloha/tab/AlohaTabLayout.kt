package com.obvaria.asphalt.aloha.tab

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * File-private log tag, so it does not clash with other files' TAG.
 */
private const val TAG = "AlohaTabLayout"

/**
 * The design system's row of tabs (the gift list's type tabs): material's TabLayout, styled by the
 * theme it is inflated in; callers drive it through TabLayout's own members.
 */
open class AlohaTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle,
) : TabLayout(context, attrs, defStyleAttr)
