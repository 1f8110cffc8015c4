package com.telvazo.live.legacy.features.home.messaging

import app.support.lz2

/**
 * Each call builds a fresh lz2 seeded with 0, never a shared one.
 */
internal val MessagingViewModelChatPage2: () -> lz2<Int> = { lz2(0) }
