/*
 * Loads recommended performers as a cold flow. Each collection first runs the loading helper and
 * then the request helper, and thrown errors are passed to the error helper.
 */
package com.telvazo.android.data.repo.recommendationperformer;

import kotlinx.coroutines.Dispatchers;
import app.support.FlowCatch;
import app.support.RecommendationPerformerContract;
import app.support.Intrinsics;

import com.telvazo.android.data.repo.recommendationperformer.api.RecommendationPerformerService;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class RecommendationPerformerRepo implements RecommendationPerformerContract {

    public final RecommendationPerformerService service;

    public RecommendationPerformerRepo(RecommendationPerformerService recommendationPerformerAPI) {
        super();
        Intrinsics.checkNotNullParameter(recommendationPerformerAPI, "recommendationPerformerAPI");
        this.service = recommendationPerformerAPI;
    }

    @Override
    public final Flow load(String catalogFilter, String gender) {
        // The query values are fixed here: source home, page 1, limit 20, sorted by
        // total_viewers_7d in descending order. Only catalogFilter and gender vary per call.
        Flow requestFlow = FlowKt.flow((collector, continuation) -> EmitRecommendationPerformersKt.emitRecommendationPerformers((FlowCollector) collector,
                service, "home", 1L, 20, "total_viewers_7d", "desc", catalogFilter, gender, continuation));
        Flow startedFlow = FlowKt.onStart(requestFlow, (collector, continuation) ->
                EmitRecommendationPerformersLoadingKt.emitRecommendationPerformersLoading((FlowCollector) collector, continuation));
        // flowOn affects everything above it, so the request and all helpers run on the IO
        // dispatcher while the collector keeps its own context.
        return FlowKt.flowOn(FlowCatch.catchErrors(startedFlow, (collector, throwable, continuation) ->
                EmitRecommendationPerformersErrorKt.emitRecommendationPerformersError((FlowCollector) collector, throwable, continuation)), Dispatchers.getIO());
    }


}
