/*
 * Checks whether a catalog entry names an event other than the current stream.
 */
package com.telvazo.live.legacy.features.recordedevent

import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.recommendation.model.Catalog

fun RecordedEvent2ViewModel.isRecommendationOtherThanCurrent(catalog: Catalog): Boolean {
        // With no stream data, eventId is null, so any non-null referenceId counts as different.
        return catalog.referenceId != (streamData.value as FullStreamData?)?.eventId
    }
