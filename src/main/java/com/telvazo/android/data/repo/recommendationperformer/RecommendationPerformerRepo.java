package com.telvazo.android.data.repo.recommendationperformer;

import kotlinx.coroutines.Dispatchers;
import app.support.PerformerDataSource;
import app.support.fx1;
import app.support.mw1;
import app.support.vx3;
import app.support.y31;

import com.telvazo.android.data.repo.recommendationperformer.api.RecommendationPerformerService;

import kotlinx.coroutines.flow.FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1;

public final class RecommendationPerformerRepo implements PerformerDataSource {

    public final RecommendationPerformerService service;

    public RecommendationPerformerRepo(RecommendationPerformerService recommendationPerformerAPI) {
        fx1.f(recommendationPerformerAPI, "recommendationPerformerAPI");
        super();
        this.service = recommendationPerformerAPI;
    }

    @Override
    public final y31 getRecommendationPerformer(String catalogFilter, String gender) {
        RecommendationPerformerRepo$getRecommendationPerformer$1 request = new RecommendationPerformerRepo$getRecommendationPerformer$1(this,
                "home", 1L, 20, "total_viewers_7d", "desc", catalogFilter, gender, null);
        vx3 requestFlow = new vx3<>(request);
        RecommendationPerformerRepo$getRecommendationPerformer$2 onStartAction = new RecommendationPerformerRepo$getRecommendationPerformer$2(null);
        // onStart wraps the request flow, so the start action runs before the request is issued on
        // each collection.
        FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1 startedFlow = new FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1(onStartAction,
                requestFlow);
        RecommendationPerformerRepo$getRecommendationPerformer$3 catchAction = new RecommendationPerformerRepo$getRecommendationPerformer$3(null);
        // catch sits outside onStart, so it handles errors thrown by both the request and the
        // start action, but not errors thrown downstream.
        return mw1.v(new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(startedFlow, catchAction), Dispatchers.getIO());
    }


}
