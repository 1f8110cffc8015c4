/*
 * Builds a system chat message from the disclaimer string resource with a newline appended,
 * reading the resource through the Application on every call.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.SystemChatMessageModel
import android.app.Application
import com.telvazo.live.legacy.R

internal class DisclaimerModelFactory(private val application: Application) : Function0<SystemChatMessageModel> {
    override fun invoke(): SystemChatMessageModel {
        return SystemChatMessageModel(
            application.getString(R.string.disclaimer_text) + "\n",
        )
    }
}
