/*
 * Forwards each value's userId downstream; a value that is not a ProfileModel fails the cast and
 * throws.
 */
package com.telvazo.android.presentation.home.fragment

import com.telvazo.android.data.models.profile.ProfileModel
import kotlinx.coroutines.flow.FlowCollector

class TokenStateUserIdCollector<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) { downstream.emit((value as ProfileModel).userId) }
}
