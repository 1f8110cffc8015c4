/*
 * Relays every token refresh signal, null or not, to the explore view model's home refresh flow
 * via tryEmit.
 */
package com.telvazo.android.presentation.home.fragment

import kotlinx.coroutines.flow.FlowCollector

class TokenBalanceCollector(private val fragment: ExploreFragment) : FlowCollector<Unit?> {

    override suspend fun emit(value: Unit?) {
        fragment.exploreViewModel.tokenRefreshHome.tryEmit(Unit)
    }
}
