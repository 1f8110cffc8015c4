/*
 * Builds a SystemChatMessageModel from the disclaimer string resource plus a trailing newline,
 * reading the resource again on each invoke.
 */
package com.telvazo.live.legacy.features.home.messaging

import android.app.Application
import app.support.SystemChatMessageModel
import com.telvazo.live.legacy.R

internal class MessagingViewModelDisclaimerModel2(private val application: Application) : () -> SystemChatMessageModel {
    override fun invoke(): SystemChatMessageModel = SystemChatMessageModel(application.getString(R.string.disclaimer_text) + "\n")
}
