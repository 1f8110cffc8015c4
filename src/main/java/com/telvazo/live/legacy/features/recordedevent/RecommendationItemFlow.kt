/*
 * Exposes the catalog paging flow as a recommendation item flow: collecting it collects the source
 * through a converting collector.
 */
package com.telvazo.live.legacy.features.recordedevent

import com.telvazo.live.legacy.features.livecontainer.RecommendationItem
import app.support.PageEventStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecommendationItemFlow(private val source: RecommendationPagingFlow) : Flow<PageEventStream<RecommendationItem>> {
    override suspend fun collect(collector: FlowCollector<PageEventStream<RecommendationItem>>) {

        // Each call builds a new converting collector and collects the source again.
        source.collect(RecommendationItemCollector(collector))
    }
}
