/*
 * Holds the country list parsed from JSON and resolves a phone number's dial code against it. A
 * number without a leading plus sign falls back to the Indonesian code. get gives bounds-checked
 * access by index.
 */
package com.telvazo.android.auth.ui.countrypicker.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.Instrumented

data class Countries(val countryList: MutableList<Country>) {
    val COUNTRY_CODE_PREFIX = "+"
    val INDONESIAN_COUNTRY_CODE = "+62"

    @Instrumented
    companion object {
        fun buildAll(countriesJson: String): Countries {
            val type = object : TypeToken<MutableList<Country>?>() {}.type
            val countryList = Gson().fromJson<MutableList<Country>>(countriesJson, type)
            return Countries(countryList)
        }
    }

    private fun isCountryCodeNotPresent(phoneNumber: String) = !phoneNumber.startsWith(COUNTRY_CODE_PREFIX)

    fun countryCodeFor(phoneNumber: String): String? {
        // A number such as "08123" with no "+" is treated as local and gets "+62" without
        // searching the list.
        if(isCountryCodeNotPresent(phoneNumber)) return INDONESIAN_COUNTRY_CODE
        // The longest matching dial code wins: with "+1" and "+1234" listed, "+1234567" yields
        // "+1234". Returns null when nothing matches.
        return countryList.filter { it.doesPhoneNumberStartWithDialCode(phoneNumber) }
            .maxByOrNull { it.dialCode?.length ?: 0 }?.dialCode
    }

    operator fun get(index: Int): Country? {
        // An empty list or any index outside 0 until size yields null instead of throwing.
        return if (!countryList.isNullOrEmpty() && index <= countryList.size - 1 && index >= 0) countryList[index]
        else null
    }

    fun size() = countryList.size
}
