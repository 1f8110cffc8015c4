/*
 * A selectable language with its flag drawable, display name, mutable selection flag and code,
 * plus preset english and bahasa entries and a two-item default list.
 */
package com.telvazo.android.auth.ui

import com.telvazo.android.R

data class Language(val icon: Int,
                    val name: String,
                    var isSelected: Boolean,
                    val code: String) {
    companion object {
        val english = Language(R.drawable.vc_flag_uk, "English", false, "en")
        val bahasa = Language(R.drawable.vc_flag_indonesia, "Bahasa Indonesia", false, "id")
        /**
         * The first entry is a separate instance from english, so setting isSelected on one leaves
         * the other unchanged.
         */
        val defaultCountries = listOf(Language(R.drawable.vc_flag_uk, "English", false, "en"), bahasa)
    }
}
