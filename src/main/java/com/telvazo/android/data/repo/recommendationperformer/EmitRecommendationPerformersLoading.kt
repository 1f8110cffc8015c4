/*
 * Emits a LOADING Resource, with neither data nor error, into a flow of recommended performer
 * lists.
 */
package com.telvazo.android.data.repo.recommendationperformer

import app.support.Resource
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.recommendationperformer.RecommendationPerformer
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Resource<List<RecommendationPerformer>>>.emitRecommendationPerformersLoading() {
    emit(Resource(Status.LOADING, null, null))
}
