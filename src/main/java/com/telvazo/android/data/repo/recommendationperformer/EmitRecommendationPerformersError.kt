/*
 * Emits an ERROR Resource with no data into a flow of performer lists, keeping only the
 * throwable's message.
 */
package com.telvazo.android.data.repo.recommendationperformer

import app.support.ApiError
import app.support.Resource
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.recommendationperformer.RecommendationPerformer
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Resource<List<RecommendationPerformer>>>.emitRecommendationPerformersError(
    throwable: Throwable,
) {
    val error = Resource<List<RecommendationPerformer>>(
        Status.ERROR,
        null,
        ApiError.create(
            "99".toInt(),
            throwable.message,
            null
        )
    )
    emit(error)
}
