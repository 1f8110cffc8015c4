/*
 * Turns each Resource from the performer load into changes on the fragment. Loading and error only
 * toggle the next button's loader. Success fills the list and hooks every row's selection into the
 * fragment's selectedPerformers and button state.
 */
package com.telvazo.android.presentation.foryou

import app.support.AuthSession
import app.support.RecyclerAdapter
import app.support.Resource
import app.support.TrackedEvent
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.recommendationperformer.RecommendationPerformer
import kotlinx.coroutines.flow.FlowCollector

internal class PerformersCollector<T>(private val fragment: FollowPerformersRecommendationFragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val byId = value as Resource<List<RecommendationPerformer?>?>
        val status = byId.status
        when (status) {
            Status.SUCCESS -> {
                fragment.binding.btnNext.hideLoader()
                // Null performers are dropped. If data is null, the list and callbacks stay
                // untouched, but the event below is still logged.
                val items = byId.data?.mapNotNull { performer ->
                    performer?.let { RecyclerAdapter(it) }
                }
                items?.let {
                    fragment.placeholderAdapter.update(it)
                    fragment.binding.rvList.scrollToPosition(0)
                }
                // Used only for its side effect. Each toggle adds or removes the performer, then
                // refreshes the button and skip state.
                items?.map { performer ->
                    performer.onSelectionChanged =
                        { isSelected: Boolean, performer: RecommendationPerformer ->
                            if (isSelected) {
                                fragment.selectedPerformers.add(performer)
                            } else {
                                fragment.selectedPerformers.remove(performer)
                            }
                            fragment.updateButtonState()
                        }
                }
                fragment.logEvent(TrackedEvent(AuthSession.getUserId().orEmpty(), 2))
            }
            Status.LOADING -> {
                fragment.binding.btnNext.showLoader()
            }
            Status.ERROR -> {
                fragment.binding.btnNext.hideLoader()
            }
            else -> {}
        }
    }
}
