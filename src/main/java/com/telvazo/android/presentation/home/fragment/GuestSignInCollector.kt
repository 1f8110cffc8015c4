/*
 * Reloads the fragment's content for each true reload signal and ignores false values.
 */
package com.telvazo.android.presentation.home.fragment

import kotlinx.coroutines.flow.FlowCollector

class GuestSignInCollector(private val fragment: ExploreFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) fragment.reloadContent()
    }
}
