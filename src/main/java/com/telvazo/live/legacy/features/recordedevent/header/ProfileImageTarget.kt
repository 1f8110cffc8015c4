package com.telvazo.live.legacy.features.recordedevent.header

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.support.BitmapViewTarget
import app.support.DataSourceInfo

class ProfileImageTarget(private val fragment: RecordedEventHeaderFragment, view: ImageView) : BitmapViewTarget(view) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // Shown on failure as well as success, so the foreground appears whatever the load
        // outcome.
        fragment.binding!!.eventInfoProfileImageFg.visibility = View.VISIBLE
    }

    override fun onResourceReady(resource: Bitmap, transition: DataSourceInfo?) {
        super.onResourceReady(resource, transition)
        fragment.binding!!.eventInfoProfileImageFg.visibility = View.VISIBLE
    }
}
