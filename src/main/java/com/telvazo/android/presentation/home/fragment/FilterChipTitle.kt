/*
 * Function object extracting a filter chip's title for display.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.FilterChipItem

internal object FilterChipTitle : (FilterChipItem) -> CharSequence? {
    override fun invoke(it: FilterChipItem): CharSequence? = it.title
}
