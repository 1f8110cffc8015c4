/*
 * Wraps a reminder reply envelope, with Gson mapping the JSON keys data, success and errors onto
 * its three fields.
 */
package com.telvazo.android.data.models.remindme

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

/**
 * data is nullable, so callers must handle a reply that has no reminder payload, while success and
 * errors are non-null types.
 */
@Keep data class RemindMe(
    @SerializedName("data") val data: EventReminderResponse?,
    @SerializedName("success") val success: Boolean,
    @SerializedName("errors") val errors: Errors
)
