package com.telvazo.live.legacy.features.home.messaging

import app.support.lz2
import androidx.lifecycle.LiveData

/**
 * Typed as LiveData, so callers get no public setter; starts at 0.
 */
internal val MessagingViewModelGroupParticipantCount2: () -> LiveData<Int> = { lz2(0) }
