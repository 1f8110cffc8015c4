package com.obvaria.asphalt.aloha.illustration

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.illustration.Illustration

/**
 * Loads illustrations: each [Illustration] is the drawable named after it in lower case, e.g.
 * PLAY_SPOT_MINI_HAND_GESTURE is R.drawable.play_spot_mini_hand_gesture. A missing drawable falls
 * back to the placeholder.
 */
object IllustrationManager {

    fun getIllustrationDrawable(context: Context, illustration: Illustration, callback: (Drawable) -> Unit) {
        callback(requireNotNull(ContextCompat.getDrawable(context, getIllustrationResId(context, illustration))))
    }

    fun getIllustrationResId(context: Context, illustration: Illustration): Int {
        val resId = context.resources.getIdentifier(illustration.name.lowercase(), "drawable", context.packageName)
        return if (resId != 0) resId else R.drawable.asphalt_illustration_placeholder
    }
}
