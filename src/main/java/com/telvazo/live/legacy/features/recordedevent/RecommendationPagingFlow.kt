/*
 * Wraps a catalog paging flow so that every value it emits passes through
 * RecommendationPagingCollector; RecommendationItemFlow in turn consumes this flow.
 */
package com.telvazo.live.legacy.features.recordedevent

import com.telvazo.live.legacy.features.recommendation.model.Catalog
import app.support.PageEventStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecommendationPagingFlow(private val source: Flow<PageEventStream<Catalog>>, private val viewModel: com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel) : Flow<PageEventStream<Catalog>> {
    override suspend fun collect(collector: FlowCollector<PageEventStream<Catalog>>) {

        // Nothing runs until collect is called, and each call subscribes to the source anew.
        source.collect(RecommendationPagingCollector(collector, viewModel))
    }
}
