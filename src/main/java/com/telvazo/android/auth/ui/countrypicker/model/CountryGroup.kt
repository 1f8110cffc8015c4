/*
 * A header row that reports the GROUP view type, so the adapter can render it apart from country
 * rows.
 */
package com.telvazo.android.auth.ui.countrypicker.model

import com.telvazo.android.auth.ui.countrypicker.ICountry
import com.telvazo.android.auth.ui.countrypicker.adapters.CountryViewType

data class CountryGroup(val name: String) : ICountry {
    override fun getViewType(): Int = CountryViewType.GROUP.ordinal
}
