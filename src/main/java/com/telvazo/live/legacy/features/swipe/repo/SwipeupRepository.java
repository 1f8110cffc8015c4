/*
 * Fetches pages of swipe-up live stream lists from the events API through a Retrofit service built
 * once per repository. Each call to getLiveStreamList returns a cold Flow that runs its block only
 * when collected. Upstream errors are routed to a catch handler, and the work is moved onto
 * another dispatcher.
 */
package com.telvazo.live.legacy.features.swipe.repo;

import app.support.Dispatchers;
import app.support.Flow;
import app.support.FlowOperators;
import app.support.Intrinsics;
import app.support.SafeFlow;

import android.content.Context;

import com.telvazo.live.legacy.features.swipe.repo.api.SwipeupService;
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider;

import kotlinx.coroutines.flow.FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class SwipeupRepository {
    public final SwipeupService service;

    public SwipeupRepository(Context context) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.events.example").client(OkHttpClientProvider.createAuthenticatedClient(context)).addConverterFactory(GsonConverterFactory.create()).build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "createRetrofitBuilder(co\u2026reate())\n        .build()");
        // The service sends requests through the authenticated OkHttp client and parses responses
        // with Gson.
        this.service = retrofit.create(SwipeupService.class);
    }

    public final Flow getLiveStreamList(long next, String category, String performer) {
        // Page size of 10 items per request
        SwipeupRepository$getLiveStreamList$1 block = new SwipeupRepository$getLiveStreamList$1(this, category, performer, 10L, next, null);
        SafeFlow unSafeFlow = new SafeFlow<>(block);
        SwipeupRepository$getLiveStreamList$2 errorHandler = new SwipeupRepository$getLiveStreamList$2(null);
        // flowOn is applied after catch, so both the request block and the error handler run on
        // that dispatcher, while collectors keep their own context.
        return FlowOperators.flowOn(new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(unSafeFlow, errorHandler), Dispatchers.b);
    }
}
