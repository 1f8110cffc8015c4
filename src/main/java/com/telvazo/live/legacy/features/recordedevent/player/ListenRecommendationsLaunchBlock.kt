/*
 * Wires the recorded-event player's recommendation drawer to its data. Three coroutines run in the
 * view lifecycle scope. One passes recommendation values to the adapter, one copies the title and
 * empty-state texts, and one maps the adapter's load states to the visibility of the list, empty,
 * error and loading views. The scope argument of invoke is never used.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import app.support.LoadState
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telvazo.live.legacy.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements a suspend receiver-lambda type, so an instance can be passed wherever such a block is
 * expected.
 */
internal class ListenRecommendationsLaunchBlock(
    private val fragment: RecordedEventPlayerFragment2,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            // The scopes come from the view lifecycle owner, so collection ends when the view is
            // destroyed.
            fragment.viewLifecycleOwner.apply {
                lifecycleScope.launch {
                    fragment.liveHostViewModel.recommendations.collectLatest {
                        fragment.recommendationAdapter.l(it)
                    }
                }
                lifecycleScope.launch {
                    fragment.liveHostViewModel.recommendationArgument.collectLatest {
                        // A null argument leaves the texts already shown unchanged.
                        it?.let { info ->
                            fragment.binding.recordedDrawerLayoutChild.recommendationTitle.text = info.title
                            fragment.binding.recordedDrawerLayoutChild.emptyStateTitle.text = info.emptyTitle
                            fragment.binding.recordedDrawerLayoutChild.emptyStateMessage.text = info.emptyMessage
                        }
                    }
                }
                lifecycleScope.launch {
                    // Each emission recomputes every visibility, and later steps override earlier
                    // ones.
                    fragment.recommendationAdapter.c_3.collectLatest { states ->
                        val noItem = fragment.recommendationAdapter.itemCount < 1
                        // Nothing left to load and the list is empty: show the empty state
                        val isEndError =
                            states.refresh is LoadState.NotLoading && states.append.endOfPaginationReached && noItem
                        val isLoading =
                            states.refresh is LoadState.Loading
                        val isError =
                            states.refresh is LoadState.Error

                        with(fragment.binding) {
                            // Example: a NotLoading refresh with append at the end of pagination
                            // and itemCount 0 shows only the empty state and hides the title.
                            if (isEndError) {
                                recordedDrawerLayoutChild.recommendationList.visibility = View.GONE
                                recordedDrawerLayoutChild.emptyState.visibility = View.VISIBLE
                                recordedDrawerLayoutChild.loadingState.visibility = View.GONE
                                recordedDrawerLayoutChild.recommendationTitle.visibility = View.GONE
                            } else {
                                recordedDrawerLayoutChild.recommendationList.visibility = View.VISIBLE
                                recordedDrawerLayoutChild.emptyState.visibility = View.GONE
                                recordedDrawerLayoutChild.loadingState.visibility = View.GONE
                                recordedDrawerLayoutChild.recommendationTitle.visibility = View.VISIBLE
                            }

                            // A refresh in Error makes isEndError false, so the list just shown
                            // above is hidden again here.
                            if (isError) {
                                recordedDrawerLayoutChild.recommendationList.visibility = View.GONE
                                recordedDrawerLayoutChild.errorState.visibility = View.VISIBLE
                                recordedDrawerLayoutChild.errorStateTitle.setText(R.string.no_internet_dialog_title)
                                recordedDrawerLayoutChild.errorStateMessage.setText(R.string.no_internet_dialog_title)
                                recordedDrawerLayoutChild.errorStateButton.text = fragment.getString(R.string.retry_label)
                                recordedDrawerLayoutChild.errorStateButton.setOnClickListener(ShowErrorListener(fragment))
                            } else {
                                // Keeps the list hidden when the empty state was chosen.
                                if (!isEndError) recordedDrawerLayoutChild.recommendationList.visibility = View.VISIBLE
                                recordedDrawerLayoutChild.errorState.visibility = View.GONE
                            }

                            // Must run last, because both branches above set loadingState to GONE.
                            recordedDrawerLayoutChild.loadingState.visibility = if (isLoading) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
        }
}
