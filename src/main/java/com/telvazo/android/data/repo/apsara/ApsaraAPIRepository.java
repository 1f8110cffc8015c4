/*
 * Exposes VOD detail lookups as a flow. streamApsaraDetailVOD wraps a generated block holding this
 * repository and the id in a Flow2. It attaches the generated error handler through catch, so
 * upstream failures reach that handler. FlowOps.runOn then places the work on
 * CoroutineDispatchers.background.
 */
package com.telvazo.android.data.repo.apsara;

import app.support.CoroutineDispatchers;
import app.support.Flow2;
import app.support.Flow3;
import app.support.FlowOps;
import app.support.ParamChecks;

import com.google.gson.Gson;

import kotlinx.coroutines.flow.FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1;

public final class ApsaraAPIRepository {

    public final ApsaraAPIService apiService;
    public final Gson gson;

    public ApsaraAPIRepository(ApsaraAPIService apiService, Gson gson) {
        ParamChecks.requireNonNull(apiService, "apiService");
        this.apiService = apiService;
        this.gson = gson;
    }

    public final Flow3 streamApsaraDetailVOD(String id) {

        final ApsaraAPIRepository$getApsaraDetailVOD$2 block = new ApsaraAPIRepository$getApsaraDetailVOD$2(this, id, null);

        final Flow2 flow = new Flow2<>(block);

        final ApsaraAPIRepository$getApsaraDetailVOD$3 onError = new ApsaraAPIRepository$getApsaraDetailVOD$3(null);

        return FlowOps.runOn(new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(flow, onError), CoroutineDispatchers.background);
    }

}
