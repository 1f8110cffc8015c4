/*
 * Converts each catalog page stream into a recommendation item stream and forwards it downstream,
 * producing exactly one output for each input.
 */
package com.telvazo.live.legacy.features.recordedevent

import com.telvazo.live.legacy.features.recommendation.model.Catalog
import com.telvazo.live.legacy.features.livecontainer.RecommendationItem
import app.support.PageEventStream
import androidx.paging.PagingDataTransforms
import kotlinx.coroutines.flow.FlowCollector

internal class RecommendationItemCollector<T>(private val collector: FlowCollector<PageEventStream<RecommendationItem>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast checks only for PageEventStream at runtime; the element type is erased, so it
        // is never verified here.
        val items: PageEventStream<RecommendationItem> =PagingDataTransforms.c(value as PageEventStream<Catalog>, recommendationPaging3())

        collector.emit(items)
    }
}
