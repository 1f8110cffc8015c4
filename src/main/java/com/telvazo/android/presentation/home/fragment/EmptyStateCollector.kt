/*
 * Reacts to empty-state signals from the shared view model; on true it picks which empty view to
 * show, stops the refresh spinner, clears subscriptions and then the replay cache, while false
 * does nothing.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.LogHub
import app.support.TextHelper
import kotlinx.coroutines.flow.FlowCollector

class EmptyStateCollector(private val fragment: ExploreTabFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            val token = TextHelper.translate("accessToken")
            LogHub.verbose("accessToke isNull or blank: ${token.isNullOrBlank()}")
            // The default view appears when no token is stored or the initial for-you flag is off,
            // so the for-you view needs both.
            if (token.isNullOrBlank() || !fragment.initialForYouState) {
                fragment.binding!!.emptyStateView.showDefaultState()
            } else {
                fragment.binding!!.emptyStateView.showForYouState()
            }
            fragment.binding!!.swipeRefreshLayout.isRefreshing = false
            fragment.resetSubscriptions()
            // Clearing the replay cache stops a later collector from receiving this true again.
            fragment.sharedViewModel.emptyStateEvents.resetReplayCache()
        }
    }
}
