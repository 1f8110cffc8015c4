package com.telvazo.live.legacy.features.home.messaging

import kotlinx.coroutines.flow.FlowCollector
import app.support.y31
import app.support.Resource
import app.support.TokenInfoModel

class MessagingViewModelGetTokenInfoFilter1(private val flow: y31<Resource<TokenInfoModel>>) : y31<Resource<TokenInfoModel>> {
    override suspend fun a(collector: FlowCollector<Resource<TokenInfoModel>>) {
        // Wraps each collector so only SUCCESS values from the source reach it.
        flow.a(MessagingViewModelGetTokenInfoFilter2(collector))
    }
}
