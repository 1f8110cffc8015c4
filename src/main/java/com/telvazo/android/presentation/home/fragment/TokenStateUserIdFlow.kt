/*
 * Flow mapping each upstream ProfileModel to its userId; every collect call starts a new upstream
 * collection through TokenStateUserIdCollector.
 */
package com.telvazo.android.presentation.home.fragment

import com.telvazo.android.data.models.profile.ProfileModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TokenStateUserIdFlow(
    private val upstream: Flow<ProfileModel>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) { upstream.collect(TokenStateUserIdCollector<Any?>(collector)) }
}
