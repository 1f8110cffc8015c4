/*
 * Fetches one page of recommended performers and emits it into the calling flow as a SUCCESS
 * Resource. The list is null when the response has no data, and SUCCESS is still emitted in that
 * case. Exceptions from the service are not caught here.
 */
package com.telvazo.android.data.repo.recommendationperformer

import app.support.Resource
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.recommendationperformer.RecommendationPerformer
import com.telvazo.android.data.repo.recommendationperformer.api.RecommendationPerformerService
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Resource<List<RecommendationPerformer>>>.emitRecommendationPerformers(
    recommendationPerformerService: RecommendationPerformerService,
    source: String,
    page: Long,
    limit: Int,
    sort: String,
    order: String,
    cf: String,
    g: String,
) {
    val dataList = recommendationPerformerService.getRecommendationPerformer(
        source,
        page,
        limit,
        sort,
        order,
        cf,
        g
    ).data?.recommendations

    emit(Resource(Status.SUCCESS, dataList, null))
}
