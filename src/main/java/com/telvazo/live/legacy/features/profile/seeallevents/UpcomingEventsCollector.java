/*
 * Collects each PagingData emitted for the upcoming-events list and maps its items with
 * SeeAllUpcomingEventsFragment$getUpcomingEvent$2$1. It then hands the mapped data to the
 * fragment's stateHolder, suspending until that collection returns.
 */
package com.telvazo.live.legacy.features.profile.seeallevents;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.support.UnitValue;

import androidx.paging.PagingData;
import androidx.paging.PagingDataTransforms;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UpcomingEventsCollector<T> implements FlowCollector {
    public final SeeAllUpcomingEventsFragment fragment;

    public UpcomingEventsCollector(SeeAllUpcomingEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Emitted values must be PagingData; any other value fails with a ClassCastException.
        PagingData pagingData = (PagingData) value;
        SeeAllUpcomingEventsFragment targetFragment = this.fragment;
        PagingData transformed = PagingDataTransforms.map(pagingData, new SeeAllUpcomingEventsFragment$getUpcomingEvent$2$1(targetFragment, null));

        // The continuation is passed through, so this emit suspends for as long as the
        // stateHolder's collect does.
        Object result = targetFragment.stateHolder.collect(transformed, continuation);
        // Returns the suspension marker when suspended, otherwise Unit
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? UnitValue.INSTANCE : result;
    }
}
