/*
 * Models an API failure body; built without arguments, success is false and errors holds one
 * default Errors entry.
 */
package com.telvazo.android.data.models.network

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class APIError(

	@field:SerializedName("success")
	val success: Boolean = false,

	@field:SerializedName("errors")
	val errors: ArrayList<Errors> = arrayListOf(Errors())
) {
	companion object
}
