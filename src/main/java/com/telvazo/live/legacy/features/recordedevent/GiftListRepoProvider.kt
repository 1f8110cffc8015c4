/*
 * Creates a new GiftListRepo bound to the given Application each time it is invoked.
 */
package com.telvazo.live.legacy.features.recordedevent

import android.app.Application
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListRepo

private class GiftListRepoProvider(private val application: Application): () -> GiftListRepo {
    override fun invoke(): GiftListRepo {
        return GiftListRepo(application)
    }
}
