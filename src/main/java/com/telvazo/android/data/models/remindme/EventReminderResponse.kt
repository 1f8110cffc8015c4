/*
 * Holds the reminded flag that Gson reads from the JSON key reminded.
 */
package com.telvazo.android.data.models.remindme

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EventReminderResponse(
	@SerializedName("reminded")
	var isReminded: Boolean
)
