/*
 * Builds the system chat message shown as a disclaimer from the app's string resource, creating a
 * new model on every call.
 */
package com.telvazo.live.legacy.features.recordedevent

import app.support.SystemChatMessageModel
import android.app.Application
import com.telvazo.live.legacy.R

private class DisclaimerModelProvider(private val application: Application): () -> SystemChatMessageModel  {
    override fun invoke(): SystemChatMessageModel {
        // A newline is appended after the resource text before it is wrapped.
        val message = SystemChatMessageModel(
            application.getString(R.string.disclaimer_text) + "\n"
        )
        return message
    }
}
