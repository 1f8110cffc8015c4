/*
 * Wraps the view model's recommendation catalog paging stream as a suspending transform that takes
 * a collector and no real input.
 */
package com.telvazo.live.legacy.features.recordedevent

import com.telvazo.live.legacy.features.recommendation.model.Catalog
import app.support.PageEventStream
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class LatestRecommendationTransform(private val viewModel: com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel) : suspend (FlowCollector<PageEventStream<Catalog>>, Unit) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PageEventStream<Catalog>>, arg: Unit) {

        // emitAll suspends until the repository flow completes and passes on each of its values in
        // order.
        collector.emitAll(viewModel.recommendationRepo.getCatalogPaging())
    }

}
