/*
 * A Gson-mapped country entry that doubles as a country row in the picker list. Every constructor
 * field has a default, so a JSON object with missing keys still produces a usable value. The image
 * bitmap is not a constructor field.
 */
package com.telvazo.android.auth.ui.countrypicker.model

import android.graphics.Bitmap
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.auth.ui.countrypicker.ICountry
import com.telvazo.android.auth.ui.countrypicker.adapters.CountryViewType

@Keep
data class Country(@SerializedName("name") var name: String = "",
                   @SerializedName("dialCode") var dialCode: String = "",
                   @SerializedName("isPopularCountry") var isPopularCountry: Boolean = false,
                   @SerializedName("popularityRank") var popularityRank: Int = 0) : ICountry {

    var image: Bitmap? = null

    override fun getViewType(): Int = CountryViewType.COUNTRY.ordinal

    /**
     * A plain case-sensitive prefix test, which countryCodeFor uses to collect every candidate
     * dial code for a number.
     */
    fun doesPhoneNumberStartWithDialCode(phoneNumber: String) = phoneNumber.startsWith(dialCode)
}
