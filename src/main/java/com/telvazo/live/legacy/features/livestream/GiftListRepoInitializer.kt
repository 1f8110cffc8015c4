/*
 * Builds a new GiftListRepo from the stored Application on every invoke, so separate calls never
 * share an instance.
 */
package com.telvazo.live.legacy.features.livestream

import android.app.Application
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListRepo

class GiftListRepoInitializer(private val application: Application) : () -> GiftListRepo {
    override fun invoke(): GiftListRepo {
        return GiftListRepo(application)
    }
}
