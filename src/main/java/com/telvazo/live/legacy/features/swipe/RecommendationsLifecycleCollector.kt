/*
 * Runs the recommendation collectors of SwipeLiveFragment only while its view is at least started,
 * and stops and restarts them as the view lifecycle moves. Three child coroutines run in parallel:
 * one for the recommendation items, one that rebuilds the header from each source value, and one
 * that turns the adapter's load states into empty, error, loading and list visibility. Within the
 * load state handler the empty check is applied first, the error check then overrides it, and the
 * loading flag is set last.
 */
package com.telvazo.live.legacy.features.swipe

import androidx.paging.LoadState
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telvazo.live.legacy.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects the recommendation flows of [SwipeLiveFragment] while its view is at least started.
 *
 * Handles the following collection coroutines (all guarded by
 * `viewLifecycleOwner.repeatOnLifecycle(STARTED)`):
 * - Recommendation items
 * - Recommendation source
 * - Adapter load states → drives empty, error, and loading UI
 */
class RecommendationsLifecycleCollector(private val fragment: SwipeLiveFragment) {

    /**
     * Suspends until the view lifecycle is destroyed; the launched children are cancelled below
     * STARTED and launched again on each restart.
     */
    suspend fun collect() = with(fragment) {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                ListenRecommendationsAction(this@with)()
            }

            launch {
                // collectLatest cancels any header update still running when a newer source
                // arrives.
                liveHostViewModel.recommendationFlow.collectLatest { source ->
                    ListenRecommendationsHeaderAction(this@with)(source)
                }
            }

            launch {
                videoAdapter.loadStates.collectLatest { states ->
                    val isListEmpty = states.refresh is LoadState.NotLoading
                            && states.append.endOfPaginationReached
                            && videoAdapter.itemCount < 1
                    val isListError = states.refresh is LoadState.Error

                    // Loading state
                    val isListLoading = states.refresh is LoadState.Loading
                    if (isListEmpty) {
                        // Empty state
                        binding.recommendationList.visibility = View.GONE
                        binding.emptyState.visibility = View.VISIBLE
                        binding.loadingState.visibility = View.GONE
                        binding.recommendationTitle.visibility = View.GONE
                    } else {
                        binding.recommendationList.visibility = View.VISIBLE
                        binding.emptyState.visibility = View.GONE
                        binding.loadingState.visibility = View.GONE
                        binding.recommendationTitle.visibility = View.VISIBLE
                    }

                    // Error state handling
                    if (isListError) {
                        binding.recommendationList.visibility = View.GONE
                        binding.errorState.visibility = View.VISIBLE
                        binding.errorTitle.setText(R.string.no_internet_dialog_title)
                        binding.errorDescription.setText(R.string.no_internet_dialog_title)
                        binding.errorRetry.setText(getString(R.string.retry_label))
                        binding.errorRetry.setOnClickListener {
                            videoAdapter.retry()
                        }
                    } else {
                        // The empty check keeps the list hidden when both empty and no error
                        // apply.
                        if (!isListEmpty) binding.recommendationList.visibility = View.VISIBLE
                        binding.errorState.visibility = View.GONE
                    }

                    // Set last so the loading indicator follows the refresh state regardless of
                    // the GONE values set above.
                    binding.loadingState.isVisible = isListLoading
                }
            }
        }
    }
}
