package app.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One playback resolution offered by the validation socket's "granted" message. */
@Keep
data class Resolution(
    @SerializedName("label") val label: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("is_main") val isMain: Boolean? = null,
    @SerializedName("is_default") val isDefault: Boolean? = null
)
