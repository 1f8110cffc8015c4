/*
 * Maps the JSON blocked flag, marked @Expose for Gson's expose-only filtering.
 */
package com.telvazo.android.data.models.blockperformer

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class BlockData(@SerializedName("blocked") @Expose var blocked: Boolean)
