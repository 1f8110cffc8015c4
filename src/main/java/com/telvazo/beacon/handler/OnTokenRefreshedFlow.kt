/*
 * Supplies a cold flow that emits a single false, then completes.
 */
package com.telvazo.beacon.handler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun onTokenRefreshedFlow(): Flow<Boolean> = flow {
    emit(false)
}
