package com.telvazo.live.legacy.features.home.messaging

import kotlinx.coroutines.flow.FlowCollector
import app.support.y31
import app.support.Resource
import app.support.TokenInfoModel

class MessagingViewModelGetTokenInfoMap1(private val flow: y31<Resource<TokenInfoModel>>) : y31<TokenInfoModel> {
    override suspend fun a(collector: FlowCollector<TokenInfoModel>) {
        // Every source value is unwrapped to its data before reaching the collector.
        flow.a(MessagingViewModelGetTokenInfoMap2(collector))
    }
}
