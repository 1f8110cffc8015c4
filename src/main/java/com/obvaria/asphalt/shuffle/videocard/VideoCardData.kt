/*
 * Holds one video card's content: a logo resource id, image URL, title and description are
 * required, while the logo URL, source text and three action drawables are optional.
 */
package com.obvaria.asphalt.shuffle.videocard

import android.graphics.drawable.Drawable

data class VideoCardData(
    val productLogoDrawableId: Int,
    val imageUrl: String,
    val videoTitle: String,
    val videoDescription: String,
    val productLogoUrl: String = "",
    val sourceText: String = "",
    val actionItem1Drawable: Drawable? = null,
    val actionItem2Drawable: Drawable? = null,
    val actionItem3Drawable: Drawable? = null
)
