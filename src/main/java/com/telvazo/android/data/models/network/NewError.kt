/*
 * Models a code, title and message error and converts it to the older Errors model or a
 * UniverseAPIException.
 */
package com.telvazo.android.data.models.network

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.throwable.UniverseAPIException

@Keep
data class NewError(
    @SerializedName("code")
    val errorCode: String,

    @SerializedName("title")
    val errorTitle: String,

    @SerializedName("message")
    val errorMessage: String,
) {
    /**
     * Unmapped fields such as severity and appError keep the Errors defaults, so appError is null.
     */
    fun asOldErrors(): Errors {
        return Errors(
            code = errorCode,
            message = errorMessage,
            messageTitle = errorTitle
        )
    }

    fun asUniverseAPIException(): UniverseAPIException {
        return UniverseAPIException(errorCode, errorTitle, errorMessage)
    }
}
