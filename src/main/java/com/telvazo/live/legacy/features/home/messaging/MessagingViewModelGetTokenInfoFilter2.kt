package com.telvazo.live.legacy.features.home.messaging

import app.support.z31
import app.support.Resource
import app.support.TokenInfoModel
import com.telvazo.android.data.models.network.Status

class MessagingViewModelGetTokenInfoFilter2(private val collector: z31<Resource<TokenInfoModel>>) : z31<Resource<TokenInfoModel>> {
    override suspend fun emit(value: Resource<TokenInfoModel>) {
        // Values with any status other than SUCCESS are dropped here, sending nothing downstream.
        if (value.status == Status.SUCCESS) {
            collector.emit(value)
        }
    }
}
