package com.telvazo.live.legacy.features.home.messaging

import app.support.MutableLiveValue

/**
 * Each call builds a fresh MutableLiveValue seeded with 0, never a shared one.
 */
internal val MessagingViewModelChatPage2: () -> MutableLiveValue<Int> = { MutableLiveValue(0) }
