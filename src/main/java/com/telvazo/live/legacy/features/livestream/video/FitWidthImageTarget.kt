/*
 * Puts a loaded drawable into the fragment's avatar image and scales it by matrix to fill the
 * view's measured width.
 */
package com.telvazo.live.legacy.features.livestream.video

import android.graphics.Matrix
import android.graphics.drawable.Drawable
import app.support.DataSourceInfo
import app.support.ImageLoadTarget

class FitWidthImageTarget(private val fragment: LiveStreamVideoFragment) : ImageLoadTarget<Drawable>() {
    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: Drawable, transition: DataSourceInfo?) {
        fragment.binding.avatarImage.setImageDrawable(resource)
        val width = fragment.binding.avatarImage.measuredWidth.toFloat()
        // Both axes use the same ratio, so the aspect ratio is kept; a 200px-wide drawable in a
        // 600px-wide view scales by 3.
        val widthRatio = width / resource.intrinsicWidth.toFloat()
        fragment.binding.avatarImage.imageMatrix = Matrix().apply { postScale(widthRatio, widthRatio) }
    }
}
