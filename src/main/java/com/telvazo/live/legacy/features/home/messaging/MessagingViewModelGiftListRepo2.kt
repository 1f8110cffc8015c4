/*
 * Factory for GiftListRepo: each invoke builds a new repo from the held Application, so separate
 * calls never share one instance.
 */
package com.telvazo.live.legacy.features.home.messaging

import android.app.Application
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListRepo

internal class MessagingViewModelGiftListRepo2(private val application: Application) : () -> GiftListRepo {
    override fun invoke(): GiftListRepo = GiftListRepo(application)
}
