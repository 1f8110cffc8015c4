/*
 * Each call creates a new live value that starts at false, exposed as read-only LiveData.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.lifecycle.LiveData
import app.support.MutableLiveValue

class QuestionOrLeaderboardProvider : () -> LiveData<Boolean> {
    override fun invoke(): LiveData<Boolean> {
        return MutableLiveValue<Boolean>(false)
    }
}
