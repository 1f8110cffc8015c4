package com.telvazo.android.presentation.home.fragment

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.FlowCollector

// Forwards the customer updates into the downstream collector.
internal suspend fun ExploreFragment.collectCustomerTokenState(collector: FlowCollector<Any?>) {
    // Returns only when the customer flow completes or the caller is cancelled.
    exploreViewModel.customer.asFlow().collect(collector)
}
