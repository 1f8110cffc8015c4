/*
 * Forwards a follow result's data to the handler only when the status is SUCCESS and the data is
 * non-null. Any other result is dropped.
 */
package com.telvazo.live.legacy.features.recordedevent.header

import app.support.Resource
import com.telvazo.android.data.models.followperformer.FollowData
import com.telvazo.android.data.models.network.Status

internal fun handleFollowResult(
    result: Resource<FollowData>,
    handleResult: (FollowData) -> Unit
) {
    if (result.status == Status.SUCCESS) {
        result.data?.let(handleResult)
    }
}
