/*
 * Applies a transform bound to the view model to each catalog page stream and forwards the result;
 * RecommendationPagingFlow uses this step before items are converted.
 */
package com.telvazo.live.legacy.features.recordedevent

import com.telvazo.live.legacy.features.recommendation.model.Catalog
import app.support.PageEventStream
import androidx.paging.PagingDataTransforms
import kotlinx.coroutines.flow.FlowCollector

internal class RecommendationPagingCollector<T>(
    private val collector: FlowCollector<PageEventStream<Catalog>>,
    private val viewModel: com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val paging: PageEventStream<Catalog> =
            PagingDataTransforms.a(value as PageEventStream<Catalog>, recommendationPaging2(viewModel))

        collector.emit(paging)
    }
}
