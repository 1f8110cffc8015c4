/*
 * Each call returns a new MutableLiveValue<String>, made through its no-argument constructor.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.MutableLiveValue

internal val MessagingViewModelGroupCreateJoinErrorMessage2: () -> MutableLiveValue<String> = { MutableLiveValue() }
