package com.telvazo.android.presentation.home.fragment

import app.support.LogHub
import app.support.getPreferenceString
import kotlinx.coroutines.flow.FlowCollector

/**
 * Refreshes the filter list when the emitted flag is set and an access token is stored.
 */
class AccessTokenCollector(
    private val fragment: ExploreTabFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(
        value: Boolean,
    ) {
        // False flags are ignored; a null, empty or whitespace-only token also skips the refresh.
        if (value) {
            val accessToken = getPreferenceString("accessToken")
            LogHub.verbose("accessToke isNull or blank: " + accessToken.isNullOrBlank())
            if (!accessToken.isNullOrBlank())
                // Throws if the binding is already gone when the event arrives.
                fragment.binding!!.itemList.refresh()
        }
    }
}
