/*
 * Bitmap view target for the performer avatar. After the base class handles the result, it shows
 * the profile image foreground overlay, whether loading succeeds or fails.
 */
package com.telvazo.live.legacy.features.livestream.header

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.support.BitmapViewTarget
import app.support.DataSourceInfo

class ProfileImageLoadTarget(private val fragment: LiveStreamHeaderFragment, view: AppCompatImageView): BitmapViewTarget(view) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // super runs first so the base target handles the failure before the overlay is shown.
        super.onLoadFailed(errorDrawable)
        fragment.binding.eventInfoProfileImageFg.visibility = View.VISIBLE
    }

    override fun onResourceReady(resource: Bitmap, transition: DataSourceInfo?) {
        // super runs first so the bitmap is handed to the base target before the overlay appears.
        super.onResourceReady(resource, transition)
        fragment.binding.eventInfoProfileImageFg.visibility = View.VISIBLE
    }
}
